/*
 * Each get call builds a new RouterActivityMembersInjectorFactory as an inner instance of the held
 * MusicAppComponent, passing it null; no factory is cached between calls.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for RouterActivity on each get. */
public final class WorkerScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public WorkerScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new RouterActivityMembersInjectorFactory(null);
  }
}
