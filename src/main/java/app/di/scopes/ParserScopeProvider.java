/*
 * Every get call constructs a new GenresSelectorFragmentMembersInjectorFactory, an inner instance
 * of the stored MusicAppComponent, with a null argument; the provider keeps no earlier factory
 * around.
 */
package app.di.scopes;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/** A new injector factory for GenresSelectorFragment on each get. */
public final class ParserScopeProvider implements Provider<AndroidInjector.Factory<?>> {
  public final MusicAppComponent component;

  public ParserScopeProvider(MusicAppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return component.new GenresSelectorFragmentMembersInjectorFactory(null);
  }
}
