/*
 * A Gson-mapped artist model that fills the MediaEntity contract. JSON fills the exposed fields,
 * including nested albums, playlists, tracks, related artists and a latest release. The overrides
 * map these onto the generic entity view: the small picture as the image, the name as the title,
 * and the favorite flag as offline availability. Setters exist only for the favorite flag, the
 * name, the medium picture and the albums.
 */
package app.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.base.MediaEntity;

import java.io.Serializable;
import java.util.List;

public class Artist extends MediaEntity implements Serializable {

    @SerializedName("radio")
    @Expose
    private Boolean radio;

    @SerializedName("trackList")
    @Expose
    private String trackList;

    /**
     * A nested Album; toString prints it in full through Album.toString.
     */
    @SerializedName("latestRelease")
    @Expose
    private Album latestRelease;

    @SerializedName("bio")
    @Expose
    private String bio;

    @SerializedName("featured")
    @Expose
    private Boolean featured;

    @SerializedName("countryId")
    @Expose
    private Integer countryId;

    /**
     * Has no default, so isAvailableOffline returns null rather than false until JSON or
     * setFavorite supplies a value.
     */
    @SerializedName("favorite")
    @Expose
    private Boolean favorite;

    @SerializedName("country")
    @Expose
    private String country;

    /**
     * These nested lists start as null, not empty, so callers of their getters must handle null
     * when the JSON omits a key.
     */
    @SerializedName("tracks")
    @Expose
    private List<Track> tracks = null;

    @SerializedName("albums")
    @Expose
    private List<Album> albums = null;

    @SerializedName("contributions")
    @Expose
    private List<Album> contributions = null;

    @SerializedName("playlists")
    @Expose
    private List<Playlist> playlists = null;

    @SerializedName("relatedArtists")
    @Expose
    private List<Artist> relatedArtists = null;

    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("share")
    @Expose
    private String share;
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
    @SerializedName("numberOfAlbums")
    @Expose
    private Integer numberOfAlbums;
    @SerializedName("numberOfFans")
    @Expose
    private Integer numberOfFans;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The id comes first and the name second; TrackDraft.toTrack relies on this order when it
     * rebuilds a track's artist.
     */
    public Artist(String artistId, String artistName) {
        this.name = artistName;
        this.id = artistId;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setPictureMedium(String pictureMedium) {
        this.pictureMedium = pictureMedium;
    }

    @Override
    public String getImageUrl() {
        // Uses the small picture, not picture or pictureMedium.
        return pictureSmall;
    }

    @Override
    public Boolean isAvailableOffline() {
        // Returns the favorite flag, which may be null.
        return favorite;
    }

    @Override
    public String getEntityId() {
        return id;
    }

    @Override
    public String getTitle() {
        return name;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public String getBio() {
        return bio;
    }

    public List<Album> getContributions() {
        return contributions;
    }

    public Album getLatestRelease() {
        return latestRelease;
    }

    public String getName() {
        return name;
    }

    public Integer getNumberOfAlbums() {
        return numberOfAlbums;
    }

    public Integer getNumberOfFans() {
        return numberOfFans;
    }

    public String getPicture() {
        return picture;
    }

    public String getPictureMedium() {
        return pictureMedium;
    }

    public String getPictureSmall() {
        return pictureSmall;
    }

    public List<Playlist> getPlaylists() {
        return playlists;
    }

    public List<Artist> getRelatedArtists() {
        return relatedArtists;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    /**
     * Lets Gson apply the field initializers before it fills in values.
     */
    public Artist() {
    }

    /**
     * A stub with only the id; the name stays null.
     */
    public Artist (String artistId){
        this.id = artistId;
    }

    @Override
    public String getLocalizedTitle(Context c) {
        // Always empty for artists, whereas Album builds a summary line.
        return "";
    }

    @Override
    public String getEntityType() {
        // A fixed literal, like Album's.
        return "Artist";
    }

    @Override
    public String toString() {
        // Prints every field and nests tracks, albums, playlists, related artists and the latest
        // release through their own toString methods.
        final StringBuilder sb = new StringBuilder("Artist{");
        sb.append("id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", bio='").append(bio).append('\'');
        sb.append(", featured=").append(featured);
        sb.append(", countryId=").append(countryId);
        sb.append(", favorite=").append(favorite);
        sb.append(", country='").append(country).append('\'');
        sb.append(", tracks=").append(tracks);
        sb.append(", albums=").append(albums);
        sb.append(", contributions=").append(contributions);
        sb.append(", playlists=").append(playlists);
        sb.append(", relatedArtists=").append(relatedArtists);
        sb.append(", link='").append(link).append('\'');
        sb.append(", share='").append(share).append('\'');
        sb.append(", picture='").append(picture).append('\'');
        sb.append(", pictureSmall='").append(pictureSmall).append('\'');
        sb.append(", pictureMedium='").append(pictureMedium).append('\'');
        sb.append(", pictureBig='").append(pictureBig).append('\'');
        sb.append(", pictureXl='").append(pictureXl).append('\'');
        sb.append(", numberOfAlbums=").append(numberOfAlbums);
        sb.append(", numberOfFans=").append(numberOfFans);
        sb.append(", radio=").append(radio);
        sb.append(", trackList='").append(trackList).append('\'');
        sb.append(", latestRelease=").append(latestRelease);
        sb.append('}');
        return sb.toString();
    }
}
