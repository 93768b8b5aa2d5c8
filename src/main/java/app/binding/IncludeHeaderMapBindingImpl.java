/*
 * Builds the map header binding. mapBindings puts ib_back in slot 1 and tv_title in slot 2 of a
 * three-slot array, and the private constructor hands both to IncludeHeaderMapBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

/**
 * Binding of include_header_map.
 */
public class IncludeHeaderMapBindingImpl extends IncludeHeaderMapBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ib_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public IncludeHeaderMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private IncludeHeaderMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button comes before the title, matching the parent's parameter order.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (TextView) bindings[2]
        );
        // The binding replaces the root's tag and requests a first bind.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
