/*
 * Holds the albums from the JSON key value behind the ResultList interface; setItems appends to
 * the existing list rather than replacing it, and getItems returns that same live list cast to
 * ArrayList.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.api.ResultList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumList implements Serializable, ResultList<Album> {

    @SerializedName("value")
    @Expose
    private List<Album> albums = new ArrayList<>();

    @Override
    public void setItems(ArrayList<Album> items) {
        albums.addAll(items);
    }

    @Override
    public ArrayList<Album> getItems() {
        return (ArrayList<Album>) albums;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
