/*
 * Defines the two calls an adapter implements to receive reorder and removal positions.
 */
package app.helper;

/**
 * What a list adapter does when FavoriteSwipeCallback reports a drag or a swipe.
 */
public interface ItemTouchAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
