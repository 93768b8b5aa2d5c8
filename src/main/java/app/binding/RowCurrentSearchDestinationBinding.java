/*
 * Builds an ItemDestinationBinding for a recent-destination row. The public constructor has
 * mapBindings walk the inflated root once and fill a 4-slot array from the id table. The private
 * constructor casts slots 1 to 3 into the row, delete button and title fields.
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
 * Binding of row_current_search_destination.
 */
public class RowCurrentSearchDestinationBinding extends ItemDestinationBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_row, 1);
        sViewsWithIds.put(R.id.ib_delete, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    public RowCurrentSearchDestinationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RowCurrentSearchDestinationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageButton) bindings[2]
            , (TextView) bindings[3]
        );
        // Clears the root's plain tag, stores this binding on the root, then marks it dirty for
        // its first pass.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
