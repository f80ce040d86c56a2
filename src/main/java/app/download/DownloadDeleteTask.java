package app.download;

import com.evderen.muzikna.repository.db.MusicDB;

public final class DownloadDeleteTask implements Runnable {
    public final DownloadListener listener;
    public final c.k.a.f.c_2 download;

    public DownloadDeleteTask(DownloadListener listener, c.k.a.f.c_2 download) {
        this.listener = listener;
        this.download = download;
    }
    @Override
    public final void run() {
        // Drops the stored row under the same key that progress updates write to.
        MusicDB.getInstance(listener.context).syncedDownloadItemsDao().deleteById(download.f);
    }
}
