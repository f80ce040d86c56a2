/*
 * Supplies a fresh MusicItemMembersInjectorFactory per get call, created as an inner instance of
 * the stored MusicAppComponent with null as its only argument, never reusing one.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for ArtistsSelectorFragment on each get. */
public final class ViewModelScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public ViewModelScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new MusicItemMembersInjectorFactory(null);
  }
}
