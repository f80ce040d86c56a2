/*
 * Copies the server-assigned id from a created-playlist response into the local playlist, then
 * passes that local playlist to the callback.
 */
package app.ui.actions;

import app.model.Playlist;

import io.reactivex.functions.Consumer;

public final class PlaylistRefresher<T> implements Consumer<T> {
    public final Playlist playlist;
    public final PlaylistConsumer callback;


    public PlaylistRefresher(Playlist playlist, PlaylistConsumer callback) {
        this.playlist = playlist;
        this.callback = callback;
    }

    @Override
    public final void accept(T response) {
        // The response must be a Playlist; the id is set before the callback runs, so the consumer
        // already sees it.
        playlist.setId(((Playlist) response).getEntityId());
        callback.onPlaylistReady(playlist);
    }

}
