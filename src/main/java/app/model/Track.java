/*
 * Models a track decoded from JSON as a MediaEntity, holding its nested artist and album, link and
 * cover URLs, and metadata flags and counters. The MediaEntity accessors map to id, coverSmall,
 * the fixed type "Track", the favorite flag and the artist name. percentage, coverPath and path
 * are exposed without a SerializedName, so Gson uses their field names as JSON keys.
 */
package app.model;

import android.content.Context;

import app.model.base.MediaEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Track extends MediaEntity implements Serializable {
    /**
     * Must be set before getLocalizedTitle is called, because that method reads the artist name
     * directly.
     */
    @Expose
    @SerializedName("artist")
    private Artist artist;
    @Expose
    @SerializedName("album")
    private Album album;

    @Expose
    @SerializedName("duration")
    private Integer duration;
    @Expose
    @SerializedName("preview")
    private String preview;
    @Expose
    @SerializedName("bpm")
    private Integer bpm;
    @Expose
    @SerializedName("gain")
    private Integer gain;

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("fileId")
    private String fileId;
    @Expose
    @SerializedName("year")
    private Integer year;
    @Expose
    @SerializedName("published")
    private Boolean published;
    @Expose
    @SerializedName("featured")
    private Boolean featured;
    @Expose
    @SerializedName("likes")
    private Integer likes;
    @Expose
    @SerializedName("liked")
    private Boolean liked;
    @Expose
    @SerializedName("favorite")
    private Boolean favorite;
    @Expose
    @SerializedName("readable")
    private Boolean readable;
    @Expose
    @SerializedName("unseen")
    private Boolean unseen;
    @Expose
    @SerializedName("titleShort")
    private String titleShort;
    @Expose
    @SerializedName("titleVersion")
    private String titleVersion;
    @Expose
    @SerializedName("isrc")
    private String isrc;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("share")
    private String share;
    @Expose
    @SerializedName("cover")
    private String cover;
    @Expose
    @SerializedName("coverSmall")
    private String coverSmall;
    @Expose
    @SerializedName("coverMedium")
    private String coverMedium;
    @Expose
    @SerializedName("coverBig")
    private String coverBig;
    @Expose
    @SerializedName("coverXl")
    private String coverXl;
    @Expose
    @SerializedName("trackPosition")
    private Integer trackPosition;

    @Expose
    @SerializedName("discNumber")
    private Integer discNumber;

    @Expose
    @SerializedName("rank")
    private Integer rank;

    @Expose
    @SerializedName("releaseDate")
    private String releaseDate;
    @Expose
    @SerializedName("explicitLyrics")
    private Boolean explicitLyrics;
    /**
     * Starts at 0 and is a public field, written directly rather than through a setter.
     */
    @Expose
    public Integer percentage = 0;
    @Expose
    public String coverPath;
    @Expose
    public String path;
    /**
     * Excluded from JSON in both directions when Gson filters on Expose, so it is never persisted
     * or read back. It still appears in toString.
     */
    @Expose(serialize = false, deserialize = false)
    public boolean selected = false;

    public void setTrackPosition(Integer trackPosition) {
        this.trackPosition = trackPosition;
    }

    public void setCoverSmall(String coverSmall) {
        this.coverSmall = coverSmall;
    }

    /**
     * The small cover is the entity image, as in MediaSummary.
     */
    @Override
    public String getImageUrl() {
        return coverSmall;
    }

    @Override
    public String getEntityType() {
        return "Track";
    }

    /**
     * The favorite flag doubles as offline availability and may be null.
     */
    @Override
    public Boolean isAvailableOffline() {
        return this.favorite;
    }


    @Override
    public String getEntityId() {
        return id;
    }

    /**
     * The secondary text is the artist name, taken directly from the artist object.
     */
    @Override
    public String getLocalizedTitle(Context context) {
        return artist.getName();
    }


    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Album getAlbum() {
        return album;
    }

    public Artist getArtist() {
        return artist;
    }

    public String getCover() {
        return cover;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getLink() {
        return link;
    }

    public Integer getTrackPosition() {
        return trackPosition;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Lists every field, including the selection state and the local path values. artist and album
     * print through their own toString.
     */
    @Override
    public String toString() {
        return "Track{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", fileId='" + fileId + '\'' +
                ", year=" + year +
                ", published=" + published +
                ", featured=" + featured +
                ", likes=" + likes +
                ", liked=" + liked +
                ", favorite=" + favorite +
                ", readable=" + readable +
                ", unseen=" + unseen +
                ", titleShort='" + titleShort + '\'' +
                ", titleVersion='" + titleVersion + '\'' +
                ", isrc='" + isrc + '\'' +
                ", link='" + link + '\'' +
                ", share='" + share + '\'' +
                ", duration=" + duration +
                ", trackPosition=" + trackPosition +
                ", discNumber=" + discNumber +
                ", rank=" + rank +
                ", releaseDate='" + releaseDate + '\'' +
                ", explicitLyrics=" + explicitLyrics +
                ", preview='" + preview + '\'' +
                ", bpm=" + bpm +
                ", gain=" + gain +
                ", artist=" + artist +
                ", album=" + album +
                ", cover='" + cover + '\'' +
                ", coverSmall='" + coverSmall + '\'' +
                ", coverMedium='" + coverMedium + '\'' +
                ", coverBig='" + coverBig + '\'' +
                ", coverXl='" + coverXl + '\'' +
                ", selected=" + selected +
                ", percentage=" + percentage +
                ", path='" + path + '\'' +
                ", coverPath='" + coverPath + '\'' +
                '}';
    }
}
