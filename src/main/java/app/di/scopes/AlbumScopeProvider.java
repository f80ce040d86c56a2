/*
 * Hands dagger-android an injector factory made from the held MusicAppComponent.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for LoginFragment on each get. */
public final class AlbumScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public AlbumScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    // AlbumDetailMembersInjectorFactory is an inner class, so each instance is bound to this
    // component. Its one argument is null.
    return component.new AlbumDetailMembersInjectorFactory(null);
  }
}
