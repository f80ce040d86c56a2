/*
 * Holds ItemGroup entries from the JSON key value; the list starts empty, and the class does not
 * implement Serializable.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MediaList {

    @SerializedName("value")
    @Expose
    private List<ItemGroup> items = new ArrayList<>();

    public List<ItemGroup> getItems() {
        return items;
    }

}
