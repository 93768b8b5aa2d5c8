/*
 * Builds the arrival screen's binding. mapBindings walks the inflated view tree and fills a
 * 13-slot array using the ID-to-slot table, and the private constructor casts slots 1 to 12 into
 * the parent's typed view fields. The dirty-flag methods meet ViewDataBinding's contract, although
 * the layout binds no variables. Construction ends with invalidateAll, which marks the binding
 * dirty and asks for a rebind; executeBindings then only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of activity_bsr_bus_station_arrival.
 */
public class ActivityBsrBusStationArrivalBinding extends StationDetailBaseBinding {

    /**
     * Maps each layout ID to an array slot, and mapBindings puts each view it finds at that slot.
     * Slot 0 is never cast here, which is why 13 slots are requested for 12 IDs.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ab_layout, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.ll_header, 3);
        sViewsWithIds.put(R.id.fl_ad_bottom, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.fl_ad_view, 7);
        sViewsWithIds.put(R.id.rv_list, 8);
        sViewsWithIds.put(R.id.ll_no_result, 9);
        sViewsWithIds.put(R.id.spin_kit, 10);
        sViewsWithIds.put(R.id.fab_favorite, 11);
        sViewsWithIds.put(R.id.fab_refresh, 12);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityBsrBusStationArrivalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityBsrBusStationArrivalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not the slot order. So slot 3
        // (ll_header) comes second and slot 11 (fab_favorite) third. A wrong index either throws
        // ClassCastException or binds the wrong view of the same type.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (FloatingActionButton) bindings[11]
            , (FloatingActionButton) bindings[12]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[8]
            , (SpinKitView) bindings[10]
            , (Toolbar) bindings[6]
            , (CollapsingToolbarLayout) bindings[2]
            , (TextView) bindings[5]
        );
        // The root's tag is cleared before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag access is guarded by this object's lock, the same one hasPendingBindings and
            // executeBindings use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a bind only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }
}
