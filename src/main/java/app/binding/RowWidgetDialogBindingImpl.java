/*
 * Builds a RowWidgetDialogBinding from an inflated dialog row. The public constructor has
 * mapBindings walk the root once and put each view whose id is in the table into a 13-slot array.
 * The private constructor casts slots 1 to 12, in order, into the parent's fields, then tags the
 * root and requests the first binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

/**
 * Binding of row_widget_dialog.
 */
public class RowWidgetDialogBindingImpl extends RowWidgetDialogBinding {

    /**
     * Each value is the slot a view lands in. It must equal the index read for that field in the
     * private constructor, or the wrong view is assigned or the cast throws.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_first_arrival, 1);
        sViewsWithIds.put(R.id.ll_second_arrival, 2);
        sViewsWithIds.put(R.id.tv_no_arrival, 3);
        sViewsWithIds.put(R.id.tv_first_arr_state, 4);
        sViewsWithIds.put(R.id.tv_first_route_note, 5);
        sViewsWithIds.put(R.id.tv_first_station_gap, 6);
        sViewsWithIds.put(R.id.tv_first_station_name, 7);
        sViewsWithIds.put(R.id.tv_route_no, 8);
        sViewsWithIds.put(R.id.tv_second_arr_state, 9);
        sViewsWithIds.put(R.id.tv_second_route_note, 10);
        sViewsWithIds.put(R.id.tv_second_station_gap, 11);
        sViewsWithIds.put(R.id.tv_second_station_name, 12);
    }

    public RowWidgetDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is slot 0 plus the twelve mapped ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private RowWidgetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
        );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
