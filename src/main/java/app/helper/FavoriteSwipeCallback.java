/*
 * Connects ItemTouchHelper to an ItemTouchAdapter. The helper asks getMovementFlags which gestures
 * a row allows, then reports each drag step to onMove, which forwards the source and target
 * adapter positions.
 */
package app.helper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows are dragged up and down (long press) to reorder; each step is passed to onItemMove.
 * No swipe direction is enabled, so a row is never swiped away; onSwiped would hand the position
 * to onItemDismiss.
 */
public class FavoriteSwipeCallback extends ItemTouchHelper.Callback {
    private final ItemTouchAdapter adapter;

    public FavoriteSwipeCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the move happened, so it keeps dragging from
        // the target position and may call onMove again.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
