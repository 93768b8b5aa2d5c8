/*
 * Holds the six views of the bus list dialog as public final fields so callers can reach them
 * directly. A subclass looks each view up and passes it in through the protected constructor,
 * which hands the first three arguments to ViewDataBinding and stores the rest.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Abstract base class for bus list dialog binding
 */
public abstract class AbstractBusListDialogBinding extends ViewDataBinding {
    public final Button btnClose;
    public final Button btnRefresh;
    public final RecyclerView recyclerView;
    public final SpinKitView spinKit;
    public final TextView tvEmpty;
    public final TextView tvTitle;

    /**
     * Each field is set once here and never reassigned. It holds whatever the subclass passed,
     * which is null if its lookup found no such view.
     */
    protected AbstractBusListDialogBinding(Object bindingComponent,
                                          View root,
                                          int localFieldCount,
                                          Button btnClose,
                                          Button btnRefresh,
                                          RecyclerView recyclerView,
                                          SpinKitView spinKit,
                                          TextView tvEmpty,
                                          TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnRefresh = btnRefresh;
        this.recyclerView = recyclerView;
        this.spinKit = spinKit;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }
}
