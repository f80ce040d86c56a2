/*
 * On click opens the add-playlist dialog and gives it a PlaylistBinder, so the new playlist
 * appears as an option that adds the held track.
 */
package app.ui.actions;

import android.view.View;

import app.api.ClickListener;
import app.model.Track;
import app.onesignal.util.AppUtils;

import java.io.Serializable;

import androidx.appcompat.app.AppCompatActivity;

public final class PlaylistCreateClickListener implements ClickListener, Serializable {

    public final AppCompatActivity context;
    public final Track track;

    public PlaylistCreateClickListener(AppCompatActivity context, Track track) {
        this.context = context;
        this.track = track;
    }

    @Override
    public final void onClick(View v) {
        // A new binder is made on each click, tied to this listener's activity and track.
        AppUtils.showAddPlaylistDialog(context, new PlaylistBinder(context, track));
    }
}
