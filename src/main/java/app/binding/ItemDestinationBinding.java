/*
 * Holds the three views of a recent-search row: the row container, its delete button and its
 * title. Subclasses look them up and pass them in with the root and the observed-field count,
 * which go on to PlainBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a recent destination search row (row_current_search_destination).
 */
public abstract class ItemDestinationBinding extends PlainBinding {

    public final LinearLayout rowLayout;

    public final ImageButton deleteButton;

    public final TextView titleText;

    protected ItemDestinationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rowLayout
        , ImageButton deleteButton
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowLayout = rowLayout;
        this.deleteButton = deleteButton;
        this.titleText = titleText;
    }

}
