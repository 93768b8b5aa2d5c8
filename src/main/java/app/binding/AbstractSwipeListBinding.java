/*
 * Base for a list screen binding that exposes four views: a no-result layout, a searching layout,
 * the RecyclerView and the SwipeRefreshLayout. The subclass passes them in already cast, and the
 * constructor stores each in a public final field after handing the shared arguments to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Abstract base class for swipe list binding
 */
public abstract class AbstractSwipeListBinding extends ViewDataBinding {
    public final LinearLayout llNoResult;
    public final LinearLayout llSearching;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    protected AbstractSwipeListBinding(Object bindingComponent,
                                      View root,
                                      int localFieldCount,
                                      LinearLayout llNoResult,
                                      LinearLayout llSearching,
                                      RecyclerView recyclerView,
                                      SwipeRefreshLayout swipeRefresh) {
        // localFieldCount is the number of observable fields tracked. Its only caller,
        // SearchResultBinding, passes 0.
        super(bindingComponent, root, localFieldCount);
        // Each field is assigned once. The parameter order here decides which looked-up view lands
        // in which field, so a subclass must pass its views in the same order.
        this.llNoResult = llNoResult;
        this.llSearching = llSearching;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
