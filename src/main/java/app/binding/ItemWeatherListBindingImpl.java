/*
 * Builds an ItemWeatherListBinding from an inflated forecast row. The public constructor has
 * mapBindings walk the root once and fill a 9-slot array from the id table. The private
 * constructor casts slots 1 to 8 into the parent's fields, then tags the root and requests the
 * first binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

/**
 * Binding of item_weather_list.
 */
public class ItemWeatherListBindingImpl extends ItemWeatherListBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_weather_icon, 1);
        sViewsWithIds.put(R.id.v_divider, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.tv_humidity, 4);
        sViewsWithIds.put(R.id.tv_pressure, 5);
        sViewsWithIds.put(R.id.tv_temp, 6);
        sViewsWithIds.put(R.id.tv_weather, 7);
        sViewsWithIds.put(R.id.tv_wind, 8);
    }

    public ItemWeatherListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is slot 0 plus the eight mapped ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemWeatherListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view is not of the cast type throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
        );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
