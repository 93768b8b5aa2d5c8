/*
 * Maps the search layout into 12 slots and hands the cast views to SearchBaseBinding. Here the
 * root itself is the NestedScrollView, so slot 0 becomes scrollView instead of a separate root
 * field. No variables or observed fields exist, so rebinding only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galvedex.busrodaegu.R;

public class SearchBindingImpl extends SearchBaseBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Eleven ids plus the root slot give the size 12 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_start, 1);
        sViewsWithIds.put(R.id.btn_start_search, 2);
        sViewsWithIds.put(R.id.btn_start_delete, 3);
        sViewsWithIds.put(R.id.et_end, 4);
        sViewsWithIds.put(R.id.btn_end_search, 5);
        sViewsWithIds.put(R.id.btn_end_delete, 6);
        sViewsWithIds.put(R.id.ll_current_search, 7);
        sViewsWithIds.put(R.id.rv_current, 8);
        sViewsWithIds.put(R.id.rv_list, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
        sViewsWithIds.put(R.id.spin_kit, 11);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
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

    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, with end buttons before start buttons: slot 6
        // (btn_end_delete), 5 (btn_end_search), 3 (btn_start_delete), 2 (btn_start_search). Then
        // come et_end at 4 and et_start at 1.
        super(bindingComponent, root, 0, (Button) bindings[6]
            , (Button) bindings[5]
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (EditText) bindings[4]
            , (EditText) bindings[1]
            , (LinearLayout) bindings[7]
            , (NestedScrollView) bindings[0]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[9]
            , (SpinKitView) bindings[11]
            , (TextView) bindings[10]
        );
        // Because the root is also a base field, its tag is cleared through scrollView. setRootTag
        // then attaches this binding and invalidateAll schedules the first rebind.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
