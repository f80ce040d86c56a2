/*
 * Models a playlist decoded from JSON through Gson annotations, as a MediaCollection that Matcher
 * can also compare field by field. Besides plain getters and setters, it builds localized info
 * strings from track, duration and fan counts using plural resources and the separator symbol.
 * getInfoLine relies on the stored track count, while getLocalizedTitle and getTrackCountText
 * prefer the size of the loaded track list. A copy constructor duplicates every field, and matches
 * compares them all after an equals check.
 */
package app.model;

import android.content.Context;

import app.api.Matcher;
import app.model.base.MediaCollection;
import app.onesignal.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evderen.muzikna.R;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Playlist extends MediaCollection implements Serializable, Matcher {
    /**
     * Boxed, so it is null when the key is absent. getInfoLine then skips the fans text, while
     * getLocalizedTitle also skips it for zero.
     */
    @Expose
    @SerializedName("fans")
    private Integer fanCount;
    /**
     * Null when absent. getTrackCount reports that as 0, but getLocalizedTitle checks the field
     * itself and omits the tracks text when it is null and no tracks are loaded.
     */
    @Expose
    @SerializedName("nbTracks")
    private Integer trackCount;
    /**
     * Starts at 0, which getLocalizedTitle treats as "no duration segment". setDuration(null)
     * instead makes getLocalizedTitle return an empty string.
     */
    @Expose
    @SerializedName("duration")
    private Integer duration = 0;
    @Expose
    @SerializedName("creationDate")
    private String creationDate;
    @Expose
    @SerializedName("creator")
    private UserProfile creator;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * The JSON key "public" is a Java keyword, so the field carries a different name.
     */
    @Expose
    @SerializedName("public")
    private Boolean isPublic;
    @Expose
    @SerializedName("featured")
    private Boolean featured;
    @Expose
    @SerializedName("isLovedTrack")
    private Boolean lovedTrack;
    /**
     * Also returned by isAvailableOffline as the offline flag, so null means unknown there.
     */
    @Expose
    @SerializedName("favorite")
    private Boolean favorite;
    @Expose
    @SerializedName("collaborative")
    private Boolean collaborative;
    @Expose
    @SerializedName("rating")
    private Integer rating;
    @Expose
    @SerializedName("unseenTrackCount")
    private Integer unseenTrackCount;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("share")
    private String share;
    @Expose
    @SerializedName("picture")
    private String picture;
    @Expose
    @SerializedName("pictureSmall")
    private String pictureSmall;
    @Expose
    @SerializedName("pictureMedium")
    private String pictureMedium;
    @Expose
    @SerializedName("pictureBig")
    private String pictureBig;
    @Expose
    @SerializedName("pictureXl")
    private String pictureXl;
    @Expose
    @SerializedName("checksum")
    private String checksum;
    @Expose
    @SerializedName("tracklist")
    private String tracklist;
    /**
     * May be null or empty. The count texts then fall back to trackCount or to an empty string.
     */
    @Expose
    @SerializedName("tracks")
    private List<Track> tracks;

    public String getPicture() {
        return picture;
    }

    public String getPictureBig() {
        return pictureBig;
    }

    public String getPictureMedium() {
        return pictureMedium;
    }

    public String getPictureSmall() {
        return pictureSmall;
    }

    public String getPictureXl() {
        return pictureXl;
    }

    /**
     * The tracks part always appears, using getTrackCount, so a missing count reads as zero
     * tracks. The fans part is appended after " <separator> " whenever fanCount is non-null,
     * including 0. Example: trackCount 12, fanCount 300 gives the 12-tracks text, the separator,
     * then the 300-fans text; with fanCount null only the tracks text is returned.
     */
    public String getInfoLine(Context context) {
        String s = AppUtils.getQuantityStringCompat(context, R.plurals.tracks_count, getTrackCount(), getTrackCount());
        if (this.fanCount != null) {
            s += " " + context.getString(R.string.info_separator_symbol) + " " + AppUtils.getQuantityStringCompat(context, R.plurals.fans_count, this.fanCount, this.fanCount);
        }
        return s;
    }

    /**
     * Never returns null: an absent count becomes 0.
     */
    public Integer getTrackCount() {
        if (trackCount != null)
            return trackCount;
        return 0;
    }

    public Integer getRating() {
        return rating;
    }

    public String getShare() {
        return share;
    }

    public String getTracklist() {
        return tracklist;
    }

    public Integer getUnseenTrackCount() {
        return unseenTrackCount;
    }

    public Boolean getPublic() {
        return isPublic;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCollaborative(Boolean collaborative) {
        this.collaborative = collaborative;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreator(UserProfile creator) {
        this.creator = creator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setFanCount(Integer fanCount) {
        this.fanCount = fanCount;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLovedTrack(Boolean lovedTrack) {
        this.lovedTrack = lovedTrack;
    }

    public void setTrackCount(Integer t) {
        this.trackCount = t;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Sets only the id. Duration keeps its default of 0 and every other field stays null.
     */
    public Playlist(String id) {
        this.id = id;
    }

    /**
     * Gson builds instances through a no-argument constructor when one exists, so decoded
     * playlists without a duration key keep the initializer value 0.
     */
    public Playlist() {
    }

    /**
     * Labels fields with their JSON key names where those differ (nbTracks, fans, isLovedTrack).
     * creator and tracks print through their own toString.
     */
    @Override
    public String toString() {
        return "PlayList{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", featured=" + featured +
                ", duration=" + duration +
                ", isLovedTrack=" + lovedTrack +
                ", favorite=" + favorite +
                ", collaborative=" + collaborative +
                ", rating=" + rating +
                ", nbTracks=" + trackCount +
                ", unseenTrackCount=" + unseenTrackCount +
                ", fans=" + fanCount +
                ", link='" + link + '\'' +
                ", share='" + share + '\'' +
                ", picture='" + picture + '\'' +
                ", pictureSmall='" + pictureSmall + '\'' +
                ", pictureMedium='" + pictureMedium + '\'' +
                ", pictureBig='" + pictureBig + '\'' +
                ", pictureXl='" + pictureXl + '\'' +
                ", checksum='" + checksum + '\'' +
                ", tracklist='" + tracklist + '\'' +
                ", creationDate='" + creationDate + '\'' +
                ", creator=" + creator +
                ", tracks=" + tracks +
                ", isPublic=" + isPublic +
                '}';
    }

    /**
     * Copies each declared field one by one. creator and tracks are reference assignments, so the
     * copy shares the same UserProfile and list objects with the source. A new field must be added
     * here, in toString and in matches to be carried over, printed and compared.
     */
    public Playlist(Playlist playlist) {
        id = playlist.id;
        title = playlist.title;
        description = playlist.description;
        featured = playlist.featured;
        duration = playlist.duration;
        lovedTrack = playlist.lovedTrack;
        favorite = playlist.favorite;
        collaborative = playlist.collaborative;
        rating = playlist.rating;
        trackCount = playlist.trackCount;
        unseenTrackCount = playlist.unseenTrackCount;
        fanCount = playlist.fanCount;
        link = playlist.link;
        share = playlist.share;
        picture = playlist.picture;
        pictureSmall = playlist.pictureSmall;
        pictureMedium = playlist.pictureMedium;
        pictureBig = playlist.pictureBig;
        pictureXl = playlist.pictureXl;
        checksum = playlist.checksum;
        tracklist = playlist.tracklist;
        creationDate = playlist.creationDate;
        creator = playlist.creator;
        tracks = playlist.tracks;
        isPublic = playlist.isPublic;
    }

    @Override
    public String getEntityId() {
        return id;
    }

    /**
     * The small picture is the entity image. The other sizes are reachable only through their own
     * getters.
     */
    @Override
    public String getImageUrl() {
        return pictureSmall;
    }


    /**
     * A fixed type string, unlike MediaSummary, which returns the kind it read from JSON.
     */
    @Override
    public String getEntityType() {
        return "Playlist";
    }

    // Track count, duration and fan count joined by the separator symbol.
    @Override
    public String getLocalizedTitle(Context context) {
        // A null duration returns early, so no tracks or fans text is produced even if those
        // counts are known.
        if (this.duration == null) {
            return "";
        }
        String duration = "";
        // A zero duration is not formatted, so it adds no duration segment.
        if (this.duration != 0) {
            duration = AppUtils.formatPeriod(this.duration, context);
        }
        // The separator is padded with a space on each side and reused before the duration and
        // before the fans.
        String s = " " + context.getString(R.string.info_separator_symbol) + " ";
        String durationSuffix = "";
        if (!duration.isEmpty())
            durationSuffix = s + duration;
        // If neither loaded tracks nor trackCount is available, the text is only the formatted
        // duration, or empty when the duration is 0.
        String durationText = duration;

        // Loaded tracks win over the stored trackCount. Example: 3 loaded tracks, trackCount 10,
        // duration 600 gives the 3-tracks text, the separator, then the formatted period of 600.
        if (AppUtils.isNotEmptyList(tracks)) {
            durationText = AppUtils.getQuantityStringCompat(context, R.plurals.tracks_count, tracks.size(), tracks.size()) + durationSuffix;
        } else if (trackCount != null) {
            durationText = AppUtils.getQuantityStringCompat(context, R.plurals.tracks_count, trackCount, trackCount) + durationSuffix;
        }
        // Fans are added only when above zero. If the text is still empty at this point (no
        // tracks, no count, duration 0), the result begins with the separator.
        if (fanCount != null && fanCount > 0)
            durationText += s + AppUtils.getQuantityStringCompat(context, R.plurals.fans_count, fanCount, fanCount);
        return durationText;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Returns an empty string rather than null when no creator is set.
     */
    public String getOwnerName() {
        if (creator != null) {
            return creator.getName();
        }
        return "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reports the favorite flag, which may be null.
     */
    @Override
    public Boolean isAvailableOffline() {
        return this.favorite;
    }

    /**
     * Returns the stored list itself, so changes made by callers affect this playlist.
     */
    @Override
    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public String getChecksum() {
        return checksum;
    }

    @Override
    public Boolean isPublic() {
        return isPublic;
    }

    public void setUnseenTrackCount(Integer unseenTrackCount) {
        this.unseenTrackCount = unseenTrackCount;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setTracklist(String tracklist) {
        this.tracklist = tracklist;

    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setPublic(Boolean aPublic) {
        isPublic = aPublic;
    }

    public void setPictureXl(String pictureXl) {
        this.pictureXl = pictureXl;
    }

    public void setPictureSmall(String pictureSmall) {
        this.pictureSmall = pictureSmall;
    }

    public void setPictureMedium(String pictureMedium) {
        this.pictureMedium = pictureMedium;
    }

    public void setPictureBig(String pictureBig) {
        this.pictureBig = pictureBig;
    }

    public Boolean isCollaborative() {
        return collaborative;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public UserProfile getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getFanCount() {
        return fanCount;
    }

    public Boolean isFeatured() {
        return featured;
    }

    public String getLink() {
        return link;
    }

    public Boolean isLovedTrack() {
        return lovedTrack;
    }

    /**
     * Counts only loaded tracks and ignores trackCount, unlike getLocalizedTitle. It returns an
     * empty string whenever AppUtils.isNotEmptyList rejects the list.
     */
    public String getTrackCountText(Context context) {
        if (AppUtils.isNotEmptyList(tracks)) {
            return AppUtils.getQuantityStringCompat(context, R.plurals.tracks_count, tracks.size(), tracks.size());
        }
        return "";
    }

    /**
     * The same reference matches at once, and any non-Playlist fails. An object that fails equals
     * also fails, so only objects that pass equals go on to have every field compared.
     */
    @Override
    public boolean matches(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Playlist)) {
            return false;
        }
        if (!this.equals(obj)) {
            return false;
        }
        Playlist o = (Playlist) obj;
        // tracks are compared with List equality, which checks the elements pairwise through Track
        // equals. creator is compared through UserProfile equals.
        return id.equals(o.id) &&
                Objects.equals(title, o.title) &&
                Objects.equals(description, o.description) &&
                Objects.equals(featured, o.featured) &&
                Objects.equals(duration, o.duration) &&
                Objects.equals(lovedTrack, o.lovedTrack) &&
                Objects.equals(favorite, o.favorite) &&
                Objects.equals(collaborative, o.collaborative) &&
                Objects.equals(rating, o.rating) &&
                Objects.equals(trackCount, o.trackCount) &&
                Objects.equals(unseenTrackCount, o.unseenTrackCount) &&
                Objects.equals(fanCount, o.fanCount) &&
                Objects.equals(link, o.link) &&
                Objects.equals(share, o.share) &&
                Objects.equals(picture, o.picture) &&
                Objects.equals(pictureSmall, o.pictureSmall) &&
                Objects.equals(pictureMedium, o.pictureMedium) &&
                Objects.equals(pictureBig, o.pictureBig) &&
                Objects.equals(pictureXl, o.pictureXl) &&
                Objects.equals(checksum, o.checksum) &&
                Objects.equals(tracklist, o.tracklist) &&
                Objects.equals(creationDate, o.creationDate) &&
                Objects.equals(creator, o.creator) &&
                Objects.equals(tracks, o.tracks) &&
                Objects.equals(isPublic, o.isPublic);
    }
}
