/*
 * Wraps only include_air_info's root: mapBindings is never called, so no child view is looked up.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of include_air_info; no code reads its views.
 */
public class IncludeAirInfoBinding extends PlainBinding {

    public IncludeAirInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields are observed.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
