/*
 * Exposes the injected Application as the Context for other bindings.
 */
package app.di.modules;

import android.app.Application;
import android.content.Context;
import javax.inject.Provider;

/**
 * The application is the context every binding gets.
 */
public final class ApplicationContextProvider implements Provider<Context> {
  public final Provider<Application> applicationProvider;

  public ApplicationContextProvider(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The value is the Application itself, so a Context taken from here lives as long as the
    // process.
    return applicationProvider.get();
  }
}
