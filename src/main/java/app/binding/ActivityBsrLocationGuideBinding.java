/*
 * Binds the location guide screen, whose only mapped view is the close button at slot 1.
 * mapBindings is asked for two slots, so slot 0 is left free.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

/**
 * Binding of activity_bsr_location_guide.
 */
public class ActivityBsrLocationGuideBinding extends LocationGuideActivityBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ib_close, 1);
    }

    public ActivityBsrLocationGuideBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityBsrLocationGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (ib_close) is the only view handed to the parent.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
        );
        // The root tag is swapped for this binding before the first bind is scheduled.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
