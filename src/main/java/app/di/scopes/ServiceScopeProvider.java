/*
 * Builds a new RegisterActivityMembersInjectorFactory on each get call as an inner instance of the
 * stored MusicAppComponent, passing null; the provider itself holds only that component.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for RegisterActivity on each get. */
public final class ServiceScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public ServiceScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new RegisterActivityMembersInjectorFactory(null);
  }
}
