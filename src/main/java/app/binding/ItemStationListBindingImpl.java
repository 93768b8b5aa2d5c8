/*
 * Builds an ItemStationListBinding from an inflated station row. mapBindings walks the root once
 * and fills a 9-slot array from the id table. The private constructor casts the slots into the
 * parent's fields, then tags the root and requests the first binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

/**
 * Binding of item_station_list.
 */
public class ItemStationListBindingImpl extends ItemStationListBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_row, 1);
        sViewsWithIds.put(R.id.tv_station_name, 2);
        sViewsWithIds.put(R.id.tv_station_no, 3);
        sViewsWithIds.put(R.id.ll_subway_info, 4);
        sViewsWithIds.put(R.id.tv_subway_1, 5);
        sViewsWithIds.put(R.id.tv_subway_2, 6);
        sViewsWithIds.put(R.id.tv_subway_3, 7);
        sViewsWithIds.put(R.id.ib_map, 8);
    }

    public ItemStationListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemStationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not read in field order: btnMap takes slot 8, layoutItem slot 1 and
        // tvStationName slot 2. A change to the table must therefore be matched here by slot
        // number, not by argument position.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
