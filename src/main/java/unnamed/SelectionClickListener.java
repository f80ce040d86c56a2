/*
 * Applies a bulk action to the tracks selected in a TrackListAdapter. Kind 0 removes each track
 * and kind 1 downloads each track. Both clear each track's selected flag and end selection mode.
 */
package unnamed;

import android.view.View;

import app.api.ClickListener;
import app.model.Track;
import app.ui.base2.TrackListAdapter;

public final class SelectionClickListener implements ClickListener {
    public final int kind;
    public final Object target;

    public SelectionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // The selectedTracks list itself is not emptied here; only each track's flag and the
            // adapter's selectionActive are reset.
            for (Track track : ((TrackListAdapter) this.target).selectedTracks) {
                track.selected = false;
                ((TrackListAdapter) this.target).downloadTrack(track);
            }
            ((TrackListAdapter) this.target).selectionActive = false;
        } else {
            for (Track track : ((TrackListAdapter) this.target).selectedTracks) {
                track.selected = false;
                ((TrackListAdapter) this.target).removeTrack(track);
            }
            ((TrackListAdapter) this.target).selectionActive = false;
        }
    }
}
