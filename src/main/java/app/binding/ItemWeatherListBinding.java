/*
 * Holds the eight views of one forecast row: a weather icon, a divider, and six text views for
 * date, humidity, pressure, temperature, weather and wind. A subclass looks them up and passes
 * them through the protected constructor, which forwards the component, root and observed-field
 * count to PlainBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a forecast row (item_weather_list).
 */
public abstract class ItemWeatherListBinding extends PlainBinding {

    public final ImageView ivWeatherIcon;

    /**
     * Typed as a plain View, so only View methods such as visibility apply to it.
     */
    public final View divider;

    public final TextView tvDate;

    public final TextView tvHumidity;

    public final TextView tvPressure;

    public final TextView tvTemp;

    public final TextView tvWeather;

    public final TextView tvWind;

    protected ItemWeatherListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivWeatherIcon
        , View divider
        , TextView tvDate
        , TextView tvHumidity
        , TextView tvPressure
        , TextView tvTemp
        , TextView tvWeather
        , TextView tvWind
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWeatherIcon = ivWeatherIcon;
        this.divider = divider;
        this.tvDate = tvDate;
        this.tvHumidity = tvHumidity;
        this.tvPressure = tvPressure;
        this.tvTemp = tvTemp;
        this.tvWeather = tvWeather;
        this.tvWind = tvWind;
    }

}
