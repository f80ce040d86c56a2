/*
 * Supplies a fresh PreferencesActivityMembersInjectorFactory per get call, created as an inner
 * instance of the stored MusicAppComponent with null as its argument, never reusing one.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for PreferencesActivity on each get. */
public final class SessionScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public SessionScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new PreferencesActivityMembersInjectorFactory(null);
  }
}
