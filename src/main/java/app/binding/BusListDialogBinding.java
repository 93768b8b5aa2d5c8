/*
 * Binds the bus list dialog layout to AbstractBusListDialogBinding's view fields without binding
 * any data. The public constructor asks ViewDataBinding.mapBindings to collect the root and the
 * six id-mapped views into a seven-slot array, and the private constructor casts each slot into
 * its field. After that the dirty flag only tracks whether a bind pass is pending: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galvedex.busrodaegu.R;

/**
 * BusListDialogBinding - binding for the bus list dialog layout
 */
public class BusListDialogBinding extends AbstractBusListDialogBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout root;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces that with 0x1, and only
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.spin_kit, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.btn_refresh, 6);
    }

    public BusListDialogBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BusListDialogBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Slots go in the order the base constructor takes them, not in slot order, so the close
        // button is slot 5 and the title is slot 1.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (RecyclerView) bindings[2]
                , (SpinKitView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]

        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Check if there are any pending bindings
            if (mDirtyFlags != 0L) return true;

        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
