/*
 * Fills the playlist picker from a fetched page. It appends every playlist to the caller's list
 * and adds one option per playlist to the shared AppUtils dialog, each bound to the held track.
 */
package app.ui.actions;

import app.model.BaseResource;
import app.model.Playlist;
import app.model.PlaylistPage;
import app.model.Track;
import app.onesignal.util.AppUtils;

import com.evderen.muzikna.R;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.functions.Consumer;

public final class PlaylistsLoader implements Consumer<BaseResource<PlaylistPage>> {
  public final ArrayList playlists;
  public final AppCompatActivity context;
  public final Track track;

  public PlaylistsLoader(ArrayList playlists, AppCompatActivity context, Track track) {
    this.playlists = playlists;
    this.context = context;
    this.track = track;
  }

  public final void accept(BaseResource response) {
    // addAll does not remove duplicates, so handling the same page twice appends its playlists,
    // and their options, twice.
    this.playlists.addAll(((PlaylistPage)response.data).getPlaylistList());
    AppCompatActivity context = this.context;
    Track track = this.track;
    Iterable data = ((PlaylistPage)response.data).getPlaylistList();

    // An empty page adds nothing to the list or the dialog; options are added in the page's order.
    for (Iterator iterator = data.iterator(); iterator.hasNext();) {
      Playlist playlist = (Playlist)iterator.next();

      AppUtils.dialogFragment.addOption(
              context.getResources().getDrawable(R.drawable.ic_playlists_white_24dp),
              playlist.getTitle(),
              new PlaylistDialogClickListener(context, playlist, track));
    }


  }
}
