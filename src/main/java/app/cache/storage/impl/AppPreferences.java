/*
 * Reads and writes app settings in the default SharedPreferences for the given Context, with keys
 * taken from string resources, apart from the raw keys that write/read take for SettingsStore.
 * Each setter opens a new editor, stores one value and calls apply(), which updates the in-memory
 * values at once and writes to disk asynchronously. Playback modes are kept as enum ordinals and
 * user data as Gson JSON.
 */
package app.cache.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import app.cache.storage.api.SettingsStore;
import app.model.UserProfile;

import com.evderen.muzikna.R;
import com.evderen.muzikna.helpers.customview.ShuffleButton;
import com.evderen.muzikna.helpers.customview.ToggleRepeatButton;

public class AppPreferences implements SettingsStore {
    public Context context;
    public static AppPreferences instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Gson gson;

    public AppPreferences(Context context) {
        this.context = context;
        gson = new Gson();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * Returns the static field as it stands; the constructor never sets it, so it stays null until
     * other code assigns it.
     */
    public static AppPreferences getInstance() {
        return instance;
    }

    /** True until the intro has been marked shown. */
    public boolean canShowIntro() {
        return !preferences.getBoolean(getStringRes(R.string.key_prefrence_on_boarding), false);
    }

    public boolean getSyncDownloads() {
        return preferences.getBoolean(getStringRes(R.string.key_sync_downloads), false);
    }

    /**
     * Passing false clears the flag, so canShowIntro() returns true again.
     */
    public void setOnBoardingShown(boolean status) {
        editor = preferences.edit();
        editor.putBoolean(getStringRes(R.string.key_prefrence_on_boarding), status);
        editor.apply();
    }

    /**
     * Uses the downloads_path resource string as the key and falls back to the app's internal
     * files directory when no path is stored.
     */
    public String getDownloadsPath() {
        SharedPreferences downloadPathPreference =
                PreferenceManager.getDefaultSharedPreferences(context);
        return downloadPathPreference.getString(context.getString(R.string.downloads_path),
                context.getFilesDir().getAbsolutePath());
    }

    /**
     * The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException.
     */
    public void setSyncDownloads(Boolean precondition) {
        editor = preferences.edit();
        editor.putBoolean(getStringRes(R.string.key_sync_downloads), precondition);
        editor.apply();
    }


    /**
     * Stores the Gson JSON of data under key_user_data.
     */
    public void setUserData(UserProfile data) {
        final String json = new Gson().toJson(data);
        editor = preferences.edit();
        editor.putString(getStringRes(R.string.key_user_data), json);
        editor.apply();
    }


    /**
     * Stores the enum's ordinal, so reordering the ShuffleState constants changes what earlier
     * saved values map back to.
     */
    public void setShuffleState(ShuffleButton.ShuffleState shuffleState) {
        editor = preferences.edit();
        editor.putInt(context.getString(R.string.key_shuffle_state), shuffleState.ordinal());
        editor.apply();
    }

    /**
     * Returns a saved RepeatState ordinal, or 1 when no value has been saved.
     */
    public int getRepeatState() {
        return preferences.getInt(context.getString(R.string.key_repeat_state), 1);
    }

    public void setRepeatState(ToggleRepeatButton.RepeatState repeatState) {
        editor = preferences.edit();
        editor.putInt(context.getString(R.string.key_repeat_state), repeatState.ordinal());
        editor.apply();
    }

    public final String getStringRes(int resId) {
        return context.getString(resId);
    }

    @Override
    public void write(String key, String value, Context cc) {
        editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The Context argument is not used; a missing key yields an empty String, never null.
     */
    @Override
    public String read(String key, Context cc) {
        return preferences.getString(key, "");
    }

}
