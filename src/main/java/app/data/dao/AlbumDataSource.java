package app.data.dao;

/**
 * Declares no methods; AlbumDao implements it.
 */
public interface AlbumDataSource {
}
