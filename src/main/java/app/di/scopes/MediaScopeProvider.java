/*
 * Each get call builds a new LoginActivityMembersInjectorFactory as an inner instance of the held
 * MusicAppComponent, passing it null; no factory is cached between calls.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for LoginActivity on each get. */
public final class MediaScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public MediaScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new LoginActivityMembersInjectorFactory(null);
  }
}
