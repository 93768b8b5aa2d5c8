/*
 * Holds the map screen's compass view and the binding of the included header layout. The protected
 * constructor stores both once, after ViewDataBinding is set up.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.naver.maps.map.widget.CompassView;

public abstract class MapBaseBinding extends ViewDataBinding {

    public final CompassView compass;

    public final IncludeHeaderMapBinding includeHeaderMap;

    protected MapBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CompassView compass
        , IncludeHeaderMapBinding includeHeaderMap
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compass = compass;
        this.includeHeaderMap = includeHeaderMap;
    }

}
