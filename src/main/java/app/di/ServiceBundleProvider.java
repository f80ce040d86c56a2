/*
 * Supplies the AppViewModelFactory, built from eight providers: music repository, music API
 * client, account manager, IP checker, download DAO, download helper, download sync and the
 * Application. It keeps only the providers and never the objects they return, so whether two
 * factories share a dependency is up to each provider.
 */
package app.di;

import android.app.Application;
import app.account.AccountManager;
import app.cache.MusicRepository;
import app.cache.auth.MusicApiClient;
import app.data.dao.DownloadDao;
import app.download.DownloadHelper;
import app.network.ip.IpChecker;
import app.sync.scheduler.DownloadSync;
import javax.inject.Provider;

/**
 * Builds the one view-model factory every screen gets.
 */
public final class ServiceBundleProvider implements Provider<AppViewModelFactory> {
  public final Provider<MusicRepository> musicRepositoryProvider;
  public final Provider<MusicApiClient> musicApiProvider;
  public final Provider<AccountManager> accountManagerProvider;
  public final Provider<IpChecker> ipCheckerProvider;
  public final Provider<DownloadDao> downloadDaoProvider;
  public final Provider<DownloadHelper> downloadControllerProvider;
  public final Provider<DownloadSync> downloadSyncProvider;
  public final Provider<Application> applicationProvider;

  /**
   * Each parameter has a distinct provider type, so swapping two arguments here or in get fails to
   * compile rather than silently miswiring.
   */
  public ServiceBundleProvider(Provider<MusicRepository> musicRepositoryProvider, Provider<MusicApiClient> musicApiProvider, Provider<AccountManager> accountManagerProvider, Provider<IpChecker> ipCheckerProvider, Provider<DownloadDao> downloadDaoProvider, Provider<DownloadHelper> downloadControllerProvider, Provider<DownloadSync> downloadSyncProvider, Provider<Application> applicationProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.musicApiProvider = musicApiProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.ipCheckerProvider = ipCheckerProvider;
    this.downloadDaoProvider = downloadDaoProvider;
    this.downloadControllerProvider = downloadControllerProvider;
    this.downloadSyncProvider = downloadSyncProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppViewModelFactory get() {
    // Every get asks each provider once, in field order, and returns a new factory. For example,
    // the music repository may be the same static instance each time, while another provider may
    // build a fresh object on every call.
    return new AppViewModelFactory(
        musicRepositoryProvider.get(),
        musicApiProvider.get(),
        accountManagerProvider.get(),
        ipCheckerProvider.get(),
        downloadDaoProvider.get(),
        downloadControllerProvider.get(),
        downloadSyncProvider.get(),
        applicationProvider.get());
  }
}
