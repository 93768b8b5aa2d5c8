/*
 * Builds an ItemSubwayArrivalBinding. mapBindings walks the inflated root once and fills a 6-slot
 * array from the id table, and the private constructor casts slots 1 to 5, in the table's order,
 * into the parent's fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

/**
 * Binding of item_subway_arrival.
 */
public class ItemSubwayArrivalBindingImpl extends ItemSubwayArrivalBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_arrival_mark, 1);
        sViewsWithIds.put(R.id.tv_arrival_time, 2);
        sViewsWithIds.put(R.id.tv_direction, 3);
        sViewsWithIds.put(R.id.tv_line_no, 4);
        sViewsWithIds.put(R.id.tv_station_name, 5);
    }

    public ItemSubwayArrivalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemSubwayArrivalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
        );
        // Clears the root's plain tag, stores this binding on the root through setRootTag, and
        // sets the dirty flag so that a first pass is scheduled.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
