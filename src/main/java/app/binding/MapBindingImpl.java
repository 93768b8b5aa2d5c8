/*
 * Binds the map layout, which includes a header layout with its own binding. mapBindings fills
 * three slots: the root at 0, the included header binding at 1 and the compass at 2.
 * executeBindings, hasPendingBindings and invalidateAll each act on this binding and then pass the
 * same call to the included header, so the header follows the parent's rebind cycle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.naver.maps.map.widget.CompassView;
import com.galvedex.busrodaegu.R;

public class MapBindingImpl extends MapBaseBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Registers one include, tagged include_header_map, under the root at index 0, and its
        // binding goes in slot 1. The 3 is the total slot count.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"include_header_map"}
            , new int[] {1}
            , new int[] {R.layout.include_header_map});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compass, 2);
    }

    // views
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;

    public MapBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(includeHeaderMap);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the included header still has work, even when its own
        // flags are zero.
        if (includeHeaderMap.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The superclass is given one local field, so the whole-binding invalidation uses
                // the next bit, 0x2, rather than 0x1.
                dirtyFlags = 0x2L;
        }
        includeHeaderMap.invalidateAll();
        requestRebind();
    }

    private MapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CompassView) bindings[2]
            , (IncludeHeaderMapBinding) bindings[1]
        );
        // Links the included binding to this one so it is rebound as part of this binding.
        setContainedBinding(this.includeHeaderMap);
        this.rootLayout = (FrameLayout) bindings[0];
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
