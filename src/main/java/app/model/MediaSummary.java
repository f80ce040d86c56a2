/*
 * Carries a compact media record (kind, id, small cover, title, extra info text) set by a
 * five-argument constructor and exposed through the MediaEntity accessors. Each accessor returns
 * one field directly, and every field defaults to an empty string.
 */
package app.model;

import android.content.Context;

import app.model.base.MediaEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaSummary extends MediaEntity {
    @SerializedName("objectName")
    @Expose
    private String objectName = "";
    @SerializedName("id")
    @Expose
    private String id = "";
    @SerializedName("coverSmall")
    @Expose
    private String coverSmall = "";
    @SerializedName("title")
    @Expose
    private String title = "";
    /**
     * Read from the JSON key moreInfoString. It serves both getMoreInfo and getLocalizedTitle.
     */
    @SerializedName("moreInfoString")
    @Expose
    private String moreInfo = "";

    public MediaSummary(String objectName, String id, String coverSmall, String title, String moreInfo) {
        this.objectName = objectName;
        this.id = id;
        this.coverSmall = coverSmall;
        this.title = title;
        this.moreInfo = moreInfo;
    }

    /**
     * Offline state is not tracked for summaries, so this returns a null Boolean. Callers must
     * check for null before unboxing it.
     */
    @Override
    public Boolean isAvailableOffline() {
        return null;
    }

    @Override
    public String getEntityId() {
        return id;
    }

    @Override
    public String getImageUrl() {
        return coverSmall;
    }


    @Override
    public String getEntityType() {
        return objectName;
    }

    /**
     * Returns the extra info text rather than a title, the same value that getMoreInfo gives.
     */
    @Override
    public String getLocalizedTitle(Context context) {
        return moreInfo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

}
