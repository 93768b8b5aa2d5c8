/*
 * Binds the arrival row layout by mapping view ids to slots 1 to 21 and the root CardView to slot
 * 0. It then hands the cast views to ArrivalBaseBinding in a single super call. The public
 * constructor runs mapBindings over 22 slots and delegates to the private constructor, which also
 * tags the root and schedules the first rebind. Rebinding only clears dirtyFlags, because the
 * layout holds no variables or observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

public class ArrivalBindingImpl extends ArrivalBaseBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * The two rows of views share a naming pattern with suffixes 1 and 2. Keeping their slot
     * numbers distinct, such as 5 and 14 for the two arrival times, is what lets the constructor
     * cast each view to the right field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_type_left, 1);
        sViewsWithIds.put(R.id.ll_row, 2);
        sViewsWithIds.put(R.id.tv_rt_name, 3);
        sViewsWithIds.put(R.id.iv_badge, 4);
        sViewsWithIds.put(R.id.tv_arr_time_1, 5);
        sViewsWithIds.put(R.id.tv_arr_cnt_1, 6);
        sViewsWithIds.put(R.id.ll_current_info, 7);
        sViewsWithIds.put(R.id.tv_station_1, 8);
        sViewsWithIds.put(R.id.tv_note_1, 9);
        sViewsWithIds.put(R.id.tv_low_1, 10);
        sViewsWithIds.put(R.id.tv_carrier_1, 11);
        sViewsWithIds.put(R.id.tv_current_empty, 12);
        sViewsWithIds.put(R.id.ll_next_info, 13);
        sViewsWithIds.put(R.id.tv_arr_time_2, 14);
        sViewsWithIds.put(R.id.tv_station_2, 15);
        sViewsWithIds.put(R.id.tv_note_2, 16);
        sViewsWithIds.put(R.id.tv_arr_cnt_2, 17);
        sViewsWithIds.put(R.id.tv_low_2, 18);
        sViewsWithIds.put(R.id.tv_carrier_2, 19);
        sViewsWithIds.put(R.id.tv_next_empty, 20);
        sViewsWithIds.put(R.id.iv_type_right, 21);
    }

    /**
     * -1 marks everything pending until executeBindings has run once.
     */
    private long dirtyFlags = -1;

    public ArrivalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings write under, so
     * the check sees a value written under that lock.
     */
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
     * Slot 0 is the root itself, passed first as the CardView. The remaining arguments follow the
     * base class's parameter order, so slot 4 (iv_badge) comes before slot 1 (iv_type_left) even
     * though its number is higher.
     */
    private ArrivalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[21]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[19]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
        );
        // Clears the root card's tag once mapping is done, and setRootTag then links this binding
        // to the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false for every change notification, since the local field count passed up is 0 and
     * no fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
