/*
 * Supplies a BasePackageResolver built from the injected Context and AuthConfig.
 */
package app.account.session.state;

import android.content.Context;
import app.account.client.AuthConfig;
import app.auth.launch.BasePackageResolver;
import javax.inject.Provider;

/**
 * The account store that holds the login state and the tokens.
 */
public final class LoginStateProvider implements Provider<BasePackageResolver> {
  public final Provider<Context> contextProvider;
  public final Provider<AuthConfig> configProvider;

  public LoginStateProvider(Provider<Context> contextProvider, Provider<AuthConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public BasePackageResolver get() {
    // A new resolver is created on every call, and both providers are asked again each time, so
    // any sharing depends on them.
    return new BasePackageResolver(contextProvider.get(), configProvider.get());
  }
}
