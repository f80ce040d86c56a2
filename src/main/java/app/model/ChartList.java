/*
 * Holds the list under the JSON key value as ObjectIdsRequest entries; the list stays null when
 * the key is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChartList implements Serializable {

    @SerializedName("value")
    @Expose
    private List<ObjectIdsRequest> items = null;

    public List<ObjectIdsRequest> getItems() {
        return items;
    }

}
