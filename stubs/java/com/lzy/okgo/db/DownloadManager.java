// Stand-in for OkGo's download table (com.lzy.net:okgo is not served): keeps each Progress by tag,
// in memory and, once OkGo is initialised with a context, in SharedPreferences as JSON.
package com.lzy.okgo.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.util.HashMap;
import java.util.Map;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, Progress> cache = new HashMap<>();
    private final Gson gson = new Gson();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * OkGo keeps downloads in an SQLite table, but this stub writes nothing to disk until
     * OkGo.init has supplied a context.
     */
    private SharedPreferences prefs() {
        Context context = OkGo.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("okgo_download", Context.MODE_PRIVATE);
    }

    public synchronized Progress get(String tag) {
        if (tag == null) return null;
        Progress progress = cache.get(tag);
        if (progress == null) {
            SharedPreferences prefs = prefs();
            String json = prefs == null ? null : prefs.getString(tag, null);
            if (json != null) {
                progress = gson.fromJson(json, Progress.class);
                cache.put(tag, progress);
            }
        }
        return progress;
    }

    public synchronized void replace(Progress progress) {
        cache.put(progress.tag, progress);
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().putString(progress.tag, gson.toJson(progress)).apply();
    }

    public synchronized void delete(String tag) {
        if (tag == null) return;
        cache.remove(tag);
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().remove(tag).apply();
    }
}
