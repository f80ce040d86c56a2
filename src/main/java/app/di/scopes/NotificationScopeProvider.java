/*
 * Supplies a fresh SearchResultItemMembersInjectorFactory per get call, created as an inner
 * instance of the stored MusicAppComponent with null as its only argument, never reusing one.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for SettingsFragment on each get. */
public final class NotificationScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public NotificationScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new SearchResultItemMembersInjectorFactory(null);
  }
}
