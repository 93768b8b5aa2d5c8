/*
 * Builds the weather fragment's binding and keeps rv_weather and tv_empty in its own final fields
 * rather than in the parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.R;

/**
 * Binding of fragment_weather.
 */
public class FragmentWeatherBinding extends PlainBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_weather, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
    }

    public final RecyclerView rvWeather;
    /**
     * The field name differs from the layout ID tv_empty; slot 2 links the two.
     */
    public final TextView emptyView;

    public FragmentWeatherBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentWeatherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, and the views are assigned after super.
        super(bindingComponent, root, 0);
        this.rvWeather = (RecyclerView) bindings[1];
        this.emptyView = (TextView) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
