/*
 * Binds the air-quality item layout by mapping view ids to slot indices, filling a 17-slot array
 * with mapBindings and casting those slots into the view fields of AirItemBinding. The public
 * constructor maps the inflated view tree and passes the array to the private constructor. The
 * layout declares no variables or observable fields, so the binding's only state is dirtyFlags,
 * which invalidateAll sets and executeBindings clears under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

public class AirQualityBindingImpl extends AirItemBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Each slot number here must match the index the private constructor reads. Slot 0 is left for
     * the root FrameLayout, so the 16 ids plus the root give the array size of 17.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_row_air, 1);
        sViewsWithIds.put(R.id.tv_data_time, 2);
        sViewsWithIds.put(R.id.cv_pm10, 3);
        sViewsWithIds.put(R.id.tv_pm10_title, 4);
        sViewsWithIds.put(R.id.tv_pm10, 5);
        sViewsWithIds.put(R.id.cv_pm25, 6);
        sViewsWithIds.put(R.id.tv_pm25_title, 7);
        sViewsWithIds.put(R.id.tv_pm25, 8);
        sViewsWithIds.put(R.id.tv_time_title, 9);
        sViewsWithIds.put(R.id.tv_info_time, 10);
        sViewsWithIds.put(R.id.ll_subway_info, 11);
        sViewsWithIds.put(R.id.tv_subway_1, 12);
        sViewsWithIds.put(R.id.tv_subway_2, 13);
        sViewsWithIds.put(R.id.tv_subway_3, 14);
        sViewsWithIds.put(R.id.ll_list_order, 15);
        sViewsWithIds.put(R.id.tv_list_order, 16);
    }

    // views
    private final FrameLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so a new binding reports pending work until its first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public AirQualityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Only clears the flags, since there are no variables whose values would need writing to
     * views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The super arguments follow AirItemBinding's parameter order, not slot order, so each index
     * must name the view registered under it above. For example, slot 3 is cv_pm10 and slot 6 is
     * cv_pm25.
     */
    private AirQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[3]
            , (CardView) bindings[6]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag attaches this binding to the root
        // view. invalidateAll comes last so the first rebind is scheduled only after every field
        // is assigned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variableId, since the layout defines no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
