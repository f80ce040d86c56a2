/*
 * Supplies a fresh PlayListsFragmentMembersInjectorFactory per get call, created as an inner
 * instance of the stored MusicAppComponent with null as its argument, never reusing one.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for PlayListsFragment on each get. */
public final class ProfileScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public ProfileScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new PlayListsFragmentMembersInjectorFactory(null);
  }
}
