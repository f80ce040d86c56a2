/*
 * Extends SearchResult with four JSON-mapped query strings, one each for track, album, artist and
 * playlist searches. None of them has an accessor here.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchQuery  extends SearchResult{
    @Expose
    @SerializedName("searchTrack")
    private String trackQuery;
    @Expose
    @SerializedName("searchAlbum")
    private String albumQuery;
    @Expose
    @SerializedName("searchArtist")
    private String artistQuery;
    @Expose
    @SerializedName("searchPlaylist")
    private String playlistQuery;
}
