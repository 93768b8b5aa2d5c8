/*
 * Connects the station card layout to AbstractStationCardBinding with no data variables.
 * mapBindings gathers the root and three id-mapped views into four slots. The private constructor
 * passes them to the base constructor, which keeps slot 0 as the public root field. As in the
 * other bindings, mDirtyFlags only tracks whether a bind pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvedex.busrodaegu.R;

/**
 * StationCardBinding - binding for the station card layout
 */
public class StationCardBinding extends AbstractStationCardBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cv_card, 1);
        sViewsWithIds.put(R.id.ib_map, 2);
        sViewsWithIds.put(R.id.tv_station_name, 3);
    }

    public StationCardBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StationCardBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Slot 0, the root, goes in as llRoot, so the layout's top view must be a LinearLayout for
        // this cast to succeed.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageButton) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]

        );
        // root here is the base class's field, set by the super call just above, so this line must
        // follow that call.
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
