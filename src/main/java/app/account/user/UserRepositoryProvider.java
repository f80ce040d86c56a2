/*
 * Supplies a UserRepository built from the AuthApi, AuthConfig and Context providers.
 */
package app.account.user;

import android.content.Context;
import app.account.client.AuthConfig;
import app.user.network.AuthApi;
import app.user.service.UserRepository;
import javax.inject.Provider;

/**
 * The account server calls over the identity server's API.
 */
public final class UserRepositoryProvider implements Provider<UserRepository> {
  public final Provider<AuthApi> authApiProvider;
  public final Provider<AuthConfig> configProvider;
  public final Provider<Context> contextProvider;

  public UserRepositoryProvider(Provider<AuthApi> authApiProvider, Provider<AuthConfig> configProvider, Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRepository get() {
    // Arguments are fetched in the order the UserRepository constructor takes them: API, config,
    // then context. No instance is kept between calls, so each get yields a separate repository.
    return new UserRepository(authApiProvider.get(), configProvider.get(), contextProvider.get());
  }
}
