/*
 * Callback invoked with a playlist once it is ready to use.
 */
package app.ui.actions;

import app.model.Playlist;

public interface PlaylistConsumer {
    void onPlaylistReady(Playlist playlist);
}
