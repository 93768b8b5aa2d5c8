/*
 * Maps the footer layout into three slots: the root FrameLayout at 0, ll_footer at 1 and ll_go_top
 * at 2. It then passes slots 1 and 2 to FooterBaseBinding. With no variables or observed fields,
 * the rebind cycle only sets and clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.galvedex.busrodaegu.R;

public class FooterBindingImpl extends FooterBaseBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * The 2 ids plus the root slot give the array size of 3 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_footer, 1);
        sViewsWithIds.put(R.id.ll_go_top, 2);
    }

    // views
    private final FrameLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public FooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

    private FooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the footerLayout parameter and slot 2 becomes goTopLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag, attaches this binding to the root and then schedules the first
        // rebind.
        this.rootLayout.setTag(null);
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
