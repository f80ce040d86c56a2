/*
 * Gson deserializer that picks an entry's shape from its JSON: objects with a "value" member
 * become a single entity parsed as the runtime class of the stored template, and the others become
 * an ItemGroup whose items are parsed again with a list type chosen by the "type" field. All
 * parsing goes through the client's gson instance.
 */
package app.cache.auth;

import app.model.ItemGroup;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class MediaItemDeserializer implements JsonDeserializer {
    public final MusicApiClient api;
    /**
     * Only the runtime class of this object is used; its field values never reach the result.
     */
    public final Serializable type;

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Serializable mediaEntity;
        MusicApiClient api2 = this.api;
        Serializable type2 = this.type;
        JsonObject jsonObject = json.getAsJsonObject();
        if (!jsonObject.has("value")) {
            // grouped entry: the "items" array is typed by the "type" field
            ItemGroup itemGroup = api2.gson.fromJson(json, ItemGroup.class);
            mediaEntity = itemGroup;
            List items = new ArrayList();
            JsonElement jsonArray = jsonObject.get("items");
            // "Album" uses the AlbumListTypeToken type and "Playlist" the ArtistListTypeToken
            // type; any other type value leaves the group as first parsed, with no setItems call.
            if (jsonObject.get("type").getAsString().equals("Album")) {
                itemGroup.setItems((List) api2.gson.fromJson(jsonArray.getAsJsonArray(), new AlbumListTypeToken(api2).getType()));
            } else if (jsonObject.get("type").getAsString().equals("Playlist")) {
                itemGroup.setItems((List) api2.gson.fromJson(jsonArray.getAsJsonArray(), new ArtistListTypeToken(api2).getType()));
            }
        } else {
            // single entry wrapped in "value", parsed as the class of the template object
            mediaEntity = (Serializable) api2.gson.fromJson(jsonObject.get("value").getAsJsonObject(), type2.getClass());
        }
        return mediaEntity;
    }

    public MediaItemDeserializer(MusicApiClient musicApiClient, Serializable serializable) {
        this.api = musicApiClient;
        this.type = serializable;
    }
}
