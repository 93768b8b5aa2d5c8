/*
 * Holds the eight views of a station search row: the map button, the row and subway containers,
 * three subway line labels, and the station name and number. A subclass looks them up and hands
 * them to the protected constructor. That constructor passes the component, root and
 * observed-field count to PlainBinding, then stores each view in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a station search row (item_station_list).
 */
public abstract class ItemStationListBinding extends PlainBinding {

    public final ImageButton btnMap;

    public final LinearLayout layoutItem;

    public final LinearLayout layoutSubway;

    public final TextView subwayLine1;

    public final TextView subwayLine2;

    public final TextView subwayLine3;

    public final TextView tvStationName;

    public final TextView tvStationNo;

    protected ItemStationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnMap
        , LinearLayout layoutItem
        , LinearLayout layoutSubway
        , TextView subwayLine1
        , TextView subwayLine2
        , TextView subwayLine3
        , TextView tvStationName
        , TextView tvStationNo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMap = btnMap;
        this.layoutItem = layoutItem;
        this.layoutSubway = layoutSubway;
        this.subwayLine1 = subwayLine1;
        this.subwayLine2 = subwayLine2;
        this.subwayLine3 = subwayLine3;
        this.tvStationName = tvStationName;
        this.tvStationNo = tvStationNo;
    }

}
