/*
 * Drives the DownloadService foreground notification. Both show methods post under the fixed id
 * 123591 through startForeground, so a progress notification replaces the preparing one and the
 * other way round, and cancelNotification removes it. On Android O and later each show first
 * creates the low-importance channel, and that step also sets notificationManager.
 */
package app.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.evderen.muzikna.R;
import com.evderen.muzikna.helpers.download.DownloadService;
import com.lzy.okgo.model.Progress;

public class DownloadNotifier {

  public DownloadService service;
  public NotificationChannel channel;
  public NotificationManager notificationManager;

  public DownloadNotifier(DownloadService service) {
    this.service = service;
  }

  public void showProgressNotification(Progress download) {
    String channelId = "";
    // Below Android O there are no channels, and NotificationCompat ignores the empty id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel();
      channelId = channel.getId();
    }
    // The title comes from extra1, which DownloadHelper sets to the track title.
    String title = (String) download.extra1;
    NotificationCompat.Builder nn = new NotificationCompat.Builder(service, channelId);
    nn.setColor(ContextCompat.getColor(service, R.color.bt_accent));
    nn.setSmallIcon(R.drawable.ic_download_white_24dp);
    nn.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    nn.setOnlyAlertOnce(false);
    nn.setContentTitle(title);
    nn.setContentText(service.getString(R.string.downloading) +
            " " + title + " " +
            (int) (download.fraction * 100) + "%");
    Notification notification = nn.build();
    service.startForeground(123591, notification);
  }

  public void showPreparingNotification() {
    String channelId = "";
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel();
      channelId = channel.getId();
    }
    String title = "Preparing downloads...";
    NotificationCompat.Builder nn = new NotificationCompat.Builder(service, channelId);
    nn.setColor(ContextCompat.getColor(service, R.color.bt_accent));
    nn.setSmallIcon(R.drawable.ic_download_white_24dp);
    nn.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    nn.setOnlyAlertOnce(false);
    nn.setContentTitle(title);
    Notification notification = nn.build();
    service.startForeground(123591, notification);
  }


  /**
   * On Android O and later, notificationManager is set only by createChannel, so a show call must
   * have run before this one. stopForeground(true) also removes the notification.
   */
  public void cancelNotification() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.cancel(123591);
    }
    service.stopForeground(true);
  }

  /**
   * Runs on every show. Creating a channel with an existing id updates its name and description
   * instead of adding a second channel.
   */
  public final void createChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = "123591";
      String name = "DOWNLOAD_NOTIFICATION_CHANNEL";
      String description = "DOWNLOAD_NOTIFICATION_CHANNEL";
      int importance = NotificationManager.IMPORTANCE_LOW;
      channel = new NotificationChannel(channelId, name, importance);
      channel.setDescription(description);
      notificationManager = (NotificationManager) service.getSystemService(service.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(channel);
    }
  }
}
