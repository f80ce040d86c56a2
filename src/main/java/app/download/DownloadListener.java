/*
 * Receives OkDownload callbacks for track tasks and sends each one to three places: the foreground
 * notification through DownloadNotifier, the synced download items table through background tasks,
 * and an EventBus DownloadItemId event that carries the task's tag. Database writes go through
 * AppUtils.runInBackground with ErrorConsumer, which keeps them off the callback thread.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.onesignal.util.AppUtils;

import com.evderen.muzikna.R;
import com.evderen.muzikna.helpers.LowStorageException;
import com.evderen.muzikna.helpers.download.DownloadService;
import com.lzy.okgo.model.Progress;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;

public class DownloadListener extends com.lzy.okserver.download.DownloadListener {
    public DownloadNotifier notifier;
    public Context context;
    public Toast toast = null;


    public DownloadListener(Context context, DownloadNotifier notifier) {
        super("DownloadListener");
        this.context = context;
        this.notifier = notifier;
    }

    @Override
    public void onStart(Progress download) {
        notifier.showProgressNotification(download);
    }

    @Override
    public void onProgress(Progress download) {
        EventBus.getDefault().post(new DownloadItemId(download.tag));
        // Writes the truncated percentage for this tag in the background; the notification is
        // rebuilt on every progress callback.
        AppUtils.runInBackground(new ProgressUpdateTask(this, download), ErrorConsumer.INSTANCE);
        notifier.showProgressNotification(download);

    }

    @Override
    public void onRemove(Progress download) {
        notifier.cancelNotification();
        AppUtils.runInBackground(new DownloadDeleteTask(this, download), ErrorConsumer.INSTANCE);
        EventBus.getDefault().post(new DownloadItemId(download.tag));
    }

    @Override
    public void onError(Progress download) {
        int text = R.string.couldnt_download_filte_msg;
        // A LowStorageException, a FileNotFoundException, or any message that mentions "space"
        // selects the low-storage text, and everything else keeps the generic one. This check
        // assumes the exception is non-null.
        if (download.exception instanceof LowStorageException ||
                download.exception instanceof FileNotFoundException ||
                (download.exception.getMessage() != null && download.exception.getMessage().contains("space"))) {
            text = R.string.low_storage_download_stopped;
        }
        // Cancelling the previous toast keeps a burst of failures from queuing one toast each.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, context.getString(text), Toast.LENGTH_SHORT);
        toast.show();
        Logger.e("" + download.exception.getMessage());

        notifier.cancelNotification();
    }

    @Override
    public void onFinish(File track, Progress download) {
        File trackFile = (File) track;
        // Free space is checked again after each finished file, and below the 200 MB threshold the
        // DownloadService is stopped. The finished file is still recorded as 100 percent below.
        if (!DownloadHelper.hasEnoughStorage()) {
            Toast.makeText(context, context.getString(R.string.low_storage_download_stopped), Toast.LENGTH_SHORT).show();
            context.stopService(new Intent(context, DownloadService.class));
        }
        AppUtils.runInBackground(new ProgressCompleteTask(this, download), ErrorConsumer.INSTANCE);
        EventBus.getDefault().post(new DownloadItemId(download.tag));
        notifier.cancelNotification();
    }
}
