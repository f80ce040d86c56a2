/*
 * Hands dagger-android an injector factory made from the MusicAppComponent this provider holds.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for SettingsActivity on each get. */
public final class DialogScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public DialogScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    // SettingsActivityMembersInjectorFactory is an inner class, so each instance is bound to this
    // component. Its one argument is null.
    return component.new SettingsActivityMembersInjectorFactory(null);
  }
}
