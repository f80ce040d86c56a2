/*
 * Holds the artists from the JSON key value behind the ResultList interface; setItems appends to
 * the current list, while setArtists replaces the list outright.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.api.ResultList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArtistList implements Serializable, ResultList<Artist> {

    @SerializedName("total")
    @Expose
    private Integer total;

    @SerializedName("next")
    @Expose
    private String next;

    @SerializedName("value")
    @Expose
    private List<Artist> artists = new ArrayList<>();

    @Override
    public void setItems(ArrayList<Artist> items) {
        artists.addAll(items);
    }

    @Override
    public ArrayList<Artist> getItems() {
        // Returns the live list, so changes made by the caller show up in this object.
        return (ArrayList<Artist>) artists;
    }

    public List<Artist> getArtists() {
        return artists;
    }

    public void setArtists(List<Artist> artists) {
        this.artists = artists;
    }
}
