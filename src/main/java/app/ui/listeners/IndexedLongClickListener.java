package app.ui.listeners;

import android.view.View;

import app.model.Track;
import app.ui.base2.TrackListAdapter;
import app.ui.binding.AnimatedHeaderBinding;
import app.ui.binding.TrackItemBinding2;

import java.util.ArrayList;

/** 
 * Switches the track list into selection mode on a long click.
 */
public final class IndexedLongClickListener implements View.OnLongClickListener {

  /**
   * Marker for the item binding that holds the track and its adapter.
   */
  public interface LongClickCallback {}

  public final LongClickCallback callback;

  /**
   * The position argument is not kept.
   */
  public IndexedLongClickListener(LongClickCallback callback, int position) {
    this.callback = callback;
  }

  @Override
  public boolean onLongClick(View view) {
    // The callback must be an AnimatedHeaderBinding, or this cast throws ClassCastException.
    AnimatedHeaderBinding binding = (AnimatedHeaderBinding) callback;
    Track track = binding.mProfile;
    TrackListAdapter adapter = binding.mItem;
    boolean consumed = false;

    if (adapter != null) {
      // Only the first long click starts a new selection.
      if (!adapter.selectionActive) {
        adapter.selectedTracks = new ArrayList<>();
        adapter.selectionActive = true;
        adapter.toggleSelection(track);
      }
      // True whenever an adapter is bound, even if selection mode was already on; false lets the
      // long click pass on.
      consumed = true;
    }
    return consumed;
  }
}
