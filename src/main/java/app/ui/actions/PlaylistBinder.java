/*
 * Receives a playlist once it is ready and adds it to the shared options dialog in AppUtils,
 * labelled with its title and a playlist icon, so that clicking it adds the held track.
 */
package app.ui.actions;

import app.model.Playlist;
import app.model.Track;
import app.onesignal.util.AppUtils;

import com.evderen.muzikna.R;

import androidx.appcompat.app.AppCompatActivity;

public final class PlaylistBinder implements PlaylistConsumer {

    public final AppCompatActivity context;
    public final Track track;

    public PlaylistBinder(AppCompatActivity context, Track track) {
        this.context = context;
        this.track = track;
    }

    @Override
    public final void onPlaylistReady(Playlist newPlaylist) {
        // AppUtils.dialogFragment must already be set when this runs, since the option is added to
        // it directly.
        AppUtils.dialogFragment.addOption(
                context.getResources().getDrawable(R.drawable.ic_playlists_white_24dp),
                newPlaylist.getTitle(),
                new PlaylistAddClickListener(context, newPlaylist, track));
    }

}
