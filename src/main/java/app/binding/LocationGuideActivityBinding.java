/*
 * Holds the guide screen's close button, which a subclass looks up and passes in together with the
 * root and the observed-field count for PlainBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

/**
 * Views of the location permission guide (activity_bsr_location_guide).
 */
public abstract class LocationGuideActivityBinding extends PlainBinding {

    public final ImageButton ibClose;

    protected LocationGuideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton ibClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibClose = ibClose;
    }

}
