package app.download;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.AppExecutors;

import app.onesignal.util.d;
import c.k.b.b.a_2;

import com.evderen.muzikna.R;
import com.evderen.muzikna.helpers.LowStorageException;
import com.evderen.muzikna.helpers.download.DownloadService;

import java.io.File;
import java.io.FileNotFoundException;

public class DownloadListener extends a_2 {
    public DownloadNotifier notifier;
    public Context context;
    public Toast toast = null;


    public DownloadListener(Context context, DownloadNotifier notifier) {
        super("DownloadListener");
        this.context = context;
        this.notifier = notifier;
    }

    @Override
    public void e(c.k.a.f.c_2 download) {
        notifier.showProgressNotification(download);
    }

    /**
     * Posts the item id, writes progress in the background and refreshes the notification.
     */
    @Override
    public void c(c.k.a.f.c_2 download) {
        x.a.a.c_2.b().f(new DownloadItemId(download.f));
        d.l(new ProgressUpdateTask(this, download), AppExecutors.BACKGROUND);
        notifier.showProgressNotification(download);

    }

    /**
     * The notification is cleared first, then the stored row is deleted and the item id is posted.
     */
    @Override
    public void d(c.k.a.f.c_2 download) {
        notifier.cancelNotification();
        d.l(new DownloadDeleteTask(this, download), AppExecutors.BACKGROUND);
        x.a.a.c_2.b().f(new DownloadItemId(download.f));
    }

    @Override
    public void a(c.k.a.f.c_2 download) {
        int text = R.string.couldnt_download_filte_msg;
        // Low storage covers LowStorageException, FileNotFoundException, or any message mentioning
        // "space".
        if (download.v instanceof LowStorageException ||
                download.v instanceof FileNotFoundException ||
                (download.v.getMessage() != null && download.v.getMessage().contains("space"))) {
            text = R.string.low_storage_download_stopped;
        }
        // Cancels the previous toast so repeated failures do not stack up.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, context.getString(text), Toast.LENGTH_SHORT);
        toast.show();
        c.n.a.e.a("" + download.v.getMessage());

        notifier.cancelNotification();
    }

    @Override
    public void b(Object track, c.k.a.f.c_2 download) {
        File trackFile = (File) track;
        // Checked after each finished file, so the service stops once free space falls to 200 MB
        // or less. Progress is still recorded as 100.
        if (!DownloadHelper.hasEnoughStorage()) {
            Toast.makeText(context, context.getString(R.string.low_storage_download_stopped), Toast.LENGTH_SHORT).show();
            context.stopService(new Intent(context, DownloadService.class));
        }
        d.l(new ProgressCompleteTask(this, download), AppExecutors.BACKGROUND);
        x.a.a.c_2.b().f(new DownloadItemId(download.f));
        notifier.cancelNotification();
    }
}
