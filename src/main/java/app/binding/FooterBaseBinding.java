/*
 * Holds the footer binding's one kept view, the go-to-top LinearLayout, and forwards the
 * component, root and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FooterBaseBinding extends ViewDataBinding {

    public final LinearLayout goTopLayout;

    // footerLayout is accepted but not kept as a field
    protected FooterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout footerLayout
        , LinearLayout goTopLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goTopLayout = goTopLayout;
    }

}
