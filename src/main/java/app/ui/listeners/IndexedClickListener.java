package app.ui.listeners;

import android.view.View;

/** 
 * Dispatches click events to a callback along with the item's index.
 */
public final class IndexedClickListener implements View.OnClickListener {

  /**
   * Defines a contract for handling item click events.
   */
  public interface ItemClickCallback {
    void onItemClick(int position, View view);
  }

  public final ItemClickCallback callback;
  /**
   * Captured once at construction; each click reports this value, not the view's current position.
   */
  public final int position;

  public IndexedClickListener(ItemClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    callback.onItemClick(position, view);
  }
}
