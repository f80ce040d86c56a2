/*
 * Supplies a NavigationAnalyticsTracker for the injected context, with a flag saying whether the
 * installed app is debuggable.
 */
package app.di.modules;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import app.navigation.analytics.NavigationAnalyticsTracker;
import javax.inject.Provider;

/**
 * Tracks the screens each NavController shows.
 */
public final class NetworkClientProvider implements Provider<NavigationAnalyticsTracker> {
  public final Provider<Context> contextProvider;

  public NetworkClientProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationAnalyticsTracker get() {
    Context context = contextProvider.get();
    // Screen changes are logged only in debuggable builds.
    boolean debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    // A new tracker is made on each call. For example, a build without FLAG_DEBUGGABLE gives flags
    // & FLAG_DEBUGGABLE == 0, so debug is false.
    return new NavigationAnalyticsTracker(context, debug);
  }
}
