/*
 * Supplies an IpChecker by passing the injected Context to SetPreferencesModule.provideIpChecker.
 */
package app.di.modules;

import android.content.Context;
import app.network.ip.IpChecker;
import javax.inject.Provider;

/**
 * A new IpChecker for each request, built by the module.
 */
public final class AuthSessionManagerProvider implements Provider<IpChecker> {
  public final SetPreferencesModule module;
  public final Provider<Context> contextProvider;

  public AuthSessionManagerProvider(SetPreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IpChecker get() {
    // The module builds a new OkHttpClient and AppPreferences on every call, so each get yields an
    // independent checker.
    return module.provideIpChecker(contextProvider.get());
  }
}
