/*
 * Supplies a UserNetworkManager that wraps the UserRepository from its one provider.
 */
package app.account.user.network;

import app.user.network.UserNetworkManager;
import app.user.service.UserRepository;
import javax.inject.Provider;

/**
 * A user network manager over the account repository.
 */
public final class UserNetworkManagerProvider implements Provider<UserNetworkManager> {
  public final Provider<UserRepository> repositoryProvider;

  public UserNetworkManagerProvider(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserNetworkManager get() {
    // Each call creates a new manager around whatever repository the provider returns at that
    // moment.
    return new UserNetworkManager(repositoryProvider.get());
  }
}
