package app.ui.actions;

import android.view.View;

import app.model.Playlist;
import app.model.Track;
import app.onesignal.util.AppUtils;

import l.c.c.k;

/**
 * Adds the track to the given playlist when that playlist's option in the dialog is clicked.
 */
public final class PlaylistDialogClickListener implements View.OnClickListener {

    public final k context;
    public final Playlist playlist;
    public final Track track;

    public PlaylistDialogClickListener(k context, Playlist playlist, Track track) {
        this.context = context;
        this.playlist = playlist;
        this.track = track;
    }

    @Override
    public final void onClick(View it) {
        AppUtils.addTracksToPlaylist(context, playlist, track);
    }

}
