/*
 * Holds the genres from the JSON key value behind the ResultList interface; setItems appends
 * rather than replaces, and getItems returns the same live list cast to ArrayList.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.api.ResultList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GenreList implements Serializable, ResultList<Genre> {

    @SerializedName("value")
    @Expose
    private List<Genre> genres = new ArrayList<>();

    @Override
    public void setItems(ArrayList<Genre> items) {
        genres.addAll(items);
    }

    @Override
    public ArrayList<Genre> getItems() {
        return (ArrayList<Genre>) genres;
    }

    public List<Genre> getGenres() {
        return genres;
    }
}
