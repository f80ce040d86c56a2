/*
 * Gson request body that pairs a type string, written under the key "pType", with a list of
 * integer object ids.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ObjectIdsRequest implements Serializable {

    @Expose
    @SerializedName("pType")
    private String type;
    @Expose
    @SerializedName("objectIds")
    private List<Integer> objectIds = null;

    public List<Integer> getObjectIds() {
        return objectIds;
    }

    public void setObjectIds(List<Integer> objectIds) {
        this.objectIds = objectIds;
    }

    public void setType(String type) {
        this.type = type;
    }
}
