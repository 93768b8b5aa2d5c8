/*
 * Holds the views of one route row of the arrival list as public final fields, set once by a
 * subclass through the protected constructor. Most views come in pairs: an unsuffixed field and
 * one ending in 2 or Second. This gives the row two parallel blocks, each with its own gap, state,
 * stop name, note and colour views. layoutNoData and layoutNoArrival2 are TextViews despite their
 * layout prefix.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one route row of the arrival list (item_station_arrival_info).
 */
public abstract class ArrivalBaseBinding extends ViewDataBinding {

    public final CardView cardView;

    public final ImageView ivArriveSoon;

    public final ImageView viewRouteColor;

    public final ImageView viewRouteColor2;

    public final LinearLayout layoutArrival;

    public final LinearLayout layoutArrival2;

    public final LinearLayout layoutItem;

    public final TextView tvBsGap;

    public final TextView tvBsGap2;

    public final TextView tvArrState;

    public final TextView tvArrState2;

    /**
     * ivBusTCd3 and ivBusTCd3Second, like the ivBusTCd2 pair, are typed TextView, not ImageView.
     */
    public final TextView ivBusTCd3;

    public final TextView ivBusTCd3Second;

    public final TextView layoutNoData;

    public final TextView ivBusTCd2;

    public final TextView ivBusTCd2Second;

    public final TextView layoutNoArrival2;

    public final TextView tvRouteNote;

    public final TextView tvRouteNote2;

    public final TextView tvRouteNo;

    public final TextView tvBsNm;

    public final TextView tvBsNm2;

    /**
     * Twenty-two views arrive in declaration order. Each pair shares a type, so passing the first
     * and second view the other way round still compiles.
     */
    protected ArrivalBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageView ivArriveSoon
        , ImageView viewRouteColor
        , ImageView viewRouteColor2
        , LinearLayout layoutArrival
        , LinearLayout layoutArrival2
        , LinearLayout layoutItem
        , TextView tvBsGap
        , TextView tvBsGap2
        , TextView tvArrState
        , TextView tvArrState2
        , TextView ivBusTCd3
        , TextView ivBusTCd3Second
        , TextView layoutNoData
        , TextView ivBusTCd2
        , TextView ivBusTCd2Second
        , TextView layoutNoArrival2
        , TextView tvRouteNote
        , TextView tvRouteNote2
        , TextView tvRouteNo
        , TextView tvBsNm
        , TextView tvBsNm2
    ) {
        // The fields are assigned only after super returns, so they are still unset while
        // ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivArriveSoon = ivArriveSoon;
        this.viewRouteColor = viewRouteColor;
        this.viewRouteColor2 = viewRouteColor2;
        this.layoutArrival = layoutArrival;
        this.layoutArrival2 = layoutArrival2;
        this.layoutItem = layoutItem;
        this.tvBsGap = tvBsGap;
        this.tvBsGap2 = tvBsGap2;
        this.tvArrState = tvArrState;
        this.tvArrState2 = tvArrState2;
        this.ivBusTCd3 = ivBusTCd3;
        this.ivBusTCd3Second = ivBusTCd3Second;
        this.layoutNoData = layoutNoData;
        this.ivBusTCd2 = ivBusTCd2;
        this.ivBusTCd2Second = ivBusTCd2Second;
        this.layoutNoArrival2 = layoutNoArrival2;
        this.tvRouteNote = tvRouteNote;
        this.tvRouteNote2 = tvRouteNote2;
        this.tvRouteNo = tvRouteNo;
        this.tvBsNm = tvBsNm;
        this.tvBsNm2 = tvBsNm2;
    }

}
