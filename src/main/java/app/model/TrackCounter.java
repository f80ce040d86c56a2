/*
 * Pairs a track id and a playlist id with an int count that starts at 1. The ids are fixed at
 * construction and only the count can change. Fields map to JSON keys through SerializedName only,
 * without Expose.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TrackCounter {
    @SerializedName("trackId")
    private String trackId;
    @SerializedName("playlistId")
    private String playlistId;
    @SerializedName("count")
    private int count = 1;

    public TrackCounter(String trackId, String playlistId) {
        this.trackId = trackId;
        this.playlistId = playlistId;
    }

    public int getCount() {
        return count;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
