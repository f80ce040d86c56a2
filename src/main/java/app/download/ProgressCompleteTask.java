/*
 * Marks a finished download as 100 percent in the synced download items table by its tag;
 * DownloadListener.onFinish runs it in the background.
 */
package app.download;

import com.evderen.muzikna.repository.db.MusicDB;

public final class ProgressCompleteTask implements java.lang.Runnable {

    public final app.download.DownloadListener listener;
    public final com.lzy.okgo.model.Progress download;

    public ProgressCompleteTask(DownloadListener listener, com.lzy.okgo.model.Progress download) {
        this.listener = listener;
        this.download = download;
    }

    @Override
    public final void run() {
        MusicDB.getInstance(listener.context).syncedDownloadItemsDao().updatePercentage(download.tag, 100);
    }
}
