/*
 * Wires the app's dependencies by hand. The constructor builds the providers once, in dependency
 * order, and wraps shared bindings in Dagger's DoubleCheck so that repeated get() calls return one
 * instance. inject() then fills a MusicApplication: it gives a DispatchingAndroidInjector a map
 * from 33 activity, fragment and dialog classes to scope providers, and sets the account manager,
 * the settings and a data-passing StorageRepository. The nested factory and injector pairs cast a
 * screen instance, reject null and set its view-model factory from this component's providers.
 */
package app.di.scopes;

import android.app.Application;
import android.content.Context;

import app.account.AccountManager;
import app.account.AccountManagerProvider;
import app.account.api.ProviderHolder;
import app.auth.launch.BasePackageResolver;
import app.account.session.state.LoginStateProvider;
import app.user.service.UserRepository;
import app.account.user.UserRepositoryProvider;
import app.account.client.AuthConfig;
import app.user.network.AuthApi;
import app.user.network.UserNetworkManager;
import app.account.user.network.UserNetworkManagerProvider;
import app.data.dao.DownloadDao;
import app.cache.storage.api.AppSettings;
import app.cache.storage.impl.AppPreferencesFactory;
import app.cache.storage.impl.AppSettingsImpl;
import app.cache.storage.impl.StorageRepository;
import app.di.AppViewModelFactory;
import app.di.ServiceBundleProvider;
import app.di.modules.ApplicationContextProvider;
import app.di.modules.AuthSessionManagerProvider;
import app.di.modules.ConnectivityMonitorProvider;
import app.di.modules.DataPassingModule;
import app.di.modules.DataPassingStorageHolder;
import app.DataPassingStorage;
import androidx.datastore.rxjava2.RxDataStore;
import app.di.modules.DownloadControllerProvider;
import app.di.modules.DownloadElementDaoProvider;
import app.di.modules.MusicApiManagerProvider;
import app.di.modules.MusicRepositoryProvider;
import app.di.modules.NetworkClientProvider;
import app.di.modules.OAuthClientProvider;
import app.di.modules.SetPreferencesModule;
import app.navigation.analytics.NavigationAnalyticsTracker;
import app.network.ip.IpChecker;
import app.sync.scheduler.DownloadSync;
import app.auth.login.ui.LoginFragment;
import app.ui.register.RegisterFragment;
import app.ui.base2.OptionsDialogFragment;
import app.ui.downloads.DownloadsListFragment;
import app.ui.genres2.ArtistsSelectorFragment;
import app.ui.genres2.SettingsFragment;
import app.ui.keepdownloads.KeepDownloadsDialog;
import app.player.MusicPlayerFragment;
import app.startup.router.RouterFragment;
import app.startup.router.ToolbarNavFragment;
import com.evderen.muzikna.MusicApplication;
import com.evderen.muzikna.ui.album.AlbumFragment;
import com.evderen.muzikna.ui.artist.ArtistFragment;
import com.evderen.muzikna.ui.authentication.login.LoginActivity;
import com.evderen.muzikna.ui.authentication.register.RegisterActivity;
import com.evderen.muzikna.ui.downloads.DownloadsFragment;
import com.evderen.muzikna.ui.genres.GenreFragment;
import com.evderen.muzikna.ui.genres.GenresFragment;
import com.evderen.muzikna.ui.home.HomeFragment;
import com.evderen.muzikna.ui.main.MainActivity;
import com.evderen.muzikna.ui.playlist.PlayListFragment;
import com.evderen.muzikna.ui.profile.UserFragment;
import com.evderen.muzikna.ui.profile.UserListsFragment;
import com.evderen.muzikna.ui.profile.UserPlaylistsFragment;
import com.evderen.muzikna.ui.search.SearchFragment;
import com.evderen.muzikna.ui.search.SearchResultsFragment;
import com.evderen.muzikna.ui.settings.GenresSelectorFragment;
import com.evderen.muzikna.ui.settings.PreferencesActivity;
import com.evderen.muzikna.ui.settings.SettingsActivity;
import com.evderen.muzikna.ui.showall_list.AlbumsListFragment;
import com.evderen.muzikna.ui.showall_list.ArtistsListFragment;
import com.evderen.muzikna.ui.showall_list.PlayListsFragment;
import com.evderen.muzikna.ui.startup.RouterActivity;
import com.evderen.muzikna.ui.view_status.ViewStatusFragment;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import com.google.gson.Gson;

import java.util.Objects;

/**
 * Holds every provider for the app and, through inject(), hands screens and the application their
 * dependencies. All providers are built once, in the constructor. Each call to inject() builds a new
 * injector map.
 */
public final class MusicAppComponent implements AndroidInjector {
  /**
   * Kept after construction because inject() reads its application context to open the
   * data-passing store. initialize() uses the constructor parameter instead, so it does not depend
   * on this field being assigned first.
   */
  public final Application application;

  /**
   * Passed to AuthSessionManagerProvider during initialize() and checked for null again near the
   * end of inject(). A null module fails there with a NullPointerException, after the
   * application's injector, account manager and settings fields are already assigned.
   */
  public final SetPreferencesModule setPreferencesModule;

  /**
   * Each injector-provider field below holds a scope provider built with this component. The class
   * a field serves is set by the put calls in inject(), not by the field's name, so check those
   * calls before renaming or reassigning one.
   */
  public Provider<?> loginActivityInjectorProvider;

  public Provider<?> mainActivityInjectorProvider;

  public Provider<?> preferencesActivityInjectorProvider;

  public Provider<?> registerActivityInjectorProvider;

  public Provider<?> routerActivityInjectorProvider;

  public Provider<?> settingsActivityInjectorProvider;

  public Provider<?> albumFragmentInjectorProvider;

  public Provider<?> albumsListFragmentInjectorProvider;

  public Provider<?> artistFragmentInjectorProvider;

  public Provider<?> artistsListFragmentInjectorProvider;

  /**
   * Mapped to ArtistsSelectorFragment in inject(), through a ViewModelScopeProvider.
   */
  public Provider<?> musicItemInjectorProvider;

  /**
   * Mapped to OptionsDialogFragment in inject(), through a ReceiverScopeProvider.
   */
  public Provider<?> localItemInjectorProvider;

  public Provider<?> downloadsFragmentInjectorProvider;

  /**
   * Mapped to DownloadsListFragment in inject(), through an AdapterScopeProvider.
   */
  public Provider<?> genreItemInjectorProvider;

  public Provider<?> genreFragmentInjectorProvider;

  public Provider<?> genresFragmentInjectorProvider;

  public Provider<?> genresSelectorFragmentInjectorProvider;

  public Provider<?> homeFragmentInjectorProvider;

  /**
   * Mapped to MusicPlayerFragment in inject(), through a SearchScopeProvider.
   * searchItemInjectorProvider2 is a separate field with a separate key.
   */
  public Provider<?> searchItemInjectorProvider;

  public Provider<?> playListFragmentInjectorProvider;

  public Provider<?> playListsFragmentInjectorProvider;

  public Provider<?> searchFragmentInjectorProvider;

  public Provider<?> searchResultsFragmentInjectorProvider;

  /**
   * Mapped to SettingsFragment from app.ui.genres2 in inject(), through a
   * NotificationScopeProvider.
   */
  public Provider<?> searchResultItemInjectorProvider;

  public Provider<?> userFragmentInjectorProvider;

  public Provider<?> userListsFragmentInjectorProvider;

  public Provider<?> userPlaylistsFragmentInjectorProvider;

  /**
   * Mapped to LoginFragment in inject(), through an AlbumScopeProvider.
   */
  public Provider<?> albumDetailInjectorProvider;

  /**
   * Mapped to RegisterFragment in inject(), through an ArtistScopeProvider.
   */
  public Provider<?> albumTrackInjectorProvider;

  /**
   * Mapped to RouterFragment in inject(), through a ChartScopeProvider.
   */
  public Provider<?> queueItemInjectorProvider;

  /**
   * Mapped to ToolbarNavFragment in inject(), through a SearchScopeProvider2.
   */
  public Provider<?> searchItemInjectorProvider2;

  public Provider<?> viewStatusFragmentInjectorProvider;

  /**
   * Mapped to KeepDownloadsDialog in inject(), through a RadioScopeProvider.
   */
  public Provider<?> viewStatusItemInjectorProvider;

  /**
   * Memoized provider of the AuthConfig that OAuthClientProvider builds from the
   * DataPassingModule. The AuthApi, user repository, login state and account manager factories all
   * receive this one provider, so any AuthConfig they fetch is the same instance.
   */
  public Provider<AuthConfig> oAuthClientProvider;
  /**
   * Memoized. It is built by ProviderHolder over the AuthConfig provider and passed on to
   * UserRepositoryProvider.
   */
  public Provider<AuthApi> authApiProvider;

  /**
   * An InstanceFactory around the Application given to the constructor. Its get() returns that
   * same object on every call, so it gets no DoubleCheck wrapper.
   */
  public Provider<Application> applicationProvider;
  /**
   * The same object as the ApplicationContextProvider built in initialize(). The login state, IP
   * checker, download DAO, connectivity monitor and navigation tracker factories all read it.
   */
  public Provider<Context> provideContextProvider;

  /**
   * Memoized user repository, built from the AuthApi, AuthConfig and context providers.
   */
  public Provider<UserRepository> provideUserRepositoryProvider;
  /**
   * Not wrapped in DoubleCheck, so this component adds no caching to it. It is fed the memoized
   * repository provider and is in turn handed to AccountManagerProvider.
   */
  public Provider<UserNetworkManager> provideUserChekerProvider;

  /**
   * Typed as BasePackageResolver but built by LoginStateProvider from the context and AuthConfig
   * providers, then memoized.
   */
  public Provider<BasePackageResolver> loginStateProvider;
  /**
   * Memoized. inject() calls get() on it to fill MusicApplication.userManagement.
   */
  public Provider<AccountManager> accountManagerProvider;

  public Provider<AppSettingsImpl> appSettingsImplProvider;
  public Provider<AppSettings> appSettingsProvider;

  /**
   * Typed as IpChecker but built by AuthSessionManagerProvider from the preferences module and the
   * context provider. It is left unwrapped.
   */
  public Provider<IpChecker> ipCheckerProvider;
  /**
   * Unwrapped DownloadElementDaoProvider over the context provider. Its only consumer in this
   * component is ServiceBundleProvider.
   */
  public Provider<DownloadDao> downloadDaoProvider;
  /**
   * Typed as DownloadSync but built by ConnectivityMonitorProvider from the context provider. It
   * is left unwrapped.
   */
  public Provider<DownloadSync> provideConnectivityMonitorProvider;

  /**
   * Memoized ServiceBundleProvider. 25 of the nested members injectors call get() on it, and the
   * DoubleCheck wrapper makes them all receive the same AppViewModelFactory instance.
   */
  public Provider<AppViewModelFactory> appViewModelFactoryProvider;
  /**
   * Memoized NetworkClientProvider over the context provider. Within this component only
   * SearchItemMembersInjector2 reads it, for ToolbarNavFragment.
   */
  public Provider<NavigationAnalyticsTracker> navigationAnalyticsTrackerProvider;

  /**
   * Stores the application and preferences module, then builds the providers through initialize().
   * The DataPassingModule is used only during that call and is not kept in a field.
   */
  public MusicAppComponent(
      SetPreferencesModule setPreferencesModule,
      DataPassingModule dataPassingModule,
      Application applicationParam,
      MediaScopeProvider mediaScopeProviderParam) {
    this.application = applicationParam;
    this.setPreferencesModule = setPreferencesModule;
    initialize(setPreferencesModule, dataPassingModule, applicationParam);
  }

  /**
   * Builds providers in dependency order: each factory is handed fields or locals assigned earlier
   * in this method. Moving a block above the assignment of a field it reads would pass that
   * field's default null into the factory.
   */
  private void initialize(
      final SetPreferencesModule setPreferencesModuleParam,
      final DataPassingModule dataPassingModuleParam,
      final Application applicationParam) {
    // The 33 scope providers receive the component itself rather than individual bindings.
    // inject() later places each one in the class-keyed map.
    this.loginActivityInjectorProvider =
        new MediaScopeProvider(MusicAppComponent.this);

    this.mainActivityInjectorProvider =
        new GenreScopeProvider(MusicAppComponent.this);

    this.preferencesActivityInjectorProvider =
        new SessionScopeProvider(MusicAppComponent.this);

    this.registerActivityInjectorProvider =
        new ServiceScopeProvider(MusicAppComponent.this);

    this.routerActivityInjectorProvider =
        new WorkerScopeProvider(MusicAppComponent.this);

    this.settingsActivityInjectorProvider =
        new DialogScopeProvider(MusicAppComponent.this);

    this.albumFragmentInjectorProvider =
        new PlayerScopeProvider(MusicAppComponent.this);

    this.albumsListFragmentInjectorProvider =
        new CacheScopeProvider(MusicAppComponent.this);

    this.artistFragmentInjectorProvider =
        new ClientScopeProvider(MusicAppComponent.this);

    this.artistsListFragmentInjectorProvider =
        new ActivityScopeProvider(MusicAppComponent.this);

    this.musicItemInjectorProvider =
        new ViewModelScopeProvider(MusicAppComponent.this);

    this.localItemInjectorProvider =
        new ReceiverScopeProvider(MusicAppComponent.this);

    this.downloadsFragmentInjectorProvider =
        new FragmentScopeProvider(MusicAppComponent.this);

    this.genreItemInjectorProvider =
        new AdapterScopeProvider(MusicAppComponent.this);

    this.genreFragmentInjectorProvider =
        new DownloadScopeProvider(MusicAppComponent.this);

    this.genresFragmentInjectorProvider =
        new ListScopeProvider(MusicAppComponent.this);

    this.genresSelectorFragmentInjectorProvider =
        new ParserScopeProvider(MusicAppComponent.this);

    this.homeFragmentInjectorProvider =
        new LoaderScopeProvider(MusicAppComponent.this);

    this.searchItemInjectorProvider =
        new SearchScopeProvider(MusicAppComponent.this);

    this.playListFragmentInjectorProvider =
        new ImageScopeProvider(MusicAppComponent.this);

    this.playListsFragmentInjectorProvider =
        new ProfileScopeProvider(MusicAppComponent.this);

    this.searchFragmentInjectorProvider =
        new AuthScopeProvider(MusicAppComponent.this);

    this.searchResultsFragmentInjectorProvider =
        new SettingsScopeProvider(MusicAppComponent.this);

    this.searchResultItemInjectorProvider =
        new NotificationScopeProvider(MusicAppComponent.this);

    this.userFragmentInjectorProvider =
        new ReceiverBindingProvider(MusicAppComponent.this);

    this.userListsFragmentInjectorProvider =
        new PlaylistScopeProvider(MusicAppComponent.this);

    this.userPlaylistsFragmentInjectorProvider =
        new TrackScopeProvider(MusicAppComponent.this);

    this.albumDetailInjectorProvider =
        new AlbumScopeProvider(MusicAppComponent.this);

    this.albumTrackInjectorProvider =
        new ArtistScopeProvider(MusicAppComponent.this);

    this.queueItemInjectorProvider =
        new ChartScopeProvider(MusicAppComponent.this);

    this.searchItemInjectorProvider2 =
        new SearchScopeProvider2(MusicAppComponent.this);

    this.viewStatusFragmentInjectorProvider =
        new HistoryScopeProvider(MusicAppComponent.this);

    this.viewStatusItemInjectorProvider =
        new RadioScopeProvider(MusicAppComponent.this);

    // Scoped bindings are wrapped in a double-check provider unless they already are one.
    Provider authConfigFactory = new OAuthClientProvider(dataPassingModuleParam);
    if (!(authConfigFactory instanceof DoubleCheck)) {
      authConfigFactory = DoubleCheck.provider(authConfigFactory);
    }
    // The field receives the wrapped provider. The local authConfigFactory now refers to the same
    // wrapper, and that wrapper is what ProviderHolder gets next.
    this.oAuthClientProvider = authConfigFactory;

    // ProviderHolder receives the wrapped AuthConfig provider, so any AuthConfig it fetches is the
    // shared instance.
    Provider authApiFactory = new ProviderHolder(authConfigFactory);
    this.authApiProvider =
        !(authApiFactory instanceof DoubleCheck) ? DoubleCheck.provider(authApiFactory) : authApiFactory;

    // Rejects a null application with this message before InstanceFactory.create runs, so no
    // application-backed provider is built around null.
    Objects.requireNonNull(applicationParam, "instance cannot be null");
    // applicationInstance and applicationProvider are one object, passed on below.
    Provider<Application> applicationInstance = (this.applicationProvider = InstanceFactory.create(applicationParam));

    // The assignment and the cast yield one object: contextFactory and provideContextProvider are
    // the same ApplicationContextProvider, which wraps applicationInstance.
    ApplicationContextProvider contextFactory =
        (ApplicationContextProvider) (this.provideContextProvider = new ApplicationContextProvider(applicationInstance));

    // Reads authApiProvider and oAuthClientProvider, so both must already be assigned above.
    // contextFactory is passed without a DoubleCheck wrapper.
    Provider userRepositoryFactory =
        new UserRepositoryProvider(authApiProvider, oAuthClientProvider, contextFactory);
    if (!(userRepositoryFactory instanceof DoubleCheck)) {
      userRepositoryFactory = DoubleCheck.provider(userRepositoryFactory);
    }
    this.provideUserRepositoryProvider = userRepositoryFactory;

    // Receives the memoized repository local, which is the same object just stored in
    // provideUserRepositoryProvider.
    this.provideUserChekerProvider =
        new UserNetworkManagerProvider(userRepositoryFactory);

    // Built from the context and AuthConfig providers. After wrapping, the local is both stored in
    // loginStateProvider and passed directly to AccountManagerProvider below.
    Provider loginStateFactory = new LoginStateProvider(provideContextProvider, oAuthClientProvider);
    if (!(loginStateFactory instanceof DoubleCheck)) {
      loginStateFactory = DoubleCheck.provider(loginStateFactory);
    }
    this.loginStateProvider = loginStateFactory;

    // Combines the AuthConfig, user network manager and login state providers. Of the three, only
    // the user network manager provider has no DoubleCheck wrapper, and it is passed in as built.
    Provider accountManagerFactory =
        new AccountManagerProvider(oAuthClientProvider, (Provider) provideUserChekerProvider, loginStateFactory);
    this.accountManagerProvider =
        !(accountManagerFactory instanceof DoubleCheck) ? DoubleCheck.provider(accountManagerFactory) : accountManagerFactory;

    // AppPreferencesFactory reads the Application through applicationProvider, not through the
    // context provider.
    Provider appSettingsFactory = new AppPreferencesFactory(applicationProvider);
    // appSettingsImplProvider keeps the unwrapped factory. Only appSettingsProvider gets the
    // wrapper, and that is the field inject() reads.
    this.appSettingsImplProvider = appSettingsFactory;
    this.appSettingsProvider =
        !(appSettingsFactory instanceof DoubleCheck) ? DoubleCheck.provider(appSettingsFactory) : appSettingsFactory;

    // Left unwrapped. It takes the setPreferencesModuleParam argument directly rather than the
    // setPreferencesModule field.
    this.ipCheckerProvider =
        new AuthSessionManagerProvider(setPreferencesModuleParam, provideContextProvider);

    // Left unwrapped, like the connectivity monitor factory that follows. Both read the shared
    // context provider.
    this.downloadDaoProvider =
        new DownloadElementDaoProvider(provideContextProvider);

    this.provideConnectivityMonitorProvider =
        new ConnectivityMonitorProvider(provideContextProvider);

    // These three factories are read from static InstanceHolder fields rather than constructed
    // here. They take no inputs from this component and get no DoubleCheck wrapper.
    MusicRepositoryProvider musicRepositoryFactory = MusicRepositoryProvider.InstanceHolder.INSTANCE;
    MusicApiManagerProvider musicApiManagerFactory = MusicApiManagerProvider.InstanceHolder.INSTANCE;
    DownloadControllerProvider downloadControllerFactory = DownloadControllerProvider.InstanceHolder.INSTANCE;
    // The arguments are positional, in this order: repository, API manager, account manager, IP
    // checker, download DAO, download controller, connectivity monitor and application providers.
    // Only the account manager one is memoized, so the others keep whatever caching their own
    // factories have.
    Provider appViewModelFactoryFactory =
        new ServiceBundleProvider(
            musicRepositoryFactory,
            musicApiManagerFactory,
            accountManagerProvider,
            ipCheckerProvider,
            downloadDaoProvider,
            downloadControllerFactory,
            provideConnectivityMonitorProvider,
            applicationProvider);
    // Wrapping here is what makes every fragment injector share one AppViewModelFactory. Without
    // it, each get() would go back to ServiceBundleProvider.
    this.appViewModelFactoryProvider =
        !(appViewModelFactoryFactory instanceof DoubleCheck) ? DoubleCheck.provider(appViewModelFactoryFactory) : appViewModelFactoryFactory;

    // NetworkClientProvider is the factory behind the NavigationAnalyticsTracker binding and reads
    // only the context provider.
    Provider navigationAnalyticsTrackerFactory = new NetworkClientProvider(provideContextProvider);
    this.navigationAnalyticsTrackerProvider =
        !(navigationAnalyticsTrackerFactory instanceof DoubleCheck)
            ? DoubleCheck.provider(navigationAnalyticsTrackerFactory)
            : navigationAnalyticsTrackerFactory;
  }

  /**
   * Expects a MusicApplication. Any other object fails the cast with a ClassCastException before
   * any field is set.
   */
  @Override
  public void inject(Object instance) {
    MusicApplication musicApplication = (MusicApplication) instance;
    // 33 is the number of put calls below: 6 activities plus 27 fragments and dialogs. Adding or
    // removing a screen means changing the 33 and the list together.
    ImmutableMap.Builder builderOfClassOfAndProviderOfFactoryOf = ImmutableMap.builderWithExpectedSize(33);
    // ImmutableMap.Builder.build() throws an IllegalArgumentException if the same class is put
    // twice, so each screen class may appear only once in this list.
    builderOfClassOfAndProviderOfFactoryOf.put(
        LoginActivity.class, this.loginActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        MainActivity.class, this.mainActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        PreferencesActivity.class, this.preferencesActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        RegisterActivity.class, this.registerActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        RouterActivity.class, this.routerActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        SettingsActivity.class, this.settingsActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        AlbumFragment.class, this.albumFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        AlbumsListFragment.class, this.albumsListFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        ArtistFragment.class, this.artistFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        ArtistsListFragment.class, this.artistsListFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        ArtistsSelectorFragment.class, this.musicItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        OptionsDialogFragment.class, this.localItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        DownloadsFragment.class, this.downloadsFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        DownloadsListFragment.class, this.genreItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        GenreFragment.class, this.genreFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        GenresFragment.class, this.genresFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        GenresSelectorFragment.class, this.genresSelectorFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        HomeFragment.class, this.homeFragmentInjectorProvider);
    // MusicPlayerFragment uses the first search-item provider, and ToolbarNavFragment further down
    // uses searchItemInjectorProvider2.
    builderOfClassOfAndProviderOfFactoryOf.put(
        MusicPlayerFragment.class, this.searchItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        PlayListFragment.class, this.playListFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        PlayListsFragment.class, this.playListsFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        SearchFragment.class, this.searchFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        SearchResultsFragment.class, this.searchResultsFragmentInjectorProvider);
    // This SettingsFragment is the app.ui.genres2 fragment, a different key from SettingsActivity
    // above.
    builderOfClassOfAndProviderOfFactoryOf.put(
        SettingsFragment.class, this.searchResultItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        UserFragment.class, this.userFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        UserListsFragment.class, this.userListsFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        UserPlaylistsFragment.class, this.userPlaylistsFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        LoginFragment.class, this.albumDetailInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        RegisterFragment.class, this.albumTrackInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        RouterFragment.class, this.queueItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        ToolbarNavFragment.class, this.searchItemInjectorProvider2);
    builderOfClassOfAndProviderOfFactoryOf.put(
        ViewStatusFragment.class, this.viewStatusFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.put(
        KeepDownloadsDialog.class, this.viewStatusItemInjectorProvider);
    // A new map is built on every call to inject(). Calling inject() again replaces
    // androidInjector with a fresh DispatchingAndroidInjector over equivalent entries.
    ImmutableMap injectorFactoryMap = builderOfClassOfAndProviderOfFactoryOf.build();
    // The second argument of newInstance is the string-keyed injector map. Passing it empty leaves
    // the class-keyed entries built above as the only ones.
    ImmutableMap emptyMap = ImmutableMap.of();
    musicApplication.androidInjector =
        DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap, emptyMap);
    // The first get() on this memoized provider may build the whole account chain: AuthConfig,
    // AuthApi, user repository, user network manager and login state. Later get() calls return
    // this same AccountManager.
    musicApplication.userManagement = accountManagerProvider.get();
    // Reads appSettingsProvider, the DoubleCheck wrapper, so the application and any later caller
    // of that provider share one settings object.
    musicApplication.settingsPreferences = appSettingsProvider.get();
    // Uses the application stored by the constructor, not the instance being injected, so the
    // store is opened from the component's own application.
    Context applicationContext = application.getApplicationContext();
    // Throws a NullPointerException if the Kotlin companion holder is null, before it is
    // dereferenced on the next call.
    Objects.requireNonNull(DataPassingStorageHolder.Companion);
    // The store comes from the companion's delegated property, read with the application context
    // rather than the Application object.
    RxDataStore<DataPassingStorage> store =
        DataPassingStorageHolder.Companion.getDataPassingDataStore(applicationContext);
    // A null store throws here. By then androidInjector, userManagement and settingsPreferences
    // are already assigned, but dataPassingChannel is not.
    Objects.requireNonNull(store, "Cannot return null from a non-@Nullable @Provides method");
    // This is only a null check; the module is not passed to the StorageRepository.
    Objects.requireNonNull(setPreferencesModule);
    // A new Gson and a new StorageRepository are created on each inject() call, so calling it
    // again gives the application a new channel object.
    Gson serializer = new Gson();
    musicApplication.dataPassingChannel = new StorageRepository(store, serializer);
  }

  /**
   * Every create() call returns a new SettingsActivityMembersInjector; nothing is cached between
   * calls.
   */
  public final class SettingsActivityMembersInjectorFactory implements AndroidInjector.Factory {
    public SettingsActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      // Casting null succeeds in Java, so the next line is what rejects a null activity. A
      // non-null object of another type fails here with a ClassCastException.
      SettingsActivity activity = (SettingsActivity) instance;
      Objects.requireNonNull(activity);
      return new SettingsActivityMembersInjector(activity);
    }
  }

  /**
   * The activity passed to this constructor is not kept. inject() works only on the instance it is
   * given.
   */
  public final class SettingsActivityMembersInjector implements AndroidInjector {
    public SettingsActivityMembersInjector(SettingsActivity activity) {}

    /**
     * The cast still runs, so passing anything but a SettingsActivity throws a ClassCastException
     * even though nothing is assigned.
     */
    @Override
    public void inject(Object instance) {
      // No members to inject.
      SettingsActivity activity = (SettingsActivity) instance;
    }
  }

  /**
   * Follows the same steps as the SettingsActivity factory: cast, reject null, then return a new
   * injector.
   */
  public final class RouterActivityMembersInjectorFactory implements AndroidInjector.Factory {
    public RouterActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      RouterActivity activity = (RouterActivity) instance;
      Objects.requireNonNull(activity);
      return new RouterActivityMembersInjector(activity);
    }
  }

  public final class RouterActivityMembersInjector implements AndroidInjector {
    public RouterActivityMembersInjector(RouterActivity activity) {}

    /**
     * Only checks the type of its argument by casting; no provider is read.
     */
    @Override
    public void inject(Object instance) {
      // No members to inject.
      RouterActivity activity = (RouterActivity) instance;
    }
  }

  /**
   * create() rejects null and wrong types the same way as the other activity factories.
   */
  public final class RegisterActivityMembersInjectorFactory implements AndroidInjector.Factory {
    public RegisterActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      RegisterActivity activity = (RegisterActivity) instance;
      Objects.requireNonNull(activity);
      return new RegisterActivityMembersInjector(activity);
    }
  }

  public final class RegisterActivityMembersInjector implements AndroidInjector {
    public RegisterActivityMembersInjector(RegisterActivity activity) {}

    /**
     * As with the other activity injectors, the cast is the only effect of this call.
     */
    @Override
    public void inject(Object instance) {
      // No members to inject.
      RegisterActivity activity = (RegisterActivity) instance;
    }
  }

  /**
   * Returns a new PreferencesActivityMembersInjector for each non-null PreferencesActivity.
   */
  public final class PreferencesActivityMembersInjectorFactory implements AndroidInjector.Factory {
    public PreferencesActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      PreferencesActivity activity = (PreferencesActivity) instance;
      Objects.requireNonNull(activity);
      return new PreferencesActivityMembersInjector(activity);
    }
  }

  public final class PreferencesActivityMembersInjector implements AndroidInjector {
    public PreferencesActivityMembersInjector(PreferencesActivity activity) {}

    /**
     * The cast is the only effect of this call; a non-PreferencesActivity argument throws a
     * ClassCastException.
     */
    @Override
    public void inject(Object instance) {
      // No members to inject.
      PreferencesActivity activity = (PreferencesActivity) instance;
    }
  }

  /**
   * Rejects a null MainActivity with a NullPointerException after the cast.
   */
  public final class MainActivityMembersInjectorFactory implements AndroidInjector.Factory {
    public MainActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      MainActivity activity = (MainActivity) instance;
      Objects.requireNonNull(activity);
      return new MainActivityMembersInjector(activity);
    }
  }

  public final class MainActivityMembersInjector implements AndroidInjector {
    public MainActivityMembersInjector(MainActivity activity) {}

    /**
     * Reads no provider. MainActivity gets nothing from this injector, despite its map entry in
     * inject().
     */
    @Override
    public void inject(Object instance) {
      // No members to inject.
      MainActivity activity = (MainActivity) instance;
    }
  }

  /**
   * Same steps as the other activity factories: cast, null check, new injector.
   */
  public final class LoginActivityMembersInjectorFactory implements AndroidInjector.Factory {
    public LoginActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      LoginActivity activity = (LoginActivity) instance;
      Objects.requireNonNull(activity);
      return new LoginActivityMembersInjector(activity);
    }
  }

  public final class LoginActivityMembersInjector implements AndroidInjector {
    public LoginActivityMembersInjector(LoginActivity activity) {}

    /**
     * The cast is the only effect of this call.
     */
    @Override
    public void inject(Object instance) {
      // No members to inject.
      LoginActivity activity = (LoginActivity) instance;
    }
  }

  /**
   * Casts and null-checks the AlbumFragment, then returns a new injector. Injectors hold no
   * per-instance state, so creating one per call costs little.
   */
  public final class AlbumFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public AlbumFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      AlbumFragment fragment = (AlbumFragment) instance;
      Objects.requireNonNull(fragment);
      return new AlbumFragmentMembersInjector(fragment);
    }
  }

  /**
   * The fragment passed to this constructor is ignored. inject() writes into whatever instance it
   * receives, so one injector can serve any AlbumFragment.
   */
  public final class AlbumFragmentMembersInjector implements AndroidInjector {
    public AlbumFragmentMembersInjector(AlbumFragment fragment) {}

    /**
     * get() on the memoized provider returns the AppViewModelFactory shared with the other
     * fragments. Calling inject() twice on one fragment simply calls setFactory again with that
     * same object.
     */
    @Override
    public void inject(Object instance) {
      ((AlbumFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Same cast-then-null-check steps as the AlbumFragment factory.
   */
  public final class AlbumsListFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public AlbumsListFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      AlbumsListFragment fragment = (AlbumsListFragment) instance;
      Objects.requireNonNull(fragment);
      return new AlbumsListFragmentMembersInjector(fragment);
    }
  }

  public final class AlbumsListFragmentMembersInjector implements AndroidInjector {
    public AlbumsListFragmentMembersInjector(AlbumsListFragment fragment) {}

    /**
     * Reaches the outer component through MusicAppComponent.this, which is possible because this
     * is a non-static inner class.
     */
    @Override
    public void inject(Object instance) {
      ((AlbumsListFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Returns a new ArtistFragmentMembersInjector for each non-null ArtistFragment.
   */
  public final class ArtistFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public ArtistFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      ArtistFragment fragment = (ArtistFragment) instance;
      Objects.requireNonNull(fragment);
      return new ArtistFragmentMembersInjector(fragment);
    }
  }

  public final class ArtistFragmentMembersInjector implements AndroidInjector {
    public ArtistFragmentMembersInjector(ArtistFragment fragment) {}

    /**
     * Sets the shared view-model factory through setFactory.
     */
    @Override
    public void inject(Object instance) {
      ((ArtistFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * A null ArtistsListFragment is rejected after the cast, as in the other factories.
   */
  public final class ArtistsListFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public ArtistsListFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      ArtistsListFragment fragment = (ArtistsListFragment) instance;
      Objects.requireNonNull(fragment);
      return new ArtistsListFragmentMembersInjector(fragment);
    }
  }

  public final class ArtistsListFragmentMembersInjector implements AndroidInjector {
    public ArtistsListFragmentMembersInjector(ArtistsListFragment fragment) {}

    /**
     * Receives the same AppViewModelFactory instance as ArtistFragment and AlbumFragment.
     */
    @Override
    public void inject(Object instance) {
      ((ArtistsListFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Despite its name, this factory accepts only an ArtistsSelectorFragment; any other type fails
   * the cast.
   */
  public final class MusicItemMembersInjectorFactory implements AndroidInjector.Factory {
    public MusicItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      ArtistsSelectorFragment fragment = (ArtistsSelectorFragment) instance;
      Objects.requireNonNull(fragment);
      return new MusicItemMembersInjector(fragment);
    }
  }

  public final class MusicItemMembersInjector implements AndroidInjector {
    public MusicItemMembersInjector(ArtistsSelectorFragment fragment) {}

    /**
     * Sets the shared factory on the ArtistsSelectorFragment.
     */
    @Override
    public void inject(Object instance) {
      ((ArtistsSelectorFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Accepts only an OptionsDialogFragment and rejects null after the cast.
   */
  public final class LocalItemMembersInjectorFactory implements AndroidInjector.Factory {
    public LocalItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      OptionsDialogFragment fragment = (OptionsDialogFragment) instance;
      Objects.requireNonNull(fragment);
      return new LocalItemMembersInjector(fragment);
    }
  }

  public final class LocalItemMembersInjector implements AndroidInjector {
    public LocalItemMembersInjector(OptionsDialogFragment fragment) {}

    /**
     * Reads no provider; the cast is its only effect on an OptionsDialogFragment.
     */
    @Override
    public void inject(Object instance) {
      // No members to inject.
      OptionsDialogFragment fragment = (OptionsDialogFragment) instance;
    }
  }

  /**
   * Returns a new injector for each non-null DownloadsFragment.
   */
  public final class DownloadsFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public DownloadsFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      DownloadsFragment fragment = (DownloadsFragment) instance;
      Objects.requireNonNull(fragment);
      return new DownloadsFragmentMembersInjector(fragment);
    }
  }

  public final class DownloadsFragmentMembersInjector implements AndroidInjector {
    public DownloadsFragmentMembersInjector(DownloadsFragment fragment) {}

    /**
     * Sets the shared view-model factory on the DownloadsFragment.
     */
    @Override
    public void inject(Object instance) {
      ((DownloadsFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Despite its name, this factory accepts only a DownloadsListFragment.
   */
  public final class GenreItemMembersInjectorFactory implements AndroidInjector.Factory {
    public GenreItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      DownloadsListFragment fragment = (DownloadsListFragment) instance;
      Objects.requireNonNull(fragment);
      return new GenreItemMembersInjector(fragment);
    }
  }

  public final class GenreItemMembersInjector implements AndroidInjector {
    public GenreItemMembersInjector(DownloadsListFragment fragment) {}

    /**
     * DownloadsListFragment receives the same factory instance as DownloadsFragment.
     */
    @Override
    public void inject(Object instance) {
      ((DownloadsListFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Same cast-then-null-check steps for GenreFragment.
   */
  public final class GenreFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public GenreFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      GenreFragment fragment = (GenreFragment) instance;
      Objects.requireNonNull(fragment);
      return new GenreFragmentMembersInjector(fragment);
    }
  }

  public final class GenreFragmentMembersInjector implements AndroidInjector {
    public GenreFragmentMembersInjector(GenreFragment fragment) {}

    /**
     * Sets the shared view-model factory through setFactory.
     */
    @Override
    public void inject(Object instance) {
      ((GenreFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Returns a new injector for each non-null GenresFragment.
   */
  public final class GenresFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public GenresFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      GenresFragment fragment = (GenresFragment) instance;
      Objects.requireNonNull(fragment);
      return new GenresFragmentMembersInjector(fragment);
    }
  }

  public final class GenresFragmentMembersInjector implements AndroidInjector {
    public GenresFragmentMembersInjector(GenresFragment fragment) {}

    /**
     * Sets the shared view-model factory on the GenresFragment.
     */
    @Override
    public void inject(Object instance) {
      ((GenresFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Accepts only a GenresSelectorFragment from com.evderen.muzikna.ui.settings.
   */
  public final class GenresSelectorFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public GenresSelectorFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      GenresSelectorFragment fragment = (GenresSelectorFragment) instance;
      Objects.requireNonNull(fragment);
      return new GenresSelectorFragmentMembersInjector(fragment);
    }
  }

  public final class GenresSelectorFragmentMembersInjector implements AndroidInjector {
    public GenresSelectorFragmentMembersInjector(GenresSelectorFragment fragment) {}

    /**
     * Sets the shared view-model factory on the GenresSelectorFragment.
     */
    @Override
    public void inject(Object instance) {
      ((GenresSelectorFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Returns a new injector for each non-null HomeFragment.
   */
  public final class HomeFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public HomeFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      HomeFragment fragment = (HomeFragment) instance;
      Objects.requireNonNull(fragment);
      return new HomeFragmentMembersInjector(fragment);
    }
  }

  public final class HomeFragmentMembersInjector implements AndroidInjector {
    public HomeFragmentMembersInjector(HomeFragment fragment) {}

    /**
     * Sets the shared view-model factory on the HomeFragment.
     */
    @Override
    public void inject(Object instance) {
      ((HomeFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Despite its name, this factory accepts only a MusicPlayerFragment.
   */
  public final class SearchItemMembersInjectorFactory implements AndroidInjector.Factory {
    public SearchItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      MusicPlayerFragment fragment = (MusicPlayerFragment) instance;
      Objects.requireNonNull(fragment);
      return new SearchItemMembersInjector(fragment);
    }
  }

  public final class SearchItemMembersInjector implements AndroidInjector {
    public SearchItemMembersInjector(MusicPlayerFragment fragment) {}

    /**
     * Writes the viewModelFactory field directly instead of calling a setter. Because
     * MusicPlayerFragment is in another package, that field must stay public for this line to
     * compile.
     */
    @Override
    public void inject(Object instance) {
      ((MusicPlayerFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  /**
   * Returns a new injector for each non-null PlayListFragment.
   */
  public final class PlayListFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public PlayListFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      PlayListFragment fragment = (PlayListFragment) instance;
      Objects.requireNonNull(fragment);
      return new PlayListFragmentMembersInjector(fragment);
    }
  }

  public final class PlayListFragmentMembersInjector implements AndroidInjector {
    public PlayListFragmentMembersInjector(PlayListFragment fragment) {}

    /**
     * Sets the shared view-model factory on the PlayListFragment.
     */
    @Override
    public void inject(Object instance) {
      ((PlayListFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Same cast-then-null-check steps for PlayListsFragment, the plural list screen.
   */
  public final class PlayListsFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public PlayListsFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      PlayListsFragment fragment = (PlayListsFragment) instance;
      Objects.requireNonNull(fragment);
      return new PlayListsFragmentMembersInjector(fragment);
    }
  }

  public final class PlayListsFragmentMembersInjector implements AndroidInjector {
    public PlayListsFragmentMembersInjector(PlayListsFragment fragment) {}

    /**
     * Sets the shared view-model factory on the PlayListsFragment.
     */
    @Override
    public void inject(Object instance) {
      ((PlayListsFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Returns a new injector for each non-null SearchFragment.
   */
  public final class SearchFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public SearchFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      SearchFragment fragment = (SearchFragment) instance;
      Objects.requireNonNull(fragment);
      return new SearchFragmentMembersInjector(fragment);
    }
  }

  public final class SearchFragmentMembersInjector implements AndroidInjector {
    public SearchFragmentMembersInjector(SearchFragment fragment) {}

    /**
     * Sets the shared view-model factory on the SearchFragment.
     */
    @Override
    public void inject(Object instance) {
      ((SearchFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Same cast-then-null-check steps for SearchResultsFragment.
   */
  public final class SearchResultsFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public SearchResultsFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      SearchResultsFragment fragment = (SearchResultsFragment) instance;
      Objects.requireNonNull(fragment);
      return new SearchResultsFragmentMembersInjector(fragment);
    }
  }

  public final class SearchResultsFragmentMembersInjector implements AndroidInjector {
    public SearchResultsFragmentMembersInjector(SearchResultsFragment fragment) {}

    /**
     * SearchResultsFragment and SearchFragment receive the same factory instance.
     */
    @Override
    public void inject(Object instance) {
      ((SearchResultsFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Despite its name, this factory accepts only the app.ui.genres2 SettingsFragment.
   */
  public final class SearchResultItemMembersInjectorFactory implements AndroidInjector.Factory {
    public SearchResultItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      SettingsFragment fragment = (SettingsFragment) instance;
      Objects.requireNonNull(fragment);
      return new SearchResultItemMembersInjector(fragment);
    }
  }

  public final class SearchResultItemMembersInjector implements AndroidInjector {
    public SearchResultItemMembersInjector(SettingsFragment fragment) {}

    /**
     * Reads no provider; the cast is its only effect on a SettingsFragment.
     */
    @Override
    public void inject(Object instance) {
      // No members to inject.
      SettingsFragment fragment = (SettingsFragment) instance;
    }
  }

  /**
   * Returns a new injector for each non-null UserFragment.
   */
  public final class UserFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public UserFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      UserFragment fragment = (UserFragment) instance;
      Objects.requireNonNull(fragment);
      return new UserFragmentMembersInjector(fragment);
    }
  }

  public final class UserFragmentMembersInjector implements AndroidInjector {
    public UserFragmentMembersInjector(UserFragment fragment) {}

    /**
     * Sets the shared view-model factory on the UserFragment.
     */
    @Override
    public void inject(Object instance) {
      ((UserFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Same cast-then-null-check steps for UserListsFragment.
   */
  public final class UserListsFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public UserListsFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      UserListsFragment fragment = (UserListsFragment) instance;
      Objects.requireNonNull(fragment);
      return new UserListsFragmentMembersInjector(fragment);
    }
  }

  public final class UserListsFragmentMembersInjector implements AndroidInjector {
    public UserListsFragmentMembersInjector(UserListsFragment fragment) {}

    /**
     * Sets the shared view-model factory on the UserListsFragment.
     */
    @Override
    public void inject(Object instance) {
      ((UserListsFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Returns a new injector for each non-null UserPlaylistsFragment.
   */
  public final class UserPlaylistsFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public UserPlaylistsFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      UserPlaylistsFragment fragment = (UserPlaylistsFragment) instance;
      Objects.requireNonNull(fragment);
      return new UserPlaylistsFragmentMembersInjector(fragment);
    }
  }

  public final class UserPlaylistsFragmentMembersInjector implements AndroidInjector {
    public UserPlaylistsFragmentMembersInjector(UserPlaylistsFragment fragment) {}

    /**
     * Sets the shared view-model factory on the UserPlaylistsFragment.
     */
    @Override
    public void inject(Object instance) {
      ((UserPlaylistsFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Despite its name, this factory accepts only a LoginFragment.
   */
  public final class AlbumDetailMembersInjectorFactory implements AndroidInjector.Factory {
    public AlbumDetailMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      LoginFragment fragment = (LoginFragment) instance;
      Objects.requireNonNull(fragment);
      return new AlbumDetailMembersInjector(fragment);
    }
  }

  public final class AlbumDetailMembersInjector implements AndroidInjector {
    public AlbumDetailMembersInjector(LoginFragment fragment) {}

    /**
     * The login screen gets the same AppViewModelFactory as the music screens.
     */
    @Override
    public void inject(Object instance) {
      ((LoginFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Despite its name, this factory accepts only a RegisterFragment.
   */
  public final class AlbumTrackMembersInjectorFactory implements AndroidInjector.Factory {
    public AlbumTrackMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      RegisterFragment fragment = (RegisterFragment) instance;
      Objects.requireNonNull(fragment);
      return new AlbumTrackMembersInjector(fragment);
    }
  }

  public final class AlbumTrackMembersInjector implements AndroidInjector {
    public AlbumTrackMembersInjector(RegisterFragment fragment) {}

    /**
     * Sets the shared view-model factory on the RegisterFragment.
     */
    @Override
    public void inject(Object instance) {
      ((RegisterFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Despite its name, this factory accepts only a RouterFragment.
   */
  public final class QueueItemMembersInjectorFactory implements AndroidInjector.Factory {
    public QueueItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      RouterFragment fragment = (RouterFragment) instance;
      Objects.requireNonNull(fragment);
      return new QueueItemMembersInjector(fragment);
    }
  }

  public final class QueueItemMembersInjector implements AndroidInjector {
    public QueueItemMembersInjector(RouterFragment fragment) {}

    /**
     * Sets the shared view-model factory on the RouterFragment.
     */
    @Override
    public void inject(Object instance) {
      ((RouterFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Accepts only a ToolbarNavFragment and returns the second search-item injector.
   */
  public final class SearchItemMembersInjectorFactory2 implements AndroidInjector.Factory {
    public SearchItemMembersInjectorFactory2(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      ToolbarNavFragment fragment = (ToolbarNavFragment) instance;
      Objects.requireNonNull(fragment);
      return new SearchItemMembersInjector2(fragment);
    }
  }

  public final class SearchItemMembersInjector2 implements AndroidInjector {
    public SearchItemMembersInjector2(ToolbarNavFragment fragment) {}

    /**
     * The only injector here that sets two dependencies. Both providers are memoized, so repeated
     * injection passes the same factory and tracker objects.
     */
    @Override
    public void inject(Object instance) {
      ToolbarNavFragment fragment = (ToolbarNavFragment) instance;
      fragment.setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
      fragment.setNavigationDebugger(MusicAppComponent.this.navigationAnalyticsTrackerProvider.get());
    }
  }

  /**
   * Returns a new injector for each non-null ViewStatusFragment.
   */
  public final class ViewStatusFragmentMembersInjectorFactory implements AndroidInjector.Factory {
    public ViewStatusFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      ViewStatusFragment fragment = (ViewStatusFragment) instance;
      Objects.requireNonNull(fragment);
      return new ViewStatusFragmentMembersInjector(fragment);
    }
  }

  public final class ViewStatusFragmentMembersInjector implements AndroidInjector {
    public ViewStatusFragmentMembersInjector(ViewStatusFragment fragment) {}

    /**
     * Sets the shared view-model factory on the ViewStatusFragment.
     */
    @Override
    public void inject(Object instance) {
      ((ViewStatusFragment) instance).setFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }

  /**
   * Despite its name, this factory accepts only a KeepDownloadsDialog.
   */
  public final class ViewStatusItemMembersInjectorFactory implements AndroidInjector.Factory {
    public ViewStatusItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public AndroidInjector create(Object instance) {
      KeepDownloadsDialog dialog = (KeepDownloadsDialog) instance;
      Objects.requireNonNull(dialog);
      return new ViewStatusItemMembersInjector(dialog);
    }
  }

  public final class ViewStatusItemMembersInjector implements AndroidInjector {
    public ViewStatusItemMembersInjector(KeepDownloadsDialog dialog) {}

    /**
     * Calls setViewModelFactory rather than setFactory, because this dialog exposes a differently
     * named setter.
     */
    @Override
    public void inject(Object instance) {
      ((KeepDownloadsDialog) instance).setViewModelFactory(MusicAppComponent.this.appViewModelFactoryProvider.get());
    }
  }
}
