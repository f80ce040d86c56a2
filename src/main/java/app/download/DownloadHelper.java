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

import c.h.c.n.e;
import c.k.a.c.d;
import c.k.b.a_2;

import com.evderen.muzikna.repository.db.MusicDB;

import java.io.File;
import java.util.Map;
import java.util.Set;

@SuppressLint("CheckResult")
public class DownloadHelper {

  public static DownloadHelper instance = null;
  public final Context context;
  public DownloadListener listener;

  public DownloadHelper(Context context) {
    this.context = context;
  }

  // more than 200 MB free on the data partition
  public static boolean hasEnoughStorage() {
    File internalFile = Environment.getDataDirectory();
    StatFs statFs = new StatFs(internalFile.getAbsolutePath());
    long availableBlocks = statFs.getAvailableBlocksLong();
    long blockSize = statFs.getBlockSizeLong();
    // Example: 51200 blocks of 4096 bytes is exactly 200 MB, which returns false.
    return ((availableBlocks * blockSize) / 1024L) / 1024L > 200;
  }

  public void removeTrack(Track track) {
    // Track and image files are removed before the row, and so is any queued task under the same
    // key.
    deleteFiles(DownloadPaths.getTrackPath(track), track.getEntityId());
    deleteFiles(DownloadPaths.getImagePath(track), DownloadPaths.getImageName(track));
    MusicDB.getInstance(context).syncedDownloadItemsDao().deleteById(track.getEntityId());
  }

  public void deleteFiles(String filePath, String itemId) {
    // The delete result is ignored, so a file that is already gone is not an error.
    new File(filePath).delete();
    c.k.b.b.b download = (c.k.b.b.b) a_2.b.a.c_4.get(itemId);
    if (download != null) {
      download.b();
      download.e(false);
    }
    d.b.a.f(itemId);
  }


  public final void startDownload(TrackDraft track) {

    // Only drafts whose lyrics field holds "http" start anything; all others return without
    // effect.
    if (track.lyrics.contains("http")) {

      //download track

      String name = track.toTrack().getEntityId() + "_track";
      c.k.a.g.a_2<File> trackRequest = new c.k.a.g.a_2<>(track.lyrics);
      String tag = track.trackId;
      a_2 okDownload = a_2.b.a;
      Map tasks = okDownload.c_4;
      c.k.b.b.b trackTask = (c.k.b.b.b) tasks.get(tag);
      // An existing task under the same tag is reused, so repeated calls do not queue duplicates.
      if (trackTask == null) {
        trackTask = new c.k.b.b.b(tag, trackRequest);
        tasks.put(tag, trackTask);
      }
      if (name != null && !TextUtils.isEmpty(name.trim())) {
        trackTask.f.j = name;
      }
      trackTask.f.s = track.title;
      trackTask.f();
      DownloadListener listener = this.listener;
      // With no listener set yet, this download reports no progress or completion.
      if (listener != null) {
        trackTask.g.put(listener.a, listener);
      }
      trackTask.g();

      //download cover

      String imageName = DownloadPaths.getImageName(track.toTrack());
      c.k.a.g.a_2<File> imageRequest = new c.k.a.g.a_2<>(track.link);
      Map imageTasks = okDownload.c_4;
      c.k.b.b.b task = (c.k.b.b.b) imageTasks.get(imageName);
      if (task == null) {
        task = new c.k.b.b.b(imageName, imageRequest);
        imageTasks.put(imageName, task);
      }
      if (imageName != null && !TextUtils.isEmpty(imageName.trim())) {
        task.f.j = imageName;
      }
      task.f();
      // Local paths are written onto the draft before the insert, so the stored row points at the
      // files, not the remote links.
      track.shareLink = "file://" + DownloadPaths.getImagePath(track.toTrack());
      track.trackUrl = DownloadPaths.getTrackPath(track.toTrack());
      MusicDB.getInstance(context).syncedDownloadItemsDao().insert(track);
      task.g();
    }
  }

  public c.k.a.f.c_2 getDownload(Track track) {
    return d.b.a.g(track.getEntityId());
  }

  public Boolean hasDownloadingTracks(MediaCollection playlist) {
    if (playlist == null ||
            playlist.getTracks() == null ||
            playlist.getTracks().isEmpty())
      return false;

    for (Track track : playlist.getTracks()) {
      // Null entries are logged and skipped instead of ending the scan.
      if (track == null) {
        Throwable t = new NullPointerException("null track");
        e crashlytics = e.a();
        crashlytics.b("Playlist: " + playlist.getTitle());
        crashlytics.b("Playlist: " + playlist.toString());
        crashlytics.c(t);
        continue;
      }
      if (isQueued(track) &&
              getDownload(track).o != 1 &&
              getDownload(track).o != 5 &&
              getDownload(track).o != 2)
        return true;
    }

    return false;
  }

  public void downloadPlaylist(MediaCollection playlist) {
    // Throws NullPointerException if the collection has no track list.
    for (Track track : playlist.getTracks()) {
      if (!isDownloaded(track)) {
        // Album collections stamp themselves on each track before it is drafted.
        if (playlist instanceof Album)
          track.setAlbum((Album) playlist);
        startDownload(new TrackDraft(track));
      }
    }
  }

  // tasks not in state 2 first, then the ones in state 2
  public void refreshDownloads() {
    a_2 okDownload = a_2.b.a;
    Map tasks = okDownload.c_4;
    for (Map.Entry entry : (Set<Map.Entry>) tasks.entrySet()) {
      c.k.b.b.b download = (c.k.b.b.b) entry.getValue();
      // Null entries are skipped in both passes.
      if (download == null) {
        String key = (String) entry.getKey();
        continue;
      }
      if (download.f.o != 2)
        download.b();
    }
    for (Map.Entry entry : (Set<Map.Entry>) tasks.entrySet()) {
      c.k.b.b.b download = (c.k.b.b.b) entry.getValue();
      if (download == null) {
        String key = (String) entry.getKey();
        continue;
      }
      if (download.f.o == 2) {
        download.b();
      }
    }
  }

  public Boolean isQueued(Track track) {
    return getDownload(track) != null;
  }

  public Boolean isDownloaded(Track track) {
    try {
      // If there is no download, the catch returns false.
      return isQueued(track) && isCompleted(track);
    } catch (NullPointerException e) {
      return false;
    }
  }

  public Boolean isQueuedOrDownloaded(Track track) {
    try {
      // If the track is not queued, isCompleted dereferences a null download and the catch returns
      // false.
      return isQueued(track) || isCompleted(track);
    } catch (NullPointerException e) {
      return false;
    }
  }

  /**
   * Throws NullPointerException when no download exists; check isQueued first.
   */
  public Boolean isCompleted(Track track) {
    return getDownload(track).o == 5;
  }
}
