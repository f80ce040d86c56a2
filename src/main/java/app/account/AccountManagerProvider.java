/*
 * Builds an AccountManager from three injected providers: the AuthConfig, the UserNetworkManager,
 * and the BasePackageResolver held as loginStateProvider. Nothing is cached here.
 */
package app.account;

import app.account.client.AuthConfig;
import app.auth.launch.BasePackageResolver;
import app.user.network.UserNetworkManager;
import javax.inject.Provider;

/**
 * The account manager over the configuration, the network calls and the account store.
 */
public final class AccountManagerProvider implements Provider<AccountManager> {
  public final Provider<AuthConfig> configProvider;
  public final Provider<UserNetworkManager> userCheckerProvider;
  public final Provider<BasePackageResolver> loginStateProvider;

  public AccountManagerProvider(Provider<AuthConfig> configProvider, Provider<UserNetworkManager> userCheckerProvider, Provider<BasePackageResolver> loginStateProvider) {
    this.configProvider = configProvider;
    this.userCheckerProvider = userCheckerProvider;
    this.loginStateProvider = loginStateProvider;
  }

  @Override
  public AccountManager get() {
    // Each call asks every provider once, in constructor order, and wraps the results in a new
    // AccountManager.
    return new AccountManager(configProvider.get(), userCheckerProvider.get(), loginStateProvider.get());
  }
}
