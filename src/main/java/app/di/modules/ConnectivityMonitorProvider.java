/*
 * Supplies the DownloadSync that DownloadSyncHolder.INSTANCE returns for the injected Context.
 */
package app.di.modules;

import android.content.Context;
import app.sync.scheduler.DownloadSync;
import javax.inject.Provider;

/**
 * The process-wide download sync scheduler.
 */
public final class ConnectivityMonitorProvider implements Provider<DownloadSync> {
  public final Provider<Context> contextProvider;

  public ConnectivityMonitorProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadSync get() {
    // Whether an instance is reused is decided by the holder. This provider keeps no reference of
    // its own.
    return DownloadSync.DownloadSyncHolder.INSTANCE.get(contextProvider.get());
  }
}
