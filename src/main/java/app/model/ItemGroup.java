/*
 * Holds a group decoded from JSON: an untyped item list plus a type and a name string. The items
 * start as null, and they are the only part that can be replaced after decoding.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemGroup implements Serializable {
    @Expose
    @SerializedName("items")
    private List items = null;
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("name")
    private String name = "";

    public List getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
