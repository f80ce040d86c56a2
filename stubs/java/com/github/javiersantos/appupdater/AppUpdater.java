// Stand-in for AppUpdater (com.github.javiersantos:AppUpdater), which no registry serves: reads the
// JSON update feed with OkHttp and offers a newer version in a dialog.
package com.github.javiersantos.appupdater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.UpdateFrom;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdater {
    private static final String PREFS = "AppUpdater";
    private static final String KEY_SHOW = "prefAppUpdaterShow";

    private final Context context;
    private UpdateFrom updateFrom = UpdateFrom.JSON;
    private String updateJson;
    private String title = "Update available";
    private String content = "";
    private String dismissText = "Dismiss";
    private String doNotShowAgainText = "";

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdater setUpdateJSON(String url) {
        this.updateJson = url;
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(String title) {
        this.title = title;
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(String content) {
        this.content = content;
        return this;
    }

    public AppUpdater setButtonDismiss(int textRes) {
        this.dismissText = context.getString(textRes);
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        this.doNotShowAgainText = text;
        return this;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void start() {
        // Only the JSON feed is handled here; the library also checks sources such as Google Play,
        // GitHub and XML feeds.
        if (updateFrom != UpdateFrom.JSON || updateJson == null) return;
        if (!prefs().getBoolean(KEY_SHOW, true)) return;
        Request request = new Request.Builder().url(updateJson).get().build();
        new OkHttpClient.Builder().addInterceptor(app.network.BackendHosts.INSTANCE).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No feed, no prompt.
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) return;
                    JSONObject json = new JSONObject(body.string());
                    if (isNewer(json)) {
                        new Handler(Looper.getMainLooper()).post(() -> showDialog(json));
                    }
                } catch (Exception ignored) {
                    // A malformed feed is treated as no update.
                }
            }
        });
    }

    private boolean isNewer(JSONObject json) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        if (json.has("latestVersionCode")) {
            return json.getLong("latestVersionCode") > info.versionCode;
        }
        return compareVersions(json.optString("latestVersion", ""), info.versionName) > 0;
    }

    static int compareVersions(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parse(pa[i]) : 0;
            int y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private void showDialog(JSONObject json) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        StringBuilder message = new StringBuilder(content);
        JSONArray notes = json.optJSONArray("releaseNotes");
        if (notes != null) {
            for (int i = 0; i < notes.length(); i++) message.append("\n- ").append(notes.optString(i));
        }
        final String url = json.optString("url", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message.toString())
                .setPositiveButton("Update", (d, w) -> {
                    if (!url.isEmpty()) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton(dismissText, (d, w) -> d.dismiss());
        if (doNotShowAgainText != null && !doNotShowAgainText.isEmpty()) {
            builder.setNeutralButton(doNotShowAgainText,
                    (d, w) -> prefs().edit().putBoolean(KEY_SHOW, false).apply());
        }
        builder.show();
    }
}
