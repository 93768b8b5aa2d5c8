/*
 * Builds the station list fragment's binding. mapBindings fills six slots from five IDs, and the
 * private constructor passes the list, the spinner and three text views to StationListBinding in
 * slot order. It then tags the root and asks for a first bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binding of fragment_station_list.
 */
public class FragmentStationListBinding extends StationListBinding {

    /**
     * tv_empty, tv_start_empty and tv_start take slots 3 to 5 and are cast to TextView in that
     * order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_list, 1);
        sViewsWithIds.put(R.id.spin_kit, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.tv_start_empty, 4);
        sViewsWithIds.put(R.id.tv_start, 5);
    }

    public FragmentStationListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentStationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be the RecyclerView and slot 2 the SpinKitView, or the casts throw.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SpinKitView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
        );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
