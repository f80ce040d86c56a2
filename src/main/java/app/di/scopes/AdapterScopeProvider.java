/*
 * Hands dagger-android an injector factory made from the MusicAppComponent this provider holds.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for DownloadsListFragment on each get. */
public final class AdapterScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public AdapterScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    // The factory created is the inner GenreItemMembersInjectorFactory, bound to this component,
    // with null as its single argument.
    return component.new GenreItemMembersInjectorFactory(null);
  }
}
