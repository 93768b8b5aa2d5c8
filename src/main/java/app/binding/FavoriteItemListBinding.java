/*
 * Holds the views of one favourite row as public final fields. They fall into a bus group (route
 * name and type, memo text, and memo and delete buttons) and a station group (number, name, memo
 * text, memo and delete buttons, background and subway badges). A subclass fills them once through
 * the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of a favourite row, station or bus (item_favorite_list).
 */
public abstract class FavoriteItemListBinding extends ViewDataBinding {

    public final ImageButton btnBusDelete;

    public final ImageButton btnStationDelete;

    public final ImageButton btnBusMemo;

    public final ImageButton btnStationMemo;

    public final LinearLayout layoutBus;

    public final LinearLayout layoutStationBg;

    public final LinearLayout layoutStation;

    /**
     * Contains the three subwayLine badges, which are plain TextViews.
     */
    public final LinearLayout layoutSubway;

    public final TextView txtBusMemo;

    public final TextView txtStationMemo;

    public final TextView txtBusRouteName;

    public final TextView txtBusRouteType;

    public final TextView txtStationNo;

    public final TextView txtStationName;

    public final TextView subwayLine1;

    public final TextView subwayLine2;

    public final TextView subwayLine3;

    /**
     * Seventeen views are stored in the order given. The bus and station buttons are all
     * ImageButtons, so a mixed-up argument still compiles.
     */
    protected FavoriteItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnBusDelete
        , ImageButton btnStationDelete
        , ImageButton btnBusMemo
        , ImageButton btnStationMemo
        , LinearLayout layoutBus
        , LinearLayout layoutStationBg
        , LinearLayout layoutStation
        , LinearLayout layoutSubway
        , TextView txtBusMemo
        , TextView txtStationMemo
        , TextView txtBusRouteName
        , TextView txtBusRouteType
        , TextView txtStationNo
        , TextView txtStationName
        , TextView subwayLine1
        , TextView subwayLine2
        , TextView subwayLine3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBusDelete = btnBusDelete;
        this.btnStationDelete = btnStationDelete;
        this.btnBusMemo = btnBusMemo;
        this.btnStationMemo = btnStationMemo;
        this.layoutBus = layoutBus;
        this.layoutStationBg = layoutStationBg;
        this.layoutStation = layoutStation;
        this.layoutSubway = layoutSubway;
        this.txtBusMemo = txtBusMemo;
        this.txtStationMemo = txtStationMemo;
        this.txtBusRouteName = txtBusRouteName;
        this.txtBusRouteType = txtBusRouteType;
        this.txtStationNo = txtStationNo;
        this.txtStationName = txtStationName;
        this.subwayLine1 = subwayLine1;
        this.subwayLine2 = subwayLine2;
        this.subwayLine3 = subwayLine3;
    }

}
