package app.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import c.k.a.f.c_2;

import com.evderen.muzikna.R;
import com.evderen.muzikna.helpers.download.DownloadService;

import l.k.c.n_2;
import l.k.d.a_2;

public class DownloadNotifier {

  public DownloadService service;
  public NotificationChannel channel;
  public NotificationManager notificationManager;

  public DownloadNotifier(DownloadService service) {
    this.service = service;
  }

  /**
   * The notification id 123591 must match cancelNotification, or the progress notification is left
   * behind.
   */
  public void showProgressNotification(c_2 download) {
    String channelId = "";
    // Before Android O there are no channels, so an empty id is passed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel();
      channelId = channel.getId();
    }
    String title = (String) download.s;
    n_2 nn = new n_2(service, channelId);
    nn.p = a_2.b(service, R.color.bt_accent);
    nn.u.icon = R.drawable.ic_download_white_24dp;
    nn.q = 1;
    nn.g(8, false);
    nn.e(title);
    // Example: "Downloading Song 42%", using the same truncation as the stored progress.
    nn.d(service.getString(R.string.downloading) +
            " " + title + " " +
            (int) (download.k * 100) + "%");
    Notification notification = nn.b();
    service.startForeground(123591, notification);
  }

  public void showPreparingNotification() {
    String channelId = "";
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel();
      channelId = channel.getId();
    }
    String title = "Preparing downloads...";
    n_2 nn = new n_2(service, channelId);
    nn.p = a_2.b(service, R.color.bt_accent);
    nn.u.icon = R.drawable.ic_download_white_24dp;
    nn.q = 1;
    nn.g(8, false);
    nn.e(title);
    Notification notification = nn.b();
    service.startForeground(123591, notification);
  }


  public void cancelNotification() {
    // notificationManager is only assigned on O and later, so this guard avoids a null
    // dereference.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.cancel(123591);
    }
    service.stopForeground(true);
  }

  public final void createChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = "123591";
      String name = "DOWNLOAD_NOTIFICATION_CHANNEL";
      String description = "DOWNLOAD_NOTIFICATION_CHANNEL";
      // Low importance keeps frequent progress updates silent.
      int importance = NotificationManager.IMPORTANCE_LOW;
      channel = new NotificationChannel(channelId, name, importance);
      channel.setDescription(description);
      notificationManager = (NotificationManager) service.getSystemService(service.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(channel);
    }
  }
}
