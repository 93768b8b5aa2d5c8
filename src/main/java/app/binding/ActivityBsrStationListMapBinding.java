/*
 * Reuses MapBindingImpl without change: the only constructor forwards the component and root, so
 * all view lookup happens in MapBindingImpl.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_bsr_station_list_map: the same views as the around map (header, compass).
 */
public class ActivityBsrStationListMapBinding extends MapBindingImpl {

    public ActivityBsrStationListMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
