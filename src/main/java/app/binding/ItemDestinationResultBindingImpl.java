/*
 * Builds an ItemDestinationResultBinding. mapBindings walks the inflated root once and fills a
 * 5-slot array from the id table, and the private constructor casts slots 1 to 4 into the parent's
 * fields, then tags the root and marks a first binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

/**
 * Binding of item_destination_result.
 */
public class ItemDestinationResultBindingImpl extends ItemDestinationResultBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_route, 1);
        sViewsWithIds.put(R.id.tv_number, 2);
        sViewsWithIds.put(R.id.tv_total_dist, 3);
        sViewsWithIds.put(R.id.tv_transfer, 4);
    }

    public ItemDestinationResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is slot 0 plus the four mapped views; an id missing from the layout leaves its slot
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemDestinationResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
        );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
