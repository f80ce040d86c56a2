package app.di.modules;

import android.content.Context;
import app.cache.storage.impl.AppPreferences;
import app.network.BackendHosts;
import app.network.ip.IpChecker;
import okhttp3.OkHttpClient;

/**
 * Builds the IP checker over its own HTTP client and the app's preferences.
 */
public final class SetPreferencesModule {
  public IpChecker provideIpChecker(Context context) {
    return new IpChecker(context, new OkHttpClient.Builder().addInterceptor(BackendHosts.INSTANCE).build(), new AppPreferences(context));
  }
}
