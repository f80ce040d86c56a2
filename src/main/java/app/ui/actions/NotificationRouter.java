/*
 * Turns the extra data of an opened push notification into a Bundle and starts the router activity
 * with it, whether or not a content id was found.
 */
package app.ui.actions;

import android.content.Context;
import android.os.Bundle;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import com.evderen.muzikna.ui.startup.RouterActivity;

import org.json.JSONObject;

/**
 * Opens the router screen with the first content id found in an opened notification.
 */
public class NotificationRouter implements OneSignal.OSNotificationOpenedHandler {

    public final Context context;

    public NotificationRouter(Context context) {
        this.context = context;
    }


    @Override
    public void notificationOpened(OSNotificationOpenedResult event) {
        JSONObject data = event.getNotification().getAdditionalData();

        // These stay empty when the notification has no extra data, and are then handled the same
        // as missing keys.
        String playlistId = "";
        String albumId = "";
        String artistId = "";

        if (data != null) {
            // optString returns the null fallback for an absent key, so each id may end up null,
            // empty or set.
            playlistId = data.optString("playlist_id", null);
            albumId = data.optString("album_id", null);
            artistId = data.optString("artist_id", null);
        }

        Bundle bundle = new Bundle();
        boolean hasData = true;

        // Precedence is playlist, then album, then artist: when both playlist_id and album_id are
        // present, only playlist_id is put in the bundle.
        if (playlistId == null || playlistId.isEmpty()) {
            if (albumId == null || albumId.isEmpty()) {
                if (artistId == null || artistId.isEmpty()) {
                    hasData = false;
                } else {
                    bundle.putString("artist_id", artistId);
                }
            } else {
                bundle.putString("album_id", albumId);
            }
        } else {
            bundle.putString("playlist_id", playlistId);
        }

        // The router activity always starts; has_notification_data is false only when none of the
        // three ids is usable.
        bundle.putBoolean("has_notification_data", hasData);
        RouterActivity.Companion.start(context, bundle);

    }
}
