/*
 * Connects the search result layout to the four fields of AbstractSwipeListBinding, with no data
 * variables. mapBindings fills five slots, the root in 0 and the ids in 1 to 4. The private
 * constructor casts them into the base constructor's order: no-result, searching, list, swipe
 * refresh. The dirty flag marks a pending bind pass from construction until executeBindings runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvedex.busrodaegu.R;

/**
 * SearchResultBinding - binding for the search result list layout
 */
public class SearchResultBinding extends AbstractSwipeListBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout root;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_searching, 1);
        sViewsWithIds.put(R.id.swipe_refresh_wrapper, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
        sViewsWithIds.put(R.id.ll_no_result, 4);
    }

    public SearchResultBinding(DataBindingComponent bindingComponent, View root) {

        // Unlike its siblings, this calls mapBindings unqualified, which resolves to the inherited
        // static ViewDataBinding method.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[2]

        );
        this.root = (LinearLayout) bindings[0];
        // The root is a LinearLayout in slot 0. Clearing its plain tag here comes before
        // setRootTag attaches this binding.
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Check if there are any pending bindings
            if (mDirtyFlags != 0L) return true;

        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every setVariable call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
