/*
 * Each get call returns a newly built AlbumFragmentMembersInjectorFactory, an inner instance of
 * the stored MusicAppComponent created with null; nothing is kept between calls.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for AlbumFragment on each get. */
public final class PlayerScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public PlayerScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new AlbumFragmentMembersInjectorFactory(null);
  }
}
