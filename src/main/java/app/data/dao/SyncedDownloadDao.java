package app.data.dao;

/**
 * Has no members; SyncedDownloadDaoImpl implements it.
 */
public interface SyncedDownloadDao {
}
