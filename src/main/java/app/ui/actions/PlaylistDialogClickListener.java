/*
 * Backs each playlist option that PlaylistsLoader lists: a click adds the held track to that
 * playlist through AppUtils.addTrackToPlaylist.
 */
package app.ui.actions;

import android.view.View;

import app.model.Playlist;
import app.model.Track;
import app.onesignal.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

public final class PlaylistDialogClickListener implements View.OnClickListener {

    public final AppCompatActivity context;
    public final Playlist playlist;
    public final Track track;

    public PlaylistDialogClickListener(AppCompatActivity context, Playlist playlist, Track track) {
        this.context = context;
        this.playlist = playlist;
        this.track = track;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view is ignored; the playlist and track are fixed at construction.
        AppUtils.addTrackToPlaylist(context, playlist, track);
    }

}
