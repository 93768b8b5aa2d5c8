/*
 * Holds the twelve views of one route row in the widget dialog. These are the route number, a
 * no-arrival label, and two matching groups of container, state, note, station-gap and
 * station-name views for a first and a second arrival. A subclass finds the views and hands them
 * to the protected constructor, which passes the component, root and observed-field count to
 * PlainBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a route row of the widget dialog (row_widget_dialog).
 */
public abstract class RowWidgetDialogBinding extends PlainBinding {

    public final LinearLayout layoutFirstArrival;

    public final LinearLayout layoutSecondArrival;

    /**
     * A TextView, unlike the two LinearLayout fields above it.
     */
    public final TextView layoutNoArrival;

    public final TextView tvFirstArrState;

    public final TextView tvFirstRouteNote;

    public final TextView tvFirstStationGap;

    public final TextView tvFirstStationName;

    public final TextView tvRouteNo;

    public final TextView tvSecondArrState;

    public final TextView tvSecondRouteNote;

    public final TextView tvSecondStationGap;

    public final TextView tvSecondStationName;

    protected RowWidgetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutFirstArrival
        , LinearLayout layoutSecondArrival
        , TextView layoutNoArrival
        , TextView tvFirstArrState
        , TextView tvFirstRouteNote
        , TextView tvFirstStationGap
        , TextView tvFirstStationName
        , TextView tvRouteNo
        , TextView tvSecondArrState
        , TextView tvSecondRouteNote
        , TextView tvSecondStationGap
        , TextView tvSecondStationName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final and set only here; a view missing from the layout leaves its field
        // null.
        this.layoutFirstArrival = layoutFirstArrival;
        this.layoutSecondArrival = layoutSecondArrival;
        this.layoutNoArrival = layoutNoArrival;
        this.tvFirstArrState = tvFirstArrState;
        this.tvFirstRouteNote = tvFirstRouteNote;
        this.tvFirstStationGap = tvFirstStationGap;
        this.tvFirstStationName = tvFirstStationName;
        this.tvRouteNo = tvRouteNo;
        this.tvSecondArrState = tvSecondArrState;
        this.tvSecondRouteNote = tvSecondRouteNote;
        this.tvSecondStationGap = tvSecondStationGap;
        this.tvSecondStationName = tvSecondStationName;
    }

}
