package app.data.dao;

import app.model.TrackDraft;

import java.util.List;

/**
 * Data Access Object for the DownloadElement table.
 */
public interface DownloadDao {

    q.a.i<List<TrackDraft>> getAll();

    q.a.i<Integer> countDownloads();

    void deleteById(String id);

    q.a.f<TrackDraft> getById(String id);

    void updatePercentage(String id, int percentage);

    q.a.f<Integer> getPercentage(String id);

    q.a.f<List<TrackDraft>> getByAlbumId(String albumId);

    q.a.f<List<TrackDraft>> getUnfinished();

    /**
     * Returns downloads whose albumId is absent from the album table and whose id is not in ids.
     */
    q.a.i<List<TrackDraft>> getExcludingAlbumsAndIds(List<String> ids);

    void insert(TrackDraft TrackDraft);
}
