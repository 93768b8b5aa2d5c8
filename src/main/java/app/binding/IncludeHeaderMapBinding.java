/*
 * Exposes the map header's back button and title as public final fields. The protected constructor
 * stores them after PlainBinding's constructor runs, and IncludeHeaderMapBindingImpl is what fills
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Views of the map screens' header (include_header_map).
 */
public abstract class IncludeHeaderMapBinding extends PlainBinding {

    public final ImageButton ibBack;

    public final TextView tvTitle;

    protected IncludeHeaderMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton ibBack
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibBack = ibBack;
        this.tvTitle = tvTitle;
    }

}
