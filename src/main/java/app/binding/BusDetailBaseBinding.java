/*
 * Declares the view fields of the bus-detail screen. These cover an app bar with a collapsing
 * toolbar and route text views, a loading progress bar, and a content area with a slider and a
 * RecyclerView. They also cover two floating action buttons and an ad container. A subclass maps
 * the inflated layout and passes each view through the protected constructor, which forwards the
 * binding component, root and local field count to ViewDataBinding and stores the views in public
 * final fields. Callers reach the views directly through those fields, and nothing here reassigns
 * them after construction.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.androidslidr.Slidr;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BusDetailBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final FloatingActionButton favoriteFab;

    public final FloatingActionButton refreshFab;

    public final FrameLayout adLayout;

    public final LinearLayout contentsLayout;

    public final ProgressBar loadingProgress;

    public final RecyclerView list;

    public final Slidr slider;

    public final SpinKitView spinKit;

    public final Toolbar toolbar;

    public final CollapsingToolbarLayout toolbarLayout;

    public final TextView companyText;

    public final TextView intervalText;

    public final TextView routeNoteText;

    public final TextView routeTypeText;

    public final TextView stationNameText;

    /**
     * Parameter order is the contract with the subclass, and each argument is assigned by position
     * to the field of the same name. Several parameters share a type, namely five TextViews and
     * two FloatingActionButtons. A swapped argument of the same type still compiles but binds the
     * wrong view.
     */
    protected BusDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , FloatingActionButton favoriteFab
        , FloatingActionButton refreshFab
        , FrameLayout adLayout
        , LinearLayout contentsLayout
        , ProgressBar loadingProgress
        , RecyclerView list
        , Slidr slider
        , SpinKitView spinKit
        , Toolbar toolbar
        , CollapsingToolbarLayout toolbarLayout
        , TextView companyText
        , TextView intervalText
        , TextView routeNoteText
        , TextView routeTypeText
        , TextView stationNameText
    ) {
        // ViewDataBinding is set up first, and the stores that follow only keep references to the
        // passed views.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.favoriteFab = favoriteFab;
        this.refreshFab = refreshFab;
        this.adLayout = adLayout;
        this.contentsLayout = contentsLayout;
        this.loadingProgress = loadingProgress;
        this.list = list;
        this.slider = slider;
        this.spinKit = spinKit;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.companyText = companyText;
        this.intervalText = intervalText;
        this.routeNoteText = routeNoteText;
        this.routeTypeText = routeTypeText;
        this.stationNameText = stationNameText;
    }

}
