/*
 * Declares the views of a two-tab layout: a bus tab and a station tab, each with a text and a line
 * image, plus a ViewPager. The protected constructor sets up ViewDataBinding and then stores each
 * passed view in a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class TabBaseBinding extends ViewDataBinding {

    public final ImageView busLineImage;

    public final ImageView stationLineImage;

    public final LinearLayout busTab;

    public final LinearLayout stationTab;

    public final TextView busTabText;

    public final TextView stationTabText;

    public final ViewPager viewPager;

    protected TabBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView busLineImage
        , ImageView stationLineImage
        , LinearLayout busTab
        , LinearLayout stationTab
        , TextView busTabText
        , TextView stationTabText
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.busLineImage = busLineImage;
        this.stationLineImage = stationLineImage;
        this.busTab = busTab;
        this.stationTab = stationTab;
        this.busTabText = busTabText;
        this.stationTabText = stationTabText;
        this.viewPager = viewPager;
    }

}
