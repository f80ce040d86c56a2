/*
 * Builds a track's local file names from its entity id. For id 42 the audio is <downloads
 * dir>/42_track and the cover is 42_image in the same directory.
 */
package app.download;

import app.cache.storage.impl.AppPreferences;
import app.model.Track;

import java.io.File;

public class DownloadPaths {
    public static String getTrackPath(Track trackDraft) {
        return AppPreferences.getInstance().getDownloadsPath() + File.separator
                + trackDraft.getEntityId() + "_track";
    }


    public static String getImageName(Track trackDraft) {
        return trackDraft.getEntityId() + "_image";
    }

    public static String getImagePath(Track trackDraft) {
        return AppPreferences.getInstance().getDownloadsPath() + File.separator
                + getImageName(trackDraft);
    }
}
