/*
 * Final reference wrapper around one playlist. The reference cannot change, but the playlist it
 * points to still can.
 */
package app.cache;

import app.model.Playlist;

public final class PlaylistHolder {
    public final Playlist playlist;

    public PlaylistHolder(Playlist playlist) {
        this.playlist = playlist;
    }
}
