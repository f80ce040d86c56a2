package app.download;

import com.evderen.muzikna.repository.db.MusicDB;

public final class ProgressUpdateTask implements Runnable {

    public final DownloadListener listener;
    public final c.k.a.f.c_2 download;

    public ProgressUpdateTask(DownloadListener listener, c.k.a.f.c_2 download) {
        this.listener = listener;
        this.download = download;
    }

    @Override
    public final void run() {
        // Progress is stored truncated to a whole percent: 0.426 becomes 42, never rounded up.
        MusicDB.getInstance(listener.context).syncedDownloadItemsDao().updateProgress(download.f, (int) (download.k * 100));
    }
}
