/*
 * Builds an ItemBusStationListBinding from an inflated station row. The public constructor has
 * mapBindings walk the root once and place each view whose id is in the table into a 15-slot
 * array. The private constructor casts slots 1 to 14, in order, to the parent's fields, then tags
 * the root and requests the first binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

/**
 * Binding of item_bus_station_list.
 */
public class ItemBusStationListBindingImpl extends ItemBusStationListBinding {

    /**
     * Shared by every instance; the order of the puts does not matter, only each id's slot, which
     * must match the index cast for that field below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.iv_bus_icon, 2);
        sViewsWithIds.put(R.id.ll_bus_pos, 3);
        sViewsWithIds.put(R.id.ll_row, 4);
        sViewsWithIds.put(R.id.ll_transfer, 5);
        sViewsWithIds.put(R.id.tv_congestion, 6);
        sViewsWithIds.put(R.id.tv_direction_change, 7);
        sViewsWithIds.put(R.id.tv_low_floor, 8);
        sViewsWithIds.put(R.id.tv_station_name, 9);
        sViewsWithIds.put(R.id.tv_station_no, 10);
        sViewsWithIds.put(R.id.tv_subway_1, 11);
        sViewsWithIds.put(R.id.tv_subway_2, 12);
        sViewsWithIds.put(R.id.tv_subway_3, 13);
        sViewsWithIds.put(R.id.tv_vehicle_no, 14);
    }

    public ItemBusStationListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots are slot 0 plus the fourteen mapped views; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ItemBusStationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
        );
        // The plain tag is cleared before setRootTag records this binding on the root;
        // invalidateAll then sets the dirty flag and requests a rebind.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
