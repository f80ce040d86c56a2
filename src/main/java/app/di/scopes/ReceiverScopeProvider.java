/*
 * Supplies a fresh LocalItemMembersInjectorFactory per get call, created as an inner instance of
 * the stored MusicAppComponent with null as its only argument, never reusing one.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for OptionsDialogFragment on each get. */
public final class ReceiverScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public ReceiverScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new LocalItemMembersInjectorFactory(null);
  }
}
