/*
 * Connects the station detail layout's texts, buttons, progress bar, list and frame layout to
 * AbstractStationDetailBinding, without any data variables. mapBindings collects ten slots, the
 * root in 0 and the nine ids in 1 to 9. The private constructor casts each slot into the base
 * constructor's parameter order. mDirtyFlags then only says whether a bind pass is pending:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.R;

public class StationDetailBinding extends AbstractStationDetailBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_station_name, 1);
        sViewsWithIds.put(R.id.tv_ars_id, 2);
        sViewsWithIds.put(R.id.ib_reload, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
        sViewsWithIds.put(R.id.btn_close, 7);
        sViewsWithIds.put(R.id.btn_run_app, 8);
        sViewsWithIds.put(R.id.fl_ad_view, 9);
    }

    public StationDetailBinding(DataBindingComponent bindingComponent, View root) {

        // 10 is one root slot plus the nine ids, and mapBindings returns an array of that length.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StationDetailBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Arguments follow the base constructor, not slot order: the root comes first, then the
        // buttons from slots 7 and 8, the FrameLayout from 9, and last the texts from 2, 6 and 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (FrameLayout) bindings[9]
                , (ImageButton) bindings[3]
                , (ProgressBar) bindings[4]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[1]

        );
        // Reads the root field the base constructor set from slot 0 and clears the root's plain
        // tag.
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
