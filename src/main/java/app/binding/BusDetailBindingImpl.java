/*
 * Builds the bus-detail binding from an inflated layout. sViewsWithIds assigns slots 1 to 16, and
 * mapBindings fills a 17-slot array with the root LinearLayout in slot 0. The private constructor
 * then casts each slot into the BusDetailBaseBinding fields. The layout defines no variables, so
 * setVariable and onFieldChange decline everything and executeBindings only resets dirtyFlags.
 * invalidateAll and requestRebind schedule that reset, and hasPendingBindings reports it until it
 * runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.androidslidr.Slidr;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvedex.busrodaegu.R;

public class BusDetailBindingImpl extends BusDetailBaseBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Each id's slot is read back in the private constructor. ab_layout (1) becomes appBarLayout
     * and tv_st_ed_name (3) becomes stationNameText. fab_favorite_bus (14) and fab_refresh_bus
     * (15) become favoriteFab and refreshFab, and fl_ad_view (16) becomes adLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ab_layout, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.tv_st_ed_name, 3);
        sViewsWithIds.put(R.id.tv_route_type, 4);
        sViewsWithIds.put(R.id.tv_route_note, 5);
        sViewsWithIds.put(R.id.tv_interval, 6);
        sViewsWithIds.put(R.id.tv_company, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.pb_loading_top, 9);
        sViewsWithIds.put(R.id.ll_contents, 10);
        sViewsWithIds.put(R.id.slidr, 11);
        sViewsWithIds.put(R.id.rv_list, 12);
        sViewsWithIds.put(R.id.spin_kit, 13);
        sViewsWithIds.put(R.id.fab_favorite_bus, 14);
        sViewsWithIds.put(R.id.fab_refresh_bus, 15);
        sViewsWithIds.put(R.id.fl_ad_view, 16);
    }

    // views
    private final LinearLayout rootLayout;
    /**
     * All bits are set, so hasPendingBindings is true before the first executeBindings.
     */
    private long dirtyFlags = -1;

    public BusDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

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

    /**
     * Sets the single invalidation bit and then asks for executeBindings to be scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The TextViews are passed in slot order 7 down to 3 because the base parameters run
     * companyText, intervalText, routeNoteText, routeTypeText, stationNameText. Changing the table
     * above means updating these indices too.
     */
    private BusDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1]
            , (FloatingActionButton) bindings[14]
            , (FloatingActionButton) bindings[15]
            , (FrameLayout) bindings[16]
            , (LinearLayout) bindings[10]
            , (ProgressBar) bindings[9]
            , (RecyclerView) bindings[12]
            , (Slidr) bindings[11]
            , (SpinKitView) bindings[13]
            , (Toolbar) bindings[8]
            , (CollapsingToolbarLayout) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );
        // The root is not one of the base fields, so it is kept here and its tag is cleared before
        // setRootTag attaches this binding. invalidateAll runs last so the first rebind sees a
        // fully built object.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
