// Stand-in for OkServer's DownloadTask (com.lzy.net:okserver is not served): downloads one URL to
// <folder>/<fileName> with OkHttp on OkDownload's thread pool, resuming a partial file with a
// Range request, and reports start, progress, finish, error and removal to its listeners.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    public final Progress progress;
    public final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final GetRequest<File> request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Future<?> future;
    private volatile boolean removed;

    public DownloadTask(String tag, GetRequest<File> request) {
        this.request = request;
        Progress saved = DownloadManager.getInstance().get(tag);
        if (saved == null) {
            saved = new Progress();
            saved.tag = tag;
        } else if (saved.status == Progress.WAITING || saved.status == Progress.LOADING) {
            saved.status = Progress.PAUSE;
        }
        progress = saved;
        progress.url = request.getUrl();
        if (progress.folder == null) progress.folder = OkDownload.getInstance().getFolder();
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        if (!removed) DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public synchronized void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            postFinish(new File(progress.filePath));
            return;
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        save();
        // Only onStart is posted here, whereas OkServer also reports the waiting state through
        // onProgress before the task runs.
        post(Event.START, null);
        future = OkDownload.getInstance().getThreadPool().submit(this);
    }

    public synchronized void pause() {
        if (progress.status == Progress.WAITING) {
            if (future != null) future.cancel(false);
            progress.status = Progress.PAUSE;
            save();
            post(Event.PROGRESS, null);
        } else if (progress.status == Progress.LOADING) {
            // the running loop sees the new status, stops and reports it
            progress.status = Progress.PAUSE;
        }
    }

    public void remove(boolean deleteFile) {
        pause();
        removed = true;
        if (deleteFile && progress.filePath != null) new File(progress.filePath).delete();
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().getTaskMap().remove(progress.tag);
        post(Event.REMOVE, null);
    }

    @Override
    public void run() {
        synchronized (this) {
            if (progress.status != Progress.WAITING) return;
            progress.status = Progress.LOADING;
        }
        File folder = new File(progress.folder != null ? progress.folder : OkDownload.getInstance().getFolder());
        folder.mkdirs();
        // Without a fileName the file takes the tag as its name, whereas OkServer derives a name
        // from the response headers or the URL.
        File file = new File(folder, progress.fileName != null ? progress.fileName : progress.tag);
        progress.filePath = file.getAbsolutePath();
        // A missing partial file here makes the download start over from byte 0, whereas OkServer
        // reports a missing breakpoint file through onError.
        long start = file.exists() && file.length() == progress.currentSize ? progress.currentSize : 0;
        try (Response response = OkGo.getInstance().getOkHttpClient()
                .newCall(request.generateRequest(start)).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + progress.url);
            if (response.code() != 206) start = 0;
            ResponseBody body = response.body();
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.currentSize = start;
            long lastPost = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (progress.status != Progress.LOADING) {
                        save();
                        post(Event.PROGRESS, null);
                        return;
                    }
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= 300) {
                        lastPost = now;
                        save();
                        post(Event.PROGRESS, null);
                    }
                }
            }
            progress.totalSize = progress.currentSize;
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            save();
            postFinish(file);
        } catch (Throwable e) {
            if (progress.status != Progress.LOADING) return;
            progress.status = Progress.ERROR;
            progress.exception = e;
            save();
            post(Event.ERROR, null);
        }
    }

    private enum Event { START, PROGRESS, ERROR, FINISH, REMOVE }

    private void postFinish(File file) {
        post(Event.PROGRESS, null);
        post(Event.FINISH, file);
    }

    private void post(final Event event, final File file) {
        final ArrayList<DownloadListener> targets = new ArrayList<>(listeners.values());
        if (event == Event.REMOVE) listeners.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : targets) {
                    switch (event) {
                        case START: listener.onStart(progress); break;
                        case PROGRESS: listener.onProgress(progress); break;
                        case ERROR: listener.onError(progress); break;
                        case FINISH: listener.onFinish(file, progress); break;
                        case REMOVE: listener.onRemove(progress); break;
                    }
                }
            }
        });
    }
}
