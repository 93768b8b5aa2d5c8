/*
 * Wires the settings screen. mapBindings finds the toolbar and the three switches by ID, and the
 * private constructor stores them in this class's own final fields. The parent takes only the
 * component, the root and the local field count.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

/**
 * Binding of activity_bsr_settings: switches for the preferences air_info_use, location_use and arrival_list_order.
 */
public class ActivityBsrSettingsBinding extends PlainBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.sw_air_info, 2);
        sViewsWithIds.put(R.id.sw_location, 3);
        sViewsWithIds.put(R.id.sw_arrival_order, 4);
    }

    /**
     * These four fields are assigned once, in the private constructor, from slots 1 to 4.
     */
    public final Toolbar toolbar;
    public final Switch swAirInfo;
    public final Switch swLocation;
    public final Switch swArrivalOrder;

    public ActivityBsrSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityBsrSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, and the views are stored after super returns.
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.swAirInfo = (Switch) bindings[2];
        this.swLocation = (Switch) bindings[3];
        this.swArrivalOrder = (Switch) bindings[4];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
