/*
 * Hands dagger-android an injector factory made from the MusicAppComponent this provider holds.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for ArtistsListFragment on each get. */
public final class ActivityScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public ActivityScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    // ArtistsListFragmentMembersInjectorFactory is an inner class, so each factory is bound to
    // this component. Its single argument is null.
    return component.new ArtistsListFragmentMembersInjectorFactory(null);
  }
}
