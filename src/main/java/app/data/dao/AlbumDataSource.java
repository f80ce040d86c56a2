package app.data.dao;

import app.model.Album;

import java.util.List;

import io.reactivex.Maybe;

/**
 * The Album table's DAO; AlbumDao implements it.
 */
public interface AlbumDataSource {
    void insertAlbum(Album album);

    Maybe<List<Album>> getAlbums();
}
