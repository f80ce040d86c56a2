/*
 * Every get call constructs a new UserFragmentMembersInjectorFactory, an inner instance of the
 * stored MusicAppComponent, with a null argument; the provider keeps no earlier factory around.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for UserFragment on each get. */
public final class ReceiverBindingProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public ReceiverBindingProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new UserFragmentMembersInjectorFactory(null);
  }
}
