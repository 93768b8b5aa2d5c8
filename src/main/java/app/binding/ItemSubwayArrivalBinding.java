/*
 * Holds the five text views of a subway arrival row: arrival mark, arrival time, direction, line
 * number and station name. A subclass looks them up and passes them through the protected
 * constructor, which forwards the component, root and observed-field count to PlainBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Views of a subway arrival row (item_subway_arrival).
 */
public abstract class ItemSubwayArrivalBinding extends PlainBinding {

    public final TextView tvArrivalMark;

    public final TextView tvArrivalTime;

    public final TextView tvDirection;

    public final TextView tvLineNo;

    public final TextView tvStationName;

    protected ItemSubwayArrivalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvArrivalMark
        , TextView tvArrivalTime
        , TextView tvDirection
        , TextView tvLineNo
        , TextView tvStationName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvArrivalMark = tvArrivalMark;
        this.tvArrivalTime = tvArrivalTime;
        this.tvDirection = tvDirection;
        this.tvLineNo = tvLineNo;
        this.tvStationName = tvStationName;
    }

}
