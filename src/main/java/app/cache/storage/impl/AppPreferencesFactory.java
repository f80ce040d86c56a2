/*
 * Each get() fetches the Application from the wrapped provider and builds a fresh AppSettingsImpl,
 * caching nothing; because the Provider type is raw, the result comes back as Object.
 */
package app.cache.storage.impl;

import android.app.Application;

public final class AppPreferencesFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> applicationProvider;

  public AppPreferencesFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Application application = applicationProvider.get();
    return new AppSettingsImpl(application);
  }
}
