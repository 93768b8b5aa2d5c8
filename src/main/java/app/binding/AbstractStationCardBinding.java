/*
 * Base for the station card binding. Its constructor passes the shared binding arguments to
 * ViewDataBinding and keeps the llRoot view in the public root field, which the subclass later
 * reads to clear the root's tag.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base class for station card binding
 */
public abstract class AbstractStationCardBinding extends ViewDataBinding {
    public final LinearLayout root;

    protected AbstractStationCardBinding(Object bindingComponent,
                                        View root,
                                        int localFieldCount,
                                        CardView cvCard,
                                        ImageButton ibMap,
                                        LinearLayout llRoot,
                                        TextView tvStationName) {
        super(bindingComponent, root, localFieldCount);
        // this.root is needed because the bare name root means the View parameter here.
        this.root = llRoot;
    }
}
