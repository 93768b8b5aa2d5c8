/*
 * Binds the bus and station list item, a CardView holding a station row and a bus row, without
 * binding any data. mapBindings fills an eighteen-slot array, with slot 0 the card root and slots
 * 1 to 17 the ids listed in the static block. The private constructor casts those slots and passes
 * them to FavoriteItemListBinding's constructor. The dirty flag then only records whether a bind
 * pass is pending: invalidateAll sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvedex.busrodaegu.R;

/**
 * BusStationItemBinding - binding for the bus and station list item layout
 */
public class BusStationItemBinding extends FavoriteItemListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final androidx.cardview.widget.CardView root;
    /**
     * -1 sets every bit before construction finishes. invalidateAll in the constructor narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 1 holds both rows, slots 2 to 11 cover the station row and 12 to 17 the bus row. The casts in the
        // constructor rely on these numbers.
        sViewsWithIds.put(R.id.ll_row, 1);
        sViewsWithIds.put(R.id.ll_station, 2);
        sViewsWithIds.put(R.id.tv_station_name, 3);
        sViewsWithIds.put(R.id.tv_station_id, 4);
        sViewsWithIds.put(R.id.ll_subway_info, 5);
        sViewsWithIds.put(R.id.tv_subway_1, 6);
        sViewsWithIds.put(R.id.tv_subway_2, 7);
        sViewsWithIds.put(R.id.tv_subway_3, 8);
        sViewsWithIds.put(R.id.tv_memo_st, 9);
        sViewsWithIds.put(R.id.ib_delete_st, 10);
        sViewsWithIds.put(R.id.ib_memo_st, 11);
        sViewsWithIds.put(R.id.ll_bus, 12);
        sViewsWithIds.put(R.id.tv_route_type, 13);
        sViewsWithIds.put(R.id.tv_route_name, 14);
        sViewsWithIds.put(R.id.tv_memo_bus, 15);
        sViewsWithIds.put(R.id.ib_delete_bus, 16);
        sViewsWithIds.put(R.id.ib_memo_bus, 17);
    }

    public BusStationItemBinding(DataBindingComponent bindingComponent, View root) {

        // 18 is one slot for the root plus the seventeen ids 1 to 17. A smaller count would leave
        // no room for slot 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private BusStationItemBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The order comes from FavoriteItemListBinding's constructor, not from the slots. The four
        // delete and memo buttons come first (16, 10, 17, 11), then the four layouts, then the nine
        // texts.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[16]
                , (ImageButton) bindings[10]
                , (ImageButton) bindings[17]
                , (ImageButton) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[15]
                , (TextView) bindings[9]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]

        );
        // Slot 0 is the root of the inflated layout, cast to CardView, so the layout's top view
        // must be a CardView or this cast throws ClassCastException.
        this.root = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the plain tag the layout put on the root. setRootTag then records this binding on
        // the root so it can be found from the view later.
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
            // Nothing is bound, so a bind pass only clears the flag. After that hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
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
