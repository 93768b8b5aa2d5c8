/*
 * Turns an inflated route row into an ItemBusListBinding. The public constructor walks the root
 * once through mapBindings using the id table, and the private constructor casts the filled slots
 * into the parent's fields before marking the binding for its first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

/**
 * Binding of item_bus_list.
 */
public class ItemBusListBindingImpl extends ItemBusListBinding {

    /**
     * Keys are view ids and values are slots in the array mapBindings returns; no id is mapped to
     * slot 0 here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_row, 1);
        sViewsWithIds.put(R.id.v_route_color, 2);
        sViewsWithIds.put(R.id.v_route_line, 3);
        sViewsWithIds.put(R.id.tv_route_no, 4);
        sViewsWithIds.put(R.id.tv_route_note, 5);
        sViewsWithIds.put(R.id.tv_route_type, 6);
    }

    public ItemBusListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is one more than the highest slot, which is 6; null means the layout has no include
        // entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemBusListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
        );
        // Clears the root's plain tag, then setRootTag stores this binding on the root so it can
        // be found again from that view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
