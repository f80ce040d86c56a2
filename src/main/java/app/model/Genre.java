/*
 * A Gson-mapped genre model that fills the MediaEntity contract. Gson fills the exposed fields,
 * including counters and nested artists, playlists, tracks and albums. Only the id, the name and
 * the small picture are read back here, and isAvailableOffline and getLocalizedTitle return null.
 */
package app.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.base.MediaEntity;

import java.io.Serializable;
import java.util.List;

public class Genre extends MediaEntity implements Serializable {


    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("picture")
    @Expose
    private String picture;

    @SerializedName("pictureSmall")
    @Expose
    private String pictureSmall;

    @SerializedName("pictureMedium")
    @Expose
    private String pictureMedium;

    @SerializedName("pictureBig")
    @Expose
    private String pictureBig;

    @SerializedName("pictureXl")
    @Expose
    private String pictureXl;

    @SerializedName("preferred")
    @Expose
    private Boolean preferred;

    @SerializedName("likes")
    @Expose
    private Integer likes;

    @SerializedName("fans")
    @Expose
    private Integer fans;

    @SerializedName("comments")
    @Expose
    private Integer comments;

    @SerializedName("views")
    @Expose
    private Integer views;

    @SerializedName("genreArtist")
    @Expose
    private String genreArtist;

    @SerializedName("genrePlaylist")
    @Expose
    private String genrePlaylist;

    @SerializedName("genreTracks")
    @Expose
    private String genreTracks;

    @SerializedName("genreAlbums")
    @Expose
    private String genreAlbums;

    /**
     * These nested lists start as null rather than empty.
     */
    @SerializedName("artists")
    @Expose
    private List<Artist> artists = null;

    @SerializedName("playlists")
    @Expose
    private List<Playlist> playlists = null;

    @SerializedName("tracks")
    @Expose
    private List<Track> tracks = null;

    @SerializedName("albums")
    @Expose
    private List<Album> albums = null;


    @Override
    public String getImageUrl() {
        return pictureSmall;
    }

    @Override
    public String getEntityId() {
        return id;
    }

    @Override
    public String getEntityType() {
        // Returns the fully qualified class name rather than a short literal like Album's, so any
        // comparison against this value must use the full name.
        return Genre.class.getName();
    }

    @Override
    public String getTitle() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getPictureSmall() {
        return pictureSmall;
    }

    @Override
    public Boolean isAvailableOffline() {
        // Returns null rather than false, so a caller that unboxes this Boolean must check for
        // null first.
        return null;
    }

    @Override
    public String getLocalizedTitle(Context c) {
        // Returns null, whereas Artist returns an empty string, so callers have to handle both.
        return null;
    }
}
