/*
 * Returns the static MusicRepository.instance on each get and never constructs one.
 */
package app.di.modules;

import app.cache.MusicRepository;
import javax.inject.Provider;

/**
 * Hands out the repository MusicApplication creates at start.
 */
public final class MusicRepositoryProvider implements Provider<MusicRepository> {
  @Override
  public MusicRepository get() {
    // The field is read as it stands at call time, null included.
    return MusicRepository.instance;
  }

  /**
   * A single stateless provider serves every caller.
   */
  public static final class InstanceHolder {
    public static final MusicRepositoryProvider INSTANCE = new MusicRepositoryProvider();
  }
}
