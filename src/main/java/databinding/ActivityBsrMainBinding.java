/*
 * Holds final references to the main screen's views, set once through the constructor, so callers
 * reach them without findViewById. The class is abstract, so a concrete subclass supplies the view
 * instances.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.binding.PlainBinding;

/**
 * Views of the main screen (activity_bsr_main).
 */
public abstract class ActivityBsrMainBinding extends PlainBinding {

    public final FrameLayout adContainer;

    public final CoordinatorLayout rootView;

    public final FloatingActionButton searchFab;

    public final ListView suggestionList;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    protected ActivityBsrMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adContainer
        , CoordinatorLayout rootView
        , FloatingActionButton searchFab
        , ListView suggestionList
        , TabLayout tabLayout
        , ViewPager viewPager
    ) {
        // The binding component, root view and local field count go to PlainBinding unchanged. The
        // six views are then stored in the order the constructor receives them.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.rootView = rootView;
        this.searchFab = searchFab;
        this.suggestionList = suggestionList;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
