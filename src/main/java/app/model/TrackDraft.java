/*
 * Copies a Track into plain public fields, and toTrack writes them back onto a new Track, with the
 * album and artist rebuilt as stubs keyed by id.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Flat copy of a track's fields that can be turned back into a track.
 */
public class TrackDraft {

    /**
     * Only this field carries Expose, so a Gson instance set to require Expose reads and writes
     * just the id, under the key id.
     */
    @Expose
    @SerializedName("id")
    public String trackId;
    public String albumId;
    public String artistId;
    public String artistName;
    public String explicitLyrics;
    public String link;
    public String title;
    public Integer duration;
    public String lyrics;
    public String shareLink;
    public String trackUrl;
    public Integer trackPosition = 0;

    /**
     * The album and artist are read only when present, so their ids and the artist name otherwise
     * stay null; trackPosition is not set here and keeps its value of 0.
     */
    public TrackDraft(Track track) {
        this.trackId = track.getEntityId();
        if (track.getAlbum() != null) {
            this.albumId = track.getAlbum().getEntityId();
        }
        if (track.getArtist() != null) {
            this.artistId = track.getArtist().getEntityId();
            this.artistName = track.getArtist().getName();
        }
        this.explicitLyrics = track.getCover();
        this.link = track.getImageUrl();
        this.title = track.getTitle();
        this.duration = track.getDuration();
        this.lyrics = track.getLink();
        this.shareLink = track.coverPath;
        this.trackUrl = track.path;
    }

    public Track toTrack() {

        Track track = new Track();
        track.setId(trackId);
        track.setTitle(title);
        // The stubs are created even when albumId or artistId is null, so the rebuilt track always
        // has an album object and an artist object.
        track.setAlbum(new Album(albumId));
        track.setArtist(new Artist(artistId, artistName));
        track.setLink(lyrics);
        track.setCover(explicitLyrics);
        track.setCoverSmall(link);
        track.setDuration(duration);
        // trackPosition holds the row's download percentage (column "percentage").
        track.percentage = trackPosition;
        track.path = trackUrl;
        track.coverPath = shareLink;

        return track;
    }

    public TrackDraft() {
    }
}
