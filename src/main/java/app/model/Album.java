/*
 * A Gson-mapped album model that fills the MediaCollection contract for display. Gson writes the
 * exposed fields from their JSON keys, and the getters and setters then read and write them. The
 * overridden methods derive display values: the small cover as the image, the favorite flag as
 * offline availability, the artist's name as the description, and a summary line built from the
 * year, the track list size and the duration. isPublic parses releaseDate through AppUtils and
 * compares it with the current time.
 */
package app.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evderen.muzikna.R;

import app.model.base.MediaCollection;
import app.onesignal.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.base.BaseDateTime;

public class Album extends MediaCollection implements Serializable {

    /**
     * Defaults to false, so isAvailableOffline returns false rather than null when the JSON omits
     * the key, provided Gson builds the object through the no-arg constructor.
     */
    @SerializedName("favorite")
    @Expose
    private Boolean favorite = false;

    @SerializedName("genres")
    @Expose
    private List<Genre> genres = new ArrayList<>();

    /**
     * The total length that getLocalizedTitle passes to AppUtils.formatPeriod; it starts at 0
     * rather than null, so that method's null check still passes when the key is missing.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration = 0;

    @SerializedName("contributors")
    @Expose
    private List<Artist> contributors = null;

    /**
     * Starts empty; getLocalizedTitle counts the size of this list, not numberOfTracks.
     */
    @SerializedName("tracks")
    @Expose
    private List<Track> tracks = new ArrayList<>();

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Has no default, so getLocalizedTitle returns an empty string until a year is set.
     */
    @SerializedName("year")
    @Expose
    private Integer year;

    @SerializedName("featured")
    @Expose
    private Boolean featured;

    @SerializedName("upc")
    @Expose
    private String upc;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("share")
    @Expose
    private String share;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("coverSmall")
    @Expose
    private String coverSmall;
    @SerializedName("coverMedium")
    @Expose
    private String coverMedium;
    @SerializedName("coverBig")
    @Expose
    private String coverBig;
    @SerializedName("coverXl")
    @Expose
    private String coverXl;
    @SerializedName("genreId")
    @Expose
    private Integer genreId;
    /**
     * Holds the JSON key label and is what getLabel and setLabel use; the field named label
     * further down holds recordType instead.
     */
    @SerializedName("label")
    @Expose
    private String labelName;
    @SerializedName("numberOfTracks")
    @Expose
    private Integer numberOfTracks;
    @SerializedName("numberOfFans")
    @Expose
    private Integer numberOfFans;
    @SerializedName("rating")
    @Expose
    private Integer rating;
    /**
     * Kept as text; isPublic parses it with AppUtils.parseDateTime on every call.
     */
    @SerializedName("releaseDate")
    @Expose
    private String releaseDate;
    /**
     * Holds the JSON key recordType and is reached through getRecordType and setRecordType, not
     * through getLabel.
     */
    @SerializedName("recordType")
    @Expose
    private String label;
    @SerializedName("available")
    @Expose
    private Boolean available;
    @SerializedName("trackList")
    @Expose
    private String trackList;
    @SerializedName("explicitLyrics")
    @Expose
    private Boolean explicitLyrics;
    @SerializedName("artist")
    @Expose
    private Artist artist;

    /**
     * Builds a stub that carries only the id; TrackDraft.toTrack uses it to attach an album by its
     * id.
     */
    public Album(String albumId) {
        this.id = albumId;
    }

    /**
     * Lets Gson run the field initializers above before JSON values overwrite them.
     */
    public Album() {
    }

    public String getLabel() {
        return labelName;
    }

    public String getLink() {
        return link;
    }

    public Integer getNumberOfFans() {
        return numberOfFans;
    }

    public Integer getNumberOfTracks() {
        return numberOfTracks;
    }

    public Integer getRating() {
        return rating;
    }

    public String getRecordType() {
        return label;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getShare() {
        return share;
    }

    public String getTrackList() {
        return trackList;
    }

    public String getUpc() {
        return upc;
    }

    public Integer getYear() {
        return year;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }

    public void setCoverMedium(String coverMedium) {
        this.coverMedium = coverMedium;
    }

    public void setCoverSmall(String coverSmall) {
        this.coverSmall = coverSmall;
    }

    public void setCoverXl(String coverXl) {
        this.coverXl = coverXl;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setExplicitLyrics(Boolean explicitLyrics) {
        this.explicitLyrics = explicitLyrics;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public void setGenreId(Integer genreId) {
        this.genreId = genreId;
    }

    public void setGenres(List<Genre> genres) {
        this.genres = genres;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.labelName = label;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNumberOfFans(Integer numberOfFans) {
        this.numberOfFans = numberOfFans;
    }

    public void setNumberOfTracks(Integer numberOfTracks) {
        this.numberOfTracks = numberOfTracks;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setRecordType(String recordType) {
        this.label = recordType;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackList(String trackList) {
        this.trackList = trackList;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    @Override
    public String getImageUrl() {
        // Uses the small cover, not cover or coverMedium.
        return coverSmall;
    }

    @Override
    public Boolean isAvailableOffline() {
        // Reports the favorite flag as offline availability.
        return favorite;
    }

    @Override
    public String getEntityId() {
        return id;
    }

    @Override
    public String getLocalizedTitle(Context c) {
        // Joins three parts with the localized separator padded by spaces: the year through
        // AppUtils.formatNumber, a plural track count from tracks.size(), and the duration through
        // AppUtils.formatPeriod. For example, with year 2019, five entries in tracks and a
        // duration d, the result is the formatted 2019, the separator, the tracks_count plural for
        // 5, the separator, and then formatPeriod(d). If tracks, duration or year is null, it
        // returns an empty string instead.
        if (tracks != null && duration != null && year != null) {

            String date = AppUtils.formatNumber(year, c, false);
            // The list size is passed both as the plural count and as the format argument, so the
            // plural form matches the number shown.
            String numberOfTracks = AppUtils.getQuantityStringCompat(c, R.plurals.tracks_count, tracks.size(),
                    tracks.size());
            String separator = " " + c.getString(R.string.info_separator_symbol) + " ";
            return date + separator + numberOfTracks + separator + AppUtils.formatPeriod(duration, c);

        } else {
            return "";
        }
    }

    @Override
    public String getEntityType() {
        // A fixed literal, whereas Genre returns its fully qualified class name.
        return "Album";
    }

    @Override
    public String getTitle() {
        return title;
    }

    public Artist getArtist() {
        return artist;
    }

    public Boolean getAvailable() {
        return available;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public String getCoverMedium() {
        return coverMedium;
    }

    public String getCoverXl() {
        return coverXl;
    }

    public Integer getDuration() {
        return duration;
    }

    public Boolean getExplicitLyrics() {
        return explicitLyrics;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public Integer getGenreId() {
        return genreId;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    @Override
    public String getDescription() {
        // Falls back to an empty string when no artist is attached.
        return artist != null?artist.getName():"";
    }

    @Override
    public List<Track> getTracks() {
        return tracks;
    }

    @Override
    public String toString() {
        // Appends every field, including artist and tracks through their own toString methods, so
        // the output grows with the track list.
        final StringBuilder sb = new StringBuilder("Album{");
        sb.append("id='").append(id).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", year=").append(year);
        sb.append(", featured=").append(featured);
        sb.append(", favorite=").append(favorite);
        sb.append(", upc='").append(upc).append('\'');
        sb.append(", link='").append(link).append('\'');
        sb.append(", share='").append(share).append('\'');
        sb.append(", cover='").append(cover).append('\'');
        sb.append(", coverSmall='").append(coverSmall).append('\'');
        sb.append(", coverMedium='").append(coverMedium).append('\'');
        sb.append(", coverBig='").append(coverBig).append('\'');
        sb.append(", coverXl='").append(coverXl).append('\'');
        sb.append(", genreId=").append(genreId);
        sb.append(", genres=").append(genres);
        sb.append(", label='").append(labelName).append('\'');
        sb.append(", numberOfTracks=").append(numberOfTracks);
        sb.append(", duration=").append(duration);
        sb.append(", numberOfFans=").append(numberOfFans);
        sb.append(", rating=").append(rating);
        sb.append(", releaseDate='").append(releaseDate).append('\'');
        sb.append(", recordType='").append(label).append('\'');
        sb.append(", available=").append(available);
        sb.append(", trackList='").append(trackList).append('\'');
        sb.append(", explicitLyrics=").append(explicitLyrics);
        sb.append(", contributors=").append(contributors);
        sb.append(", artist=").append(artist);
        sb.append(", tracks=").append(tracks);
        sb.append('}');
        return sb.toString();
    }

    /**
     * True while the release date is less than 30 days ago.
     */
    @Override
    public Boolean isPublic() {
        // Whole days are found by integer division of the millisecond gap. A release 29.9 days old
        // gives 29 and returns true, while one exactly 30 days old gives 30 and returns false. A
        // release date in the future gives a negative gap and also returns true.
        final Date now = new Date();
        BaseDateTime last = AppUtils.parseDateTime(releaseDate);
        // The current time comes from java.util.Date and the release time from a Joda
        // BaseDateTime; both are epoch milliseconds, so they can be subtracted directly.
        long diff = now.getTime() - last.getMillis();
        return (diff / 1000 / 60 / 60 / 24) < 30;
    }
}
