/*
 * Wraps a track list read from the JSON key "value" together with a checksum. The list starts
 * empty, and only the list has a getter.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrackBundle implements Serializable {
    @Expose
    @SerializedName("value")
    private List<Track> tracks = new ArrayList<>();
    @Expose
    @SerializedName("checksum")
    private String checksum;

    public List<Track> getTracks() {
        return tracks;
    }
}
