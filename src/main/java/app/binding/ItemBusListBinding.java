/*
 * Holds the six views of one route row so row code can set them directly instead of searching the
 * view tree each time. A subclass looks the views up and passes them through the protected
 * constructor. That constructor also takes the root and the observed-field count, and forwards the
 * first three arguments to PlainBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a route row (item_bus_list).
 */
public abstract class ItemBusListBinding extends PlainBinding {

    public final LinearLayout rowLayout;

    public final View routeColorView;

    public final View routeColorLine;

    public final TextView routeNoText;

    public final TextView routeNoteText;

    public final TextView routeTypeText;

    protected ItemBusListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rowLayout
        , View routeColorView
        , View routeColorLine
        , TextView routeNoText
        , TextView routeNoteText
        , TextView routeTypeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are final and assigned only here; a view the layout lacks arrives as null.
        this.rowLayout = rowLayout;
        this.routeColorView = routeColorView;
        this.routeColorLine = routeColorLine;
        this.routeNoText = routeNoText;
        this.routeNoteText = routeNoteText;
        this.routeTypeText = routeTypeText;
    }

}
