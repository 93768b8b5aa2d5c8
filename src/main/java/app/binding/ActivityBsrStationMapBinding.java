/*
 * Adds nothing to MapBindingImpl; the constructor only passes the component and the root view on
 * to it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_bsr_station_map: the same views as the around map (header, compass).
 */
public class ActivityBsrStationMapBinding extends MapBindingImpl {

    public ActivityBsrStationMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
