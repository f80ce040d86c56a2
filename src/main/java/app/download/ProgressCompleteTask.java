package app.download;

import com.evderen.muzikna.repository.db.MusicDB;

public final class ProgressCompleteTask implements java.lang.Runnable {

    public final app.download.DownloadListener listener;
    public final c.k.a.f.c_2 download;

    public ProgressCompleteTask(DownloadListener listener, c.k.a.f.c_2 download) {
        this.listener = listener;
        this.download = download;
    }

    @Override
    public final void run() {
        // Writes 100 outright rather than the download's own value, so a finished item always
        // reads full.
        MusicDB.getInstance(listener.context).syncedDownloadItemsDao().updateProgress(download.f, 100);
    }
}
