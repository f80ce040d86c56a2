/*
 * Supplies the AuthConfig by calling provideAuthConfig on the DataPassingModule it was given.
 */
package app.di.modules;

import app.account.client.AuthConfig;
import javax.inject.Provider;

/**
 * Provides the identity server's configuration from the module.
 */
public final class OAuthClientProvider implements Provider<AuthConfig> {
  public final DataPassingModule module;

  public OAuthClientProvider(DataPassingModule module) {
    this.module = module;
  }

  @Override
  public AuthConfig get() {
    // The module is asked again on every get, and nothing is cached here.
    return module.provideAuthConfig();
  }
}
