/*
 * Builds a Retrofit AuthApi for the base URL taken from AuthConfig. It uses Gson for bodies and
 * RxJava 2 call adapters, over an OkHttp client with two interceptors.
 */
package app.account.api;

import app.account.client.AuthConfig;
import app.user.network.AuthApi;
import javax.inject.Provider;
import app.network.BackendHosts;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit service of the identity server at the configured base URL.
 */
public final class ProviderHolder implements Provider<AuthApi> {
  public final Provider<AuthConfig> configProvider;

  public ProviderHolder(Provider<AuthConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public AuthApi get() {
    // Every get builds a fresh OkHttpClient and Retrofit, so nothing is shared between calls.
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // Level NONE makes this interceptor pass calls through without logging anything.
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);
    // OkHttp runs interceptors in the order they are added, so logging sees each request before
    // BackendHosts.INSTANCE does.
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).addInterceptor(BackendHosts.INSTANCE).build();
    // baseUrl ends with "/", as Retrofit requires.
    return new Retrofit.Builder()
        .baseUrl(configProvider.get().getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(client)
        .build()
        .create(AuthApi.class);
  }
}
