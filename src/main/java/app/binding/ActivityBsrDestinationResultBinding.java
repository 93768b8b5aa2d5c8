/*
 * Builds the destination result screen's binding. mapBindings fills six slots from the ID table,
 * and the private constructor hands slots 1 to 5 to the parent in its parameter order. It then
 * tags the root and asks for a first bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.R;

/**
 * Binding of activity_bsr_destination_result.
 */
public class ActivityBsrDestinationResultBinding extends databinding.DestinationResultBinding {

    /**
     * Five view IDs map to slots 1 to 5; slot 0 is never cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.tv_start_station, 3);
        sViewsWithIds.put(R.id.tv_end_station, 4);
        sViewsWithIds.put(R.id.pb_loading, 5);
    }

    public ActivityBsrDestinationResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityBsrDestinationResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means this binding observes nothing.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[5]
        );
        // The tag is cleared so that setRootTag can attach this binding to the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
