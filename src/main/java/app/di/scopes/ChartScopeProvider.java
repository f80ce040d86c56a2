/*
 * Hands dagger-android an injector factory made from the held MusicAppComponent.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for RouterFragment on each get. */
public final class ChartScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public ChartScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    // The factory created is the inner QueueItemMembersInjectorFactory, bound to this component,
    // with null as its one argument.
    return component.new QueueItemMembersInjectorFactory(null);
  }
}
