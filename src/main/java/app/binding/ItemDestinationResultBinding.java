/*
 * Holds the four views of a route search result row: a container for the route and three text
 * views for the number, total distance and transfers. Subclasses pass them in through the
 * protected constructor, which forwards the rest to PlainBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a route search result row (item_destination_result).
 */
public abstract class ItemDestinationResultBinding extends PlainBinding {

    public final LinearLayout routeContainer;

    public final TextView numberText;

    public final TextView totalDistText;

    public final TextView transferText;

    protected ItemDestinationResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout routeContainer
        , TextView numberText
        , TextView totalDistText
        , TextView transferText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.routeContainer = routeContainer;
        this.numberText = numberText;
        this.totalDistText = totalDistText;
        this.transferText = transferText;
    }

}
