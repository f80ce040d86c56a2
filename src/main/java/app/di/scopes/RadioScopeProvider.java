/*
 * Each get call builds a new ViewStatusItemMembersInjectorFactory as an inner instance of the held
 * MusicAppComponent, passing it null; no factory is cached between calls.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for KeepDownloadsDialog on each get. */
public final class RadioScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public RadioScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new ViewStatusItemMembersInjectorFactory(null);
  }
}
