/*
 * Holds one page of playlists decoded from JSON, with the paging values limit, offset and total
 * plus a success flag, a status code and an error object. As a ResultList it hands out the
 * playlists as an ArrayList and accepts further items, which are appended to the current list.
 */
package app.model;

import app.api.ResultList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlaylistPage implements ResultList<Playlist> {
    /**
     * Starts as an empty ArrayList, so setItems can append before any JSON has been read.
     */
    @Expose
    @SerializedName("value")
    private List<Playlist> playlists = new ArrayList<>();
    @Expose
    @SerializedName("limit")
    private Integer limit;
    @Expose
    @SerializedName("offset")
    private Integer offset;
    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("responseStatusCode")
    private String responseStatusCode;
    @Expose
    @SerializedName("error")
    private Object error;

    /**
     * Appends rather than replaces, so two calls accumulate both batches in order.
     */
    @Override
    public void setItems(ArrayList<Playlist> items) {
        this.playlists.addAll(items);
    }


    public List<Playlist> getPlaylistList() {
        return playlists;
    }

    /**
     * Gson decodes List fields into ArrayList, so the cast holds both for decoded pages and for
     * the initial empty list.
     */
    @Override
    public ArrayList<Playlist> getItems() {
        return (ArrayList<Playlist>) playlists;
    }

    /**
     * Prints only the number of playlists, not their contents.
     */
    @Override
    public String toString() {
        return "PlayLists{" +
                "playlists count=" + playlists.size() +
                ", limit=" + limit +
                ", offset=" + offset +
                ", total=" + total +
                ", success=" + success +
                ", responseStatusCode='" + responseStatusCode + '\'' +
                ", error=" + error +
                '}';
    }
}
