package app.data.dao;

import app.model.MediaSummary;

import java.util.List;

import io.reactivex.Maybe;

/**
 * The SearchHistory table's DAO; SearchHistoryDaoImpl implements it.
 */
public interface PlaylistDaoMarker {
    void addSearchResult(MediaSummary item);

    Maybe<List<MediaSummary>> fetchSearchHistory();
}
