/*
 * Builds the main screen's binding. mapBindings fills seven slots from the ID table, and the
 * private constructor casts slots 1 to 6 into the ad frame, the coordinator layout, the search
 * button, the suggestion list, the tab bar and the pager held by
 * databinding.ActivityBsrMainBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.busrodaegu.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of activity_bsr_main.
 */
public class ActivityBsrMainBindingImpl extends databinding.ActivityBsrMainBinding {

    /**
     * The slot numbers here are the indexes the constructor casts, so changing one means changing
     * the matching cast too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_ad_view, 1);
        sViewsWithIds.put(R.id.cl_root, 2);
        sViewsWithIds.put(R.id.fab_search, 3);
        sViewsWithIds.put(R.id.lv_suggestion, 4);
        sViewsWithIds.put(R.id.tl_main, 5);
        sViewsWithIds.put(R.id.vp_main, 6);
    }

    public ActivityBsrMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityBsrMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the parent's parameter order matches slot order 1 to 6.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (CoordinatorLayout) bindings[2]
            , (FloatingActionButton) bindings[3]
            , (ListView) bindings[4]
            , (TabLayout) bindings[5]
            , (ViewPager) bindings[6]
        );
        // The tag is cleared, this binding is set as the root tag, and a first bind is requested.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
