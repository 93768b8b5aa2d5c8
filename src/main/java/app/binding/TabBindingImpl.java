/*
 * Maps the tab layout into eight slots, the root LinearLayout at 0 and seven id'd views at 1 to 7,
 * and passes them to TabBaseBinding. The bus-tab views come first in that call even though the
 * station tab holds the lower slots. With no variables, the rebind cycle only sets and clears
 * dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.busrodaegu.R;

public class TabBindingImpl extends TabBaseBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Station views take slots 1 to 3, bus views take 4 to 6, and the ViewPager takes 7. Adding
     * the root gives the size 8 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tab_station, 1);
        sViewsWithIds.put(R.id.tv_tab_station, 2);
        sViewsWithIds.put(R.id.iv_tab_station_line, 3);
        sViewsWithIds.put(R.id.ll_tab_bus, 4);
        sViewsWithIds.put(R.id.tv_tab_bus, 5);
        sViewsWithIds.put(R.id.iv_tab_bus_line, 6);
        sViewsWithIds.put(R.id.vp_view_search, 7);
    }

    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public TabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private TabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (iv_tab_bus_line) becomes busLineImage and slot 3 becomes stationLineImage. The
        // tabs and texts follow the same bus-then-station order.
        super(bindingComponent, root, 0, (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ViewPager) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root tag, attaches this binding to the root and schedules the first rebind
        // last.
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
