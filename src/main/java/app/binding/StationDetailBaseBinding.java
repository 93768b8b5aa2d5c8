/*
 * Declares the views of the station-detail screen. These are an app bar with a collapsing toolbar
 * and title text, top and bottom ad containers, a no-result layout, the list, a loading spinner,
 * and favorite and refresh buttons. A subclass passes each inflated view to the protected
 * constructor, which sets up ViewDataBinding and stores the views in public final fields. Callers
 * reach the views directly through those fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class StationDetailBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final FloatingActionButton favoriteFab;

    public final FloatingActionButton refreshFab;

    public final FrameLayout topAdLayout;

    public final FrameLayout bottomAdLayout;

    public final LinearLayout noResultLayout;

    public final RecyclerView list;

    public final SpinKitView spinKit;

    public final Toolbar toolbar;

    public final CollapsingToolbarLayout toolbarLayout;

    public final TextView titleText;

    // headerLayout is accepted but not kept as a field
    protected StationDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , LinearLayout headerLayout
        , FloatingActionButton favoriteFab
        , FloatingActionButton refreshFab
        , FrameLayout topAdLayout
        , FrameLayout bottomAdLayout
        , LinearLayout noResultLayout
        , RecyclerView list
        , SpinKitView spinKit
        , Toolbar toolbar
        , CollapsingToolbarLayout toolbarLayout
        , TextView titleText
    ) {
        // Parameters are assigned by position. topAdLayout and bottomAdLayout share a type, as do
        // the two buttons, so a subclass that swaps them still compiles but binds each field to
        // the other view.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.favoriteFab = favoriteFab;
        this.refreshFab = refreshFab;
        this.topAdLayout = topAdLayout;
        this.bottomAdLayout = bottomAdLayout;
        this.noResultLayout = noResultLayout;
        this.list = list;
        this.spinKit = spinKit;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.titleText = titleText;
    }

}
