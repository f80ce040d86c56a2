package app.di.modules;

import app.cache.auth.MusicApiClient;
import javax.inject.Provider;

/**
 * Hands out the last music API client built, building one if there is none.
 */
public final class MusicApiManagerProvider implements Provider<MusicApiClient> {
  @Override
  public MusicApiClient get() {
    return MusicApiClient.instance != null ? MusicApiClient.instance : new MusicApiClient();
  }

  public static final class InstanceHolder {
    public static final MusicApiManagerProvider INSTANCE = new MusicApiManagerProvider();
  }
}
