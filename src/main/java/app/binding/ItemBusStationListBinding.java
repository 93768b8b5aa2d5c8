/*
 * Holds the fourteen views of one station row of a route: arrow and bus icons, the bus position,
 * row and transfer containers, and ten text views. A subclass finds the views and hands them to
 * the protected constructor. That constructor passes the component, root and observed-field count
 * to PlainBinding and stores each view in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a station row of a route (item_bus_station_list).
 */
public abstract class ItemBusStationListBinding extends PlainBinding {

    public final ImageView arrowImage;

    public final ImageView busIconImage;

    public final LinearLayout busPosLayout;

    public final LinearLayout rowLayout;

    public final LinearLayout transferLayout;

    /**
     * congestionImage, lowFloorImage and the three subwayLine fields are TextViews, so code must
     * use TextView methods on them, not ImageView ones.
     */
    public final TextView congestionImage;

    public final TextView directionChangeView;

    public final TextView lowFloorImage;

    public final TextView stationNameText;

    public final TextView stationNoText;

    public final TextView subwayLine1Image;

    public final TextView subwayLine2Image;

    public final TextView subwayLine3Image;

    public final TextView vehicleNoText;

    protected ItemBusStationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowImage
        , ImageView busIconImage
        , LinearLayout busPosLayout
        , LinearLayout rowLayout
        , LinearLayout transferLayout
        , TextView congestionImage
        , TextView directionChangeView
        , TextView lowFloorImage
        , TextView stationNameText
        , TextView stationNoText
        , TextView subwayLine1Image
        , TextView subwayLine2Image
        , TextView subwayLine3Image
        , TextView vehicleNoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned once here and never changes; a view missing from the layout
        // leaves its field null.
        this.arrowImage = arrowImage;
        this.busIconImage = busIconImage;
        this.busPosLayout = busPosLayout;
        this.rowLayout = rowLayout;
        this.transferLayout = transferLayout;
        this.congestionImage = congestionImage;
        this.directionChangeView = directionChangeView;
        this.lowFloorImage = lowFloorImage;
        this.stationNameText = stationNameText;
        this.stationNoText = stationNoText;
        this.subwayLine1Image = subwayLine1Image;
        this.subwayLine2Image = subwayLine2Image;
        this.subwayLine3Image = subwayLine3Image;
        this.vehicleNoText = vehicleNoText;
    }

}
