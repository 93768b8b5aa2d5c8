/*
 * Binds a layout without exposing any of its views: it declares zero observed fields, retags the
 * root with this binding and requests a first, empty binding pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_destination_result_add; no code reads its views.
 */
public class ItemDestinationResultAddBinding extends PlainBinding {

    public ItemDestinationResultAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
