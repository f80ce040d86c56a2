/*
 * Deletes a download's row from the synced download items table by its Progress tag;
 * DownloadListener.onRemove runs it off the callback thread through AppUtils.runInBackground.
 */
package app.download;

import com.evderen.muzikna.repository.db.MusicDB;

public final class DownloadDeleteTask implements Runnable {
    public final DownloadListener listener;
    public final com.lzy.okgo.model.Progress download;

    public DownloadDeleteTask(DownloadListener listener, com.lzy.okgo.model.Progress download) {
        this.listener = listener;
        this.download = download;
    }
    @Override
    public final void run() {
        MusicDB.getInstance(listener.context).syncedDownloadItemsDao().deleteById(download.tag);
    }
}
