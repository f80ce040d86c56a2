/*
 * Holds one search response split by kind into playlists, artists, albums and tracks, each read
 * from the JSON key of that name. Each list starts empty, so a response that lacks a kind yields
 * an empty list rather than null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResult implements Serializable {

    @SerializedName("playlists")
    @Expose
    private List<Playlist> playlists = new ArrayList<>();
    @SerializedName("artists")
    @Expose
    private List<Artist> artists = new ArrayList<>();
    @SerializedName("albums")
    @Expose
    private List<Album> albums = new ArrayList<>();
    @SerializedName("tracks")
    @Expose
    private List<Track> tracks = new ArrayList<>();

    public List<Album> getAlbums() {
        return albums;
    }

    public List<Artist> getArtists() {
        return artists;
    }


    public List<Playlist> getPlaylists() {
        return playlists;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    /**
     * Replaces the list reference, so callers still holding the old list keep seeing the old
     * contents.
     */
    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public void setArtists(List<Artist> artists) {
        this.artists = artists;
    }

    public void setPlaylists(List<Playlist> playlists) {
        this.playlists = playlists;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }
}
