/*
 * Supplies the binding lifecycle shared by these layouts. invalidateAll sets the flag and asks for
 * a rebind, hasPendingBindings reports whether the flag is set, and executeBindings clears it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding with no variables: it only holds its views, so binding clears a dirty flag and nothing else.
 */
public abstract class PlainBinding extends ViewDataBinding {

    /**
     * Starts with every bit set, so a pending bind is reported even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    protected PlainBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flag locks this object, which keeps invalidateAll,
        // hasPendingBindings and executeBindings consistent with one another.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false tells the caller that no variable with that id exists here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
