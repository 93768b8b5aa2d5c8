/*
 * Maps the search-list layout into six slots, the root LinearLayout at 0 and five id'd views at 1
 * to 5. It then passes the state layouts, scroll view and list to SearchListBaseBinding. There are
 * no variables to apply, so executeBindings only clears the dirtyFlags that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.R;

public class SearchListBindingImpl extends SearchListBaseBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv_view, 1);
        sViewsWithIds.put(R.id.ll_empty, 2);
        sViewsWithIds.put(R.id.ll_searching, 3);
        sViewsWithIds.put(R.id.ll_no_result, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
    }

    // views
    private final LinearLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public SearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base's parameter order: ll_empty (2), ll_no_result (4),
        // ll_searching (3), nsv_view (1) and rv_list (5). Slot 1 is a view inside the root, not
        // the root itself.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (NestedScrollView) bindings[1]
            , (RecyclerView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, links this binding to the root view and schedules the first
        // rebind once all fields are set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id, as the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
