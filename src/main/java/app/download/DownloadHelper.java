/*
 * Coordinates track downloads on top of OkDownload. startDownload queues the audio file and its
 * cover as two tasks and stores a TrackDraft row that points at their local paths; removeTrack
 * undoes all three. Download state is read back from DownloadManager progress records keyed by a
 * track's entity id, and isQueued, isCompleted and hasDownloadingTracks build on those records.
 * The listener field, if set before startDownload, is attached to track tasks only, so it gets
 * audio progress but no cover progress.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import app.model.Album;
import app.model.Track;
import app.model.TrackDraft;
import app.model.base.MediaCollection;

import com.evderen.muzikna.repository.db.MusicDB;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.Set;

@SuppressLint("CheckResult")
public class DownloadHelper {

  /**
   * getInstance returns this field as it is, and nothing in this class assigns it, so it stays
   * null until it is set from outside.
   */
  public static DownloadHelper instance = null;
  public final Context context;
  public DownloadListener listener;

  public DownloadHelper(Context context) {
    this.context = context;
  }

  public static DownloadHelper getInstance() {
    return instance;
  }

  // more than 200 MB free on the data partition
  public static boolean hasEnoughStorage() {
    File internalFile = Environment.getDataDirectory();
    StatFs statFs = new StatFs(internalFile.getAbsolutePath());
    long availableBlocks = statFs.getAvailableBlocksLong();
    long blockSize = statFs.getBlockSizeLong();
    // Integer division floors at each step: 51,200 free blocks of 4,096 bytes give 209,715,200
    // bytes, which is exactly 200 MiB and not above 200, so the result is false.
    return ((availableBlocks * blockSize) / 1024L) / 1024L > 200;
  }

  /**
   * Clears the audio file and the task under the entity id, then the cover under its image name,
   * then the database row; afterwards getDownload returns null for the track and isQueued is
   * false.
   */
  public void removeTrack(Track track) {
    deleteFiles(DownloadPaths.getTrackPath(track), track.getEntityId());
    deleteFiles(DownloadPaths.getImagePath(track), DownloadPaths.getImageName(track));
    MusicDB.getInstance(context).syncedDownloadItemsDao().deleteById(track.getEntityId());
  }

  /**
   * The file is deleted first and its result is ignored. Any live task is then paused and removed,
   * and the stored progress record is deleted so DownloadManager lookups for itemId no longer find
   * it.
   */
  public void deleteFiles(String filePath, String itemId) {
    new File(filePath).delete();
    DownloadTask download = OkDownload.getInstance().getTaskMap().get(itemId);
    if (download != null) {
      download.pause();
      download.remove(false);
    }
    DownloadManager.getInstance().delete(itemId);
  }


  public final void startDownload(TrackDraft track) {

    // Only drafts whose lyrics field holds an http URL are downloaded, because that field is used
    // as the audio request URL; any other draft is skipped without notice.
    if (track.lyrics.contains("http")) {

      //download track

      String name = track.toTrack().getEntityId() + "_track";
      GetRequest<File> trackRequest = new GetRequest<>(track.lyrics);
      String tag = track.trackId;
      OkDownload okDownload = OkDownload.getInstance();
      Map tasks = okDownload.getTaskMap();
      // A task already registered under the tag is reused, so repeated calls for one track add no
      // duplicate task. The tag is trackId, while the file name uses the entity id.
      DownloadTask trackTask = (DownloadTask) tasks.get(tag);
      if (trackTask == null) {
        trackTask = new DownloadTask(tag, trackRequest);
        tasks.put(tag, trackTask);
      }
      if (name != null && !TextUtils.isEmpty(name.trim())) {
        trackTask.fileName(name);
      }
      trackTask.extra1(track.title);
      // This persists the progress record before the task starts, and getDownload later looks that
      // record up. extra1 carries the title that the notification shows.
      trackTask.save();
      DownloadListener listener = this.listener;
      if (listener != null) {
        trackTask.register(listener);
      }
      trackTask.start();

      //download cover

      String imageName = DownloadPaths.getImageName(track.toTrack());
      GetRequest<File> imageRequest = new GetRequest<>(track.link);
      Map imageTasks = okDownload.getTaskMap();
      DownloadTask task = (DownloadTask) imageTasks.get(imageName);
      if (task == null) {
        task = new DownloadTask(imageName, imageRequest);
        imageTasks.put(imageName, task);
      }
      if (imageName != null && !TextUtils.isEmpty(imageName.trim())) {
        task.fileName(imageName);
      }
      task.save();
      // Local paths are written into the draft before the insert, so the stored row points at the
      // downloaded cover (as a file URI) and the audio file instead of the remote URLs.
      track.shareLink = "file://" + DownloadPaths.getImagePath(track.toTrack());
      track.trackUrl = DownloadPaths.getTrackPath(track.toTrack());
      MusicDB.getInstance(context).syncedDownloadItemsDao().insert(track);
      task.start();
    }
  }

  public Progress getDownload(Track track) {
    return DownloadManager.getInstance().get(track.getEntityId());
  }

  /**
   * Returns true when any track has a progress record whose status is none of 1, 2 or 5; for
   * example, statuses 5 then 3 give true at the second track. Tracks without a record do not
   * count.
   */
  public Boolean hasDownloadingTracks(MediaCollection playlist) {
    if (playlist == null ||
            playlist.getTracks() == null ||
            playlist.getTracks().isEmpty())
      return false;

    for (Track track : playlist.getTracks()) {
      // Null entries are reported to Crashlytics with the playlist's title and string form and
      // then skipped, so the scan is not aborted.
      if (track == null) {
        Throwable t = new NullPointerException("null track");
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log("Playlist: " + playlist.getTitle());
        crashlytics.log("Playlist: " + playlist.toString());
        crashlytics.recordException(t);
        continue;
      }
      if (isQueued(track) &&
              getDownload(track).status != 1 &&
              getDownload(track).status != 5 &&
              getDownload(track).status != 2)
        return true;
    }

    return false;
  }

  public void downloadPlaylist(MediaCollection playlist) {
    for (Track track : playlist.getTracks()) {
      // Tracks that are already complete are skipped. For an Album, the track is linked to it
      // first so that the draft carries the album.
      if (!isDownloaded(track)) {
        if (playlist instanceof Album)
          track.setAlbum((Album) playlist);
        startDownload(new TrackDraft(track));
      }
    }
  }

  // tasks not in state 2 first, then the ones in state 2
  public void refreshDownloads() {
    OkDownload okDownload = OkDownload.getInstance();
    Map tasks = okDownload.getTaskMap();
    // Both passes pause every non-null task, so no task is left running after the call; entries
    // whose value is null are skipped.
    for (Map.Entry entry : (Set<Map.Entry>) tasks.entrySet()) {
      DownloadTask download = (DownloadTask) entry.getValue();
      if (download == null) {
        String key = (String) entry.getKey();
        continue;
      }
      if (download.progress.status != 2)
        download.pause();
    }
    for (Map.Entry entry : (Set<Map.Entry>) tasks.entrySet()) {
      DownloadTask download = (DownloadTask) entry.getValue();
      if (download == null) {
        String key = (String) entry.getKey();
        continue;
      }
      if (download.progress.status == 2) {
        download.pause();
      }
    }
  }

  public Boolean isQueued(Track track) {
    return getDownload(track) != null;
  }

  public Boolean isDownloaded(Track track) {
    try {
      return isQueued(track) && isCompleted(track);
    } catch (NullPointerException e) {
      return false;
    }
  }

  /**
   * When no record exists, isCompleted dereferences null and the catch returns false, so the
   * result always equals isQueued.
   */
  public Boolean isQueuedOrDownloaded(Track track) {
    try {
      return isQueued(track) || isCompleted(track);
    } catch (NullPointerException e) {
      return false;
    }
  }

  /**
   * Throws NullPointerException when the track has no progress record; callers either check
   * isQueued first or catch the exception.
   */
  public Boolean isCompleted(Track track) {
    return getDownload(track).status == 5;
  }
}
