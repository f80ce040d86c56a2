/*
 * Stores a download's progress as a whole percentage for its tag. The cast truncates, so 0.999
 * becomes 99, and 100 is written only by ProgressCompleteTask.
 */
package app.download;

import com.evderen.muzikna.repository.db.MusicDB;

public final class ProgressUpdateTask implements Runnable {

    public final DownloadListener listener;
    public final com.lzy.okgo.model.Progress download;

    public ProgressUpdateTask(DownloadListener listener, com.lzy.okgo.model.Progress download) {
        this.listener = listener;
        this.download = download;
    }

    @Override
    public final void run() {
        MusicDB.getInstance(listener.context).syncedDownloadItemsDao().updatePercentage(download.tag, (int) (download.fraction * 100));
    }
}
