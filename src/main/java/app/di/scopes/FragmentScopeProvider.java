/*
 * Hands dagger-android an injector factory made from the MusicAppComponent this provider holds.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for DownloadsFragment on each get. */
public final class FragmentScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public FragmentScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    // DownloadsFragmentMembersInjectorFactory is an inner class, so each instance is bound to this
    // component. Its one argument is null.
    return component.new DownloadsFragmentMembersInjectorFactory(null);
  }
}
