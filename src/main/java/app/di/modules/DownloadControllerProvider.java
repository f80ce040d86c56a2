package app.di.modules;

import app.download.DownloadHelper;
import javax.inject.Provider;

/**
 * Hands out the download helper MusicApplication creates at start.
 */
public final class DownloadControllerProvider implements Provider<DownloadHelper> {
  @Override
  public DownloadHelper get() {
    return DownloadHelper.instance;
  }

  public static final class InstanceHolder {
    public static final DownloadControllerProvider INSTANCE = new DownloadControllerProvider();
  }
}
