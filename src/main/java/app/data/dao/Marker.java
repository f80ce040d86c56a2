package app.data.dao;

import app.model.Playlist;

import java.util.List;

import io.reactivex.Maybe;

/**
 * The PlayList table's DAO; PlaylistDao implements it.
 */
public interface Marker {
    void insert(Playlist playlist);

    Maybe<List<Playlist>> getPlaylists();

    Playlist playlist(String id);
}
