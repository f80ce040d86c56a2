/*
 * Declares the download-table operations: Observables for the full list, the count and a filtered
 * list, Maybes for one-shot lookups, and void writes.
 */
package app.data.dao;

import app.model.TrackDraft;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * Data Access Object for the DownloadElement table.
 */
public interface DownloadDao {

    Observable<List<TrackDraft>> getAll();

    Observable<Integer> countDownloads();

    void deleteById(String id);

    Maybe<TrackDraft> getById(String id);

    void updatePercentage(String id, int percentage);

    Maybe<Integer> getPercentage(String id);

    Maybe<List<TrackDraft>> getByAlbumId(String albumId);

    Maybe<List<TrackDraft>> getUnfinished();

    /**
     * ids are the track ids to leave out. DownloadDaoImpl also drops rows whose albumId appears in
     * the album table.
     */
    Observable<List<TrackDraft>> getExcludingAlbumsAndIds(List<String> ids);

    void insert(TrackDraft TrackDraft);
}
