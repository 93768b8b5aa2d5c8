/*
 * Holds the air quality header's views as public final fields, for code that fills in the dust
 * grades, times, list order and subway badges. A subclass passes the views in through the
 * protected constructor, which stores them after ViewDataBinding's own setup.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the air quality header (item_station_air).
 */
public abstract class AirItemBinding extends ViewDataBinding {

    public final CardView cardPm10;

    public final CardView cardPm25;

    public final LinearLayout layoutListOrder;

    public final LinearLayout layoutAirInfo;

    public final LinearLayout layoutSubst;

    public final TextView tvAirDataTime;

    public final TextView tvUpdateTime;

    public final TextView tvListOrder;

    public final TextView tvPm10Grade;

    public final TextView tvPm10Label;

    public final TextView tvPm25Grade;

    public final TextView tvPm25Label;

    /**
     * Declared as TextView despite the iv prefix, so only TextView methods apply to ivSubst1 to
     * ivSubst3 without a cast.
     */
    public final TextView ivSubst1;

    public final TextView ivSubst2;

    public final TextView ivSubst3;

    public final TextView tvSubstLabel;

    /**
     * Arguments are stored in the order received. Many share the TextView type, so a subclass that
     * swaps two of them still compiles but fills the wrong field.
     */
    protected AirItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardPm10
        , CardView cardPm25
        , LinearLayout layoutListOrder
        , LinearLayout layoutAirInfo
        , LinearLayout layoutSubst
        , TextView tvAirDataTime
        , TextView tvUpdateTime
        , TextView tvListOrder
        , TextView tvPm10Grade
        , TextView tvPm10Label
        , TextView tvPm25Grade
        , TextView tvPm25Label
        , TextView ivSubst1
        , TextView ivSubst2
        , TextView ivSubst3
        , TextView tvSubstLabel
    ) {
        // The local field count goes to ViewDataBinding, which sizes its tracking of observed
        // fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardPm10 = cardPm10;
        this.cardPm25 = cardPm25;
        this.layoutListOrder = layoutListOrder;
        this.layoutAirInfo = layoutAirInfo;
        this.layoutSubst = layoutSubst;
        this.tvAirDataTime = tvAirDataTime;
        this.tvUpdateTime = tvUpdateTime;
        this.tvListOrder = tvListOrder;
        this.tvPm10Grade = tvPm10Grade;
        this.tvPm10Label = tvPm10Label;
        this.tvPm25Grade = tvPm25Grade;
        this.tvPm25Label = tvPm25Label;
        this.ivSubst1 = ivSubst1;
        this.ivSubst2 = ivSubst2;
        this.ivSubst3 = ivSubst3;
        this.tvSubstLabel = tvSubstLabel;
    }

}
