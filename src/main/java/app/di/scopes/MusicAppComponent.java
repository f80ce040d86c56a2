package app.di.scopes;

import android.app.Application;
import android.content.Context;

import app.account.AccountManager;
import app.account.AccountManagerProvider;
import app.account.api.ProviderHolder;
import app.account.session.state.LoginState;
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

import dagger.android.DispatchingAndroidInjector;

import java.util.Objects;

/**
 * Holds every provider for the app and, through a(), hands screens and the application their
 * dependencies. All providers are built once, in the constructor. Each call to a() builds a new
 * injector map.
 */
public final class MusicAppComponent implements p.b.a_2 {
  public final Application application;

  public final SetPreferencesModule setPreferencesModule;

  public r.a.a_2<?> loginActivityInjectorProvider;

  public r.a.a_2<?> mainActivityInjectorProvider;

  public r.a.a_2<?> preferencesActivityInjectorProvider;

  public r.a.a_2<?> registerActivityInjectorProvider;

  public r.a.a_2<?> routerActivityInjectorProvider;

  public r.a.a_2<?> settingsActivityInjectorProvider;

  public r.a.a_2<?> albumFragmentInjectorProvider;

  public r.a.a_2<?> albumsListFragmentInjectorProvider;

  public r.a.a_2<?> artistFragmentInjectorProvider;

  public r.a.a_2<?> artistsListFragmentInjectorProvider;

  public r.a.a_2<?> musicItemInjectorProvider;

  public r.a.a_2<?> localItemInjectorProvider;

  public r.a.a_2<?> downloadsFragmentInjectorProvider;

  public r.a.a_2<?> genreItemInjectorProvider;

  public r.a.a_2<?> genreFragmentInjectorProvider;

  public r.a.a_2<?> genresFragmentInjectorProvider;

  public r.a.a_2<?> genresSelectorFragmentInjectorProvider;

  public r.a.a_2<?> homeFragmentInjectorProvider;

  public r.a.a_2<?> searchItemInjectorProvider;

  public r.a.a_2<?> playListFragmentInjectorProvider;

  public r.a.a_2<?> playListsFragmentInjectorProvider;

  public r.a.a_2<?> searchFragmentInjectorProvider;

  public r.a.a_2<?> searchResultsFragmentInjectorProvider;

  public r.a.a_2<?> searchResultItemInjectorProvider;

  public r.a.a_2<?> userFragmentInjectorProvider;

  public r.a.a_2<?> userListsFragmentInjectorProvider;

  public r.a.a_2<?> userPlaylistsFragmentInjectorProvider;

  public r.a.a_2<?> albumDetailInjectorProvider;

  public r.a.a_2<?> albumTrackInjectorProvider;

  public r.a.a_2<?> queueItemInjectorProvider;

  public r.a.a_2<?> searchItemInjectorProvider2;

  public r.a.a_2<?> viewStatusFragmentInjectorProvider;

  public r.a.a_2<?> viewStatusItemInjectorProvider;

  public r.a.a_2<AuthConfig> oAuthClientProvider;
  public r.a.a_2<AuthApi> authApiProvider;

  public r.a.a_2<Application> applicationProvider;
  public r.a.a_2<Context> provideContextProvider;

  public r.a.a_2<UserRepository> provideUserRepositoryProvider;
  public r.a.a_2<UserNetworkManager> provideUserChekerProvider;

  public r.a.a_2<LoginState> loginStateProvider;
  public r.a.a_2<AccountManager> accountManagerProvider;

  public r.a.a_2<AppSettingsImpl> appSettingsImplProvider;
  public r.a.a_2<AppSettings> appSettingsProvider;

  public r.a.a_2<IpChecker> ipCheckerProvider;
  public r.a.a_2<DownloadDao> downloadDaoProvider;
  public r.a.a_2<DownloadSync> provideConnectivityMonitorProvider;

  public r.a.a_2<AppViewModelFactory> appViewModelFactoryProvider;
  public r.a.a_2<NavigationAnalyticsTracker> navigationAnalyticsTrackerProvider;

  /**
   * this.application is set before initialize, which reads the application from its parameter, not
   * from the field. A null application makes the constructor throw from inside initialize, so no
   * component is returned.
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
   * Order matters in this method. Several constructors below read fields such as authApiProvider,
   * oAuthClientProvider and provideContextProvider rather than locals. Moving such a line above
   * the assignment it reads passes null instead of a provider.
   */
  private void initialize(
      final SetPreferencesModule setPreferencesModuleParam,
      final DataPassingModule dataPassingModuleParam,
      final Application applicationParam) {
    // Each per-screen provider gets the component itself while the fields further down are still
    // null. Their constructors must not read those fields. It is safe to read them later, once the
    // constructor has returned.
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
    r.a.a_2 authConfigFactory = new OAuthClientProvider(dataPassingModuleParam);
    // Reads the double-check sentinel; the value is unused.
    Object uninitialized = p.c.a_2.a;
    if (!(authConfigFactory instanceof p.c.a_2)) {
      authConfigFactory = new p.c.a_2<>(authConfigFactory);
    }
    this.oAuthClientProvider = authConfigFactory;

    // authConfigFactory has already been replaced by its wrapped form above. So this holder and
    // oAuthClientProvider share the very same wrapper object.
    r.a.a_2 authApiFactory = new ProviderHolder(authConfigFactory);
    this.authApiProvider =
        !(authApiFactory instanceof p.c.a_2) ? new p.c.a_2<>(authApiFactory) : authApiFactory;

    // A null application stops construction here, before any provider that reads the application
    // or context exists.
    Objects.requireNonNull(applicationParam, "instance cannot be null");
    // applicationInstance and applicationProvider are one object. The cast only narrows the static
    // type so it can be passed on below.
    p.c.b applicationInstance = (p.c.b) (this.applicationProvider = new p.c.b<>(applicationParam));

    // contextFactory and provideContextProvider are also one object. Both names are used below, in
    // different places.
    ApplicationContextProvider contextFactory =
        (ApplicationContextProvider) (this.provideContextProvider = new ApplicationContextProvider(applicationInstance));

    // This reads the fields authApiProvider and oAuthClientProvider, so both assignments must stay
    // above this line.
    r.a.a_2 userRepositoryFactory =
        new UserRepositoryProvider(authApiProvider, oAuthClientProvider, contextFactory);
    if (!(userRepositoryFactory instanceof p.c.a_2)) {
      userRepositoryFactory = new p.c.a_2<>(userRepositoryFactory);
    }
    this.provideUserRepositoryProvider = userRepositoryFactory;

    // The user checker is left unwrapped. It is built over the wrapped repository provider, not
    // over the raw UserRepositoryProvider.
    this.provideUserChekerProvider =
        new UserNetworkManagerProvider(userRepositoryFactory);

    // This depends on provideContextProvider and oAuthClientProvider being set. Both are assigned
    // above.
    r.a.a_2 loginStateFactory = new LoginStateProvider(provideContextProvider, oAuthClientProvider);
    if (!(loginStateFactory instanceof p.c.a_2)) {
      loginStateFactory = new p.c.a_2<>(loginStateFactory);
    }
    this.loginStateProvider = loginStateFactory;

    // This takes the wrapped loginStateFactory local, which is the same object as
    // loginStateProvider. It also takes the unwrapped user checker, cast back to the raw provider
    // type.
    r.a.a_2 accountManagerFactory =
        new AccountManagerProvider(oAuthClientProvider, (r.a.a_2) provideUserChekerProvider, loginStateFactory);
    this.accountManagerProvider =
        !(accountManagerFactory instanceof p.c.a_2) ? new p.c.a_2<>(accountManagerFactory) : accountManagerFactory;

    r.a.a_2 appSettingsFactory = new AppPreferencesFactory(applicationProvider);
    // appSettingsImplProvider keeps the unwrapped factory. Only appSettingsProvider gets the
    // wrapper, and that is the field a() reads.
    this.appSettingsImplProvider = appSettingsFactory;
    this.appSettingsProvider =
        !(appSettingsFactory instanceof p.c.a_2) ? new p.c.a_2<>(appSettingsFactory) : appSettingsFactory;

    // Like the DAO and connectivity providers just below, this one is stored unwrapped. It is the
    // only binding here that takes setPreferencesModuleParam, and nothing checks that module for
    // null at this point.
    this.ipCheckerProvider =
        new AuthSessionManagerProvider(setPreferencesModuleParam, provideContextProvider);

    this.downloadDaoProvider =
        new DownloadElementDaoProvider(provideContextProvider);

    this.provideConnectivityMonitorProvider =
        new ConnectivityMonitorProvider(provideContextProvider);

    // These three are shared INSTANCE objects taken from their holders. Every component uses the
    // same ones rather than creating its own.
    MusicRepositoryProvider musicRepositoryFactory = MusicRepositoryProvider.InstanceHolder.INSTANCE;
    MusicApiManagerProvider musicApiManagerFactory = MusicApiManagerProvider.InstanceHolder.INSTANCE;
    DownloadControllerProvider downloadControllerFactory = DownloadControllerProvider.InstanceHolder.INSTANCE;
    // The arguments are positional and must match the ServiceBundleProvider constructor in order.
    // This is built late because it reads accountManagerProvider, ipCheckerProvider,
    // downloadDaoProvider, provideConnectivityMonitorProvider and applicationProvider, all
    // assigned above.
    r.a.a_2 appViewModelFactoryFactory =
        new ServiceBundleProvider(
            musicRepositoryFactory,
            musicApiManagerFactory,
            accountManagerProvider,
            ipCheckerProvider,
            downloadDaoProvider,
            downloadControllerFactory,
            provideConnectivityMonitorProvider,
            applicationProvider);
    // Every screen injector below reads this one field. All screens that take a viewModelFactory
    // therefore go through the same provider.
    this.appViewModelFactoryProvider =
        !(appViewModelFactoryFactory instanceof p.c.a_2) ? new p.c.a_2<>(appViewModelFactoryFactory) : appViewModelFactoryFactory;

    // Only SearchItemMembersInjector2, for ToolbarNavFragment, reads
    // navigationAnalyticsTrackerProvider.
    r.a.a_2 navigationAnalyticsTrackerFactory = new NetworkClientProvider(provideContextProvider);
    this.navigationAnalyticsTrackerProvider =
        !(navigationAnalyticsTrackerFactory instanceof p.c.a_2)
            ? new p.c.a_2<>(navigationAnalyticsTrackerFactory)
            : navigationAnalyticsTrackerFactory;
  }

  @Override
  public void a(Object instance) {
    // Any instance other than a MusicApplication fails here with ClassCastException, before any
    // field is set.
    MusicApplication musicApplication = (MusicApplication) instance;
    // 33 is the number of put calls below: 6 activities plus 27 fragments and dialogs. Adding or
    // removing a screen means changing both 33s and the list together.
    c.h.a.f.a_2.p(33, "expectedSize");
    c.h.b.b.v_2.a_2 builderOfClassOfAndProviderOfFactoryOf = new c.h.b.b.v_2.a_2<>(33);
    // Each screen class is paired with exactly one provider field. The key is the class the
    // dispatching injector looks up, so a screen class with no entry here cannot be injected
    // through it.
    builderOfClassOfAndProviderOfFactoryOf.c(
        LoginActivity.class, this.loginActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        MainActivity.class, this.mainActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        PreferencesActivity.class, this.preferencesActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        RegisterActivity.class, this.registerActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        RouterActivity.class, this.routerActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        SettingsActivity.class, this.settingsActivityInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        AlbumFragment.class, this.albumFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        AlbumsListFragment.class, this.albumsListFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        ArtistFragment.class, this.artistFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        ArtistsListFragment.class, this.artistsListFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        ArtistsSelectorFragment.class, this.musicItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        OptionsDialogFragment.class, this.localItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        DownloadsFragment.class, this.downloadsFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        DownloadsListFragment.class, this.genreItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        GenreFragment.class, this.genreFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        GenresFragment.class, this.genresFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        GenresSelectorFragment.class, this.genresSelectorFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        HomeFragment.class, this.homeFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        MusicPlayerFragment.class, this.searchItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        PlayListFragment.class, this.playListFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        PlayListsFragment.class, this.playListsFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        SearchFragment.class, this.searchFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        SearchResultsFragment.class, this.searchResultsFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        SettingsFragment.class, this.searchResultItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        UserFragment.class, this.userFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        UserListsFragment.class, this.userListsFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        UserPlaylistsFragment.class, this.userPlaylistsFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        LoginFragment.class, this.albumDetailInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        RegisterFragment.class, this.albumTrackInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        RouterFragment.class, this.queueItemInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        ToolbarNavFragment.class, this.searchItemInjectorProvider2);
    builderOfClassOfAndProviderOfFactoryOf.c(
        ViewStatusFragment.class, this.viewStatusFragmentInjectorProvider);
    builderOfClassOfAndProviderOfFactoryOf.c(
        KeepDownloadsDialog.class, this.viewStatusItemInjectorProvider);
    // A new map is built on every call to a(). Calling a() again replaces androidInjector with a
    // fresh DispatchingAndroidInjector over equivalent entries.
    c.h.b.b.v_2 injectorFactoryMap = builderOfClassOfAndProviderOfFactoryOf.a();
    c.h.b.b.v_2 emptyMap = c.h.b.b.s0.i;
    // androidInjector is assigned first. If a later step throws, the screens can still be
    // injected, but the remaining application fields stay unset.
    musicApplication.androidInjector =
        new DispatchingAndroidInjector<>(injectorFactoryMap, emptyMap);
    // The account manager binding sits on top of the OAuth config, the user checker and the login
    // state. This get reaches all three.
    musicApplication.userManagement = accountManagerProvider.get();
    // This reads the wrapped settings provider, not appSettingsImplProvider.
    musicApplication.settingsPreferences = appSettingsProvider.get();
    Context applicationContext = application.getApplicationContext();
    // If the companion object is null this throws NullPointerException. By then userManagement and
    // settingsPreferences are already set and dataPassingChannel is not.
    Objects.requireNonNull(DataPassingStorageHolder.Companion);
    // The store comes from the first delegated property of the companion, read with the
    // application context rather than the Application object.
    l.a.a.b store =
        (l.a.a.b) DataPassingStorageHolder.Companion.storeDelegate.a(
            applicationContext, DataPassingStorageHolder.Companion.delegatedProperties[0]);
    // A null store stops injection here, so dataPassingChannel is never assigned.
    Objects.requireNonNull(store, "Cannot return null from a non-@Nullable @Provides method");
    // The module is stored by the constructor without a check. A null module only shows up here,
    // as a NullPointerException at injection time.
    Objects.requireNonNull(setPreferencesModule);
    // A new serializer and a new StorageRepository are created on each call, so repeated injection
    // replaces dataPassingChannel.
    c.h.d.k serializer = new c.h.d.k();
    musicApplication.dataPassingChannel = new StorageRepository(store, serializer);
  }

  /**
   * Factory for the SettingsActivity injector. Its constructor argument is ignored.
   */
  public final class SettingsActivityMembersInjectorFactory implements p.b.a_2.a_3 {
    public SettingsActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    /**
     * Casts and null-checks the instance, then returns an injector for it. A wrong type throws
     * ClassCastException, and null throws NullPointerException.
     */
    @Override
    public p.b.a_2 a(Object instance) {
      SettingsActivity activity = (SettingsActivity) instance;
      Objects.requireNonNull(activity);
      return new SettingsActivityMembersInjector(activity);
    }
  }

  /**
   * The activity passed to this constructor is not kept. a() works only on the instance it is
   * given.
   */
  public final class SettingsActivityMembersInjector implements p.b.a_2 {
    public SettingsActivityMembersInjector(SettingsActivity activity) {}

    /**
     * Only the cast has an effect: an instance of another type throws ClassCastException.
     */
    @Override
    public void a(Object instance) {
      // No members to inject.
      SettingsActivity activity = (SettingsActivity) instance;
    }
  }

  public final class RouterActivityMembersInjectorFactory implements p.b.a_2.a_3 {
    public RouterActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      RouterActivity activity = (RouterActivity) instance;
      Objects.requireNonNull(activity);
      return new RouterActivityMembersInjector(activity);
    }
  }

  public final class RouterActivityMembersInjector implements p.b.a_2 {
    public RouterActivityMembersInjector(RouterActivity activity) {}

    @Override
    public void a(Object instance) {
      // No members to inject.
      RouterActivity activity = (RouterActivity) instance;
    }
  }

  public final class RegisterActivityMembersInjectorFactory implements p.b.a_2.a_3 {
    public RegisterActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      RegisterActivity activity = (RegisterActivity) instance;
      Objects.requireNonNull(activity);
      return new RegisterActivityMembersInjector(activity);
    }
  }

  public final class RegisterActivityMembersInjector implements p.b.a_2 {
    public RegisterActivityMembersInjector(RegisterActivity activity) {}

    @Override
    public void a(Object instance) {
      // No members to inject.
      RegisterActivity activity = (RegisterActivity) instance;
    }
  }

  public final class PreferencesActivityMembersInjectorFactory implements p.b.a_2.a_3 {
    public PreferencesActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      PreferencesActivity activity = (PreferencesActivity) instance;
      Objects.requireNonNull(activity);
      return new PreferencesActivityMembersInjector(activity);
    }
  }

  public final class PreferencesActivityMembersInjector implements p.b.a_2 {
    public PreferencesActivityMembersInjector(PreferencesActivity activity) {}

    @Override
    public void a(Object instance) {
      // No members to inject.
      PreferencesActivity activity = (PreferencesActivity) instance;
    }
  }

  public final class MainActivityMembersInjectorFactory implements p.b.a_2.a_3 {
    public MainActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      MainActivity activity = (MainActivity) instance;
      Objects.requireNonNull(activity);
      return new MainActivityMembersInjector(activity);
    }
  }

  public final class MainActivityMembersInjector implements p.b.a_2 {
    public MainActivityMembersInjector(MainActivity activity) {}

    @Override
    public void a(Object instance) {
      // No members to inject.
      MainActivity activity = (MainActivity) instance;
    }
  }

  public final class LoginActivityMembersInjectorFactory implements p.b.a_2.a_3 {
    public LoginActivityMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      LoginActivity activity = (LoginActivity) instance;
      Objects.requireNonNull(activity);
      return new LoginActivityMembersInjector(activity);
    }
  }

  public final class LoginActivityMembersInjector implements p.b.a_2 {
    public LoginActivityMembersInjector(LoginActivity activity) {}

    @Override
    public void a(Object instance) {
      // No members to inject.
      LoginActivity activity = (LoginActivity) instance;
    }
  }

  /**
   * Factory for the AlbumFragment injector. The other fragment and dialog factories below follow
   * the same pattern: cast, null-check, build an injector.
   */
  public final class AlbumFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public AlbumFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      AlbumFragment fragment = (AlbumFragment) instance;
      Objects.requireNonNull(fragment);
      return new AlbumFragmentMembersInjector(fragment);
    }
  }

  /**
   * The fragment passed to this constructor is ignored. a() writes into whatever instance it
   * receives, so one injector can serve any AlbumFragment.
   */
  public final class AlbumFragmentMembersInjector implements p.b.a_2 {
    public AlbumFragmentMembersInjector(AlbumFragment fragment) {}

    /**
     * Calls get on every injection. No value is cached in the fragment or in this injector.
     */
    @Override
    public void a(Object instance) {
      ((AlbumFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class AlbumsListFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public AlbumsListFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      AlbumsListFragment fragment = (AlbumsListFragment) instance;
      Objects.requireNonNull(fragment);
      return new AlbumsListFragmentMembersInjector(fragment);
    }
  }

  public final class AlbumsListFragmentMembersInjector implements p.b.a_2 {
    public AlbumsListFragmentMembersInjector(AlbumsListFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((AlbumsListFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class ArtistFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public ArtistFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      ArtistFragment fragment = (ArtistFragment) instance;
      Objects.requireNonNull(fragment);
      return new ArtistFragmentMembersInjector(fragment);
    }
  }

  public final class ArtistFragmentMembersInjector implements p.b.a_2 {
    public ArtistFragmentMembersInjector(ArtistFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((ArtistFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class ArtistsListFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public ArtistsListFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      ArtistsListFragment fragment = (ArtistsListFragment) instance;
      Objects.requireNonNull(fragment);
      return new ArtistsListFragmentMembersInjector(fragment);
    }
  }

  public final class ArtistsListFragmentMembersInjector implements p.b.a_2 {
    public ArtistsListFragmentMembersInjector(ArtistsListFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((ArtistsListFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  /**
   * Keyed by ArtistsSelectorFragment in the map, so this is the factory for that fragment.
   */
  public final class MusicItemMembersInjectorFactory implements p.b.a_2.a_3 {
    public MusicItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      ArtistsSelectorFragment fragment = (ArtistsSelectorFragment) instance;
      Objects.requireNonNull(fragment);
      return new MusicItemMembersInjector(fragment);
    }
  }

  public final class MusicItemMembersInjector implements p.b.a_2 {
    public MusicItemMembersInjector(ArtistsSelectorFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((ArtistsSelectorFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  /**
   * Keyed by OptionsDialogFragment in the map.
   */
  public final class LocalItemMembersInjectorFactory implements p.b.a_2.a_3 {
    public LocalItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      OptionsDialogFragment fragment = (OptionsDialogFragment) instance;
      Objects.requireNonNull(fragment);
      return new LocalItemMembersInjector(fragment);
    }
  }

  public final class LocalItemMembersInjector implements p.b.a_2 {
    public LocalItemMembersInjector(OptionsDialogFragment fragment) {}

    @Override
    public void a(Object instance) {
      // No members to inject.
      OptionsDialogFragment fragment = (OptionsDialogFragment) instance;
    }
  }

  public final class DownloadsFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public DownloadsFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      DownloadsFragment fragment = (DownloadsFragment) instance;
      Objects.requireNonNull(fragment);
      return new DownloadsFragmentMembersInjector(fragment);
    }
  }

  public final class DownloadsFragmentMembersInjector implements p.b.a_2 {
    public DownloadsFragmentMembersInjector(DownloadsFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((DownloadsFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  /**
   * Keyed by DownloadsListFragment in the map.
   */
  public final class GenreItemMembersInjectorFactory implements p.b.a_2.a_3 {
    public GenreItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      DownloadsListFragment fragment = (DownloadsListFragment) instance;
      Objects.requireNonNull(fragment);
      return new GenreItemMembersInjector(fragment);
    }
  }

  public final class GenreItemMembersInjector implements p.b.a_2 {
    public GenreItemMembersInjector(DownloadsListFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((DownloadsListFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class GenreFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public GenreFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      GenreFragment fragment = (GenreFragment) instance;
      Objects.requireNonNull(fragment);
      return new GenreFragmentMembersInjector(fragment);
    }
  }

  public final class GenreFragmentMembersInjector implements p.b.a_2 {
    public GenreFragmentMembersInjector(GenreFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((GenreFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class GenresFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public GenresFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      GenresFragment fragment = (GenresFragment) instance;
      Objects.requireNonNull(fragment);
      return new GenresFragmentMembersInjector(fragment);
    }
  }

  public final class GenresFragmentMembersInjector implements p.b.a_2 {
    public GenresFragmentMembersInjector(GenresFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((GenresFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class GenresSelectorFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public GenresSelectorFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      GenresSelectorFragment fragment = (GenresSelectorFragment) instance;
      Objects.requireNonNull(fragment);
      return new GenresSelectorFragmentMembersInjector(fragment);
    }
  }

  public final class GenresSelectorFragmentMembersInjector implements p.b.a_2 {
    public GenresSelectorFragmentMembersInjector(GenresSelectorFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((GenresSelectorFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class HomeFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public HomeFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      HomeFragment fragment = (HomeFragment) instance;
      Objects.requireNonNull(fragment);
      return new HomeFragmentMembersInjector(fragment);
    }
  }

  public final class HomeFragmentMembersInjector implements p.b.a_2 {
    public HomeFragmentMembersInjector(HomeFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((HomeFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  /**
   * Keyed by MusicPlayerFragment in the map.
   */
  public final class SearchItemMembersInjectorFactory implements p.b.a_2.a_3 {
    public SearchItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      MusicPlayerFragment fragment = (MusicPlayerFragment) instance;
      Objects.requireNonNull(fragment);
      return new SearchItemMembersInjector(fragment);
    }
  }

  public final class SearchItemMembersInjector implements p.b.a_2 {
    public SearchItemMembersInjector(MusicPlayerFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((MusicPlayerFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class PlayListFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public PlayListFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      PlayListFragment fragment = (PlayListFragment) instance;
      Objects.requireNonNull(fragment);
      return new PlayListFragmentMembersInjector(fragment);
    }
  }

  public final class PlayListFragmentMembersInjector implements p.b.a_2 {
    public PlayListFragmentMembersInjector(PlayListFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((PlayListFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class PlayListsFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public PlayListsFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      PlayListsFragment fragment = (PlayListsFragment) instance;
      Objects.requireNonNull(fragment);
      return new PlayListsFragmentMembersInjector(fragment);
    }
  }

  public final class PlayListsFragmentMembersInjector implements p.b.a_2 {
    public PlayListsFragmentMembersInjector(PlayListsFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((PlayListsFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class SearchFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public SearchFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      SearchFragment fragment = (SearchFragment) instance;
      Objects.requireNonNull(fragment);
      return new SearchFragmentMembersInjector(fragment);
    }
  }

  public final class SearchFragmentMembersInjector implements p.b.a_2 {
    public SearchFragmentMembersInjector(SearchFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((SearchFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class SearchResultsFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public SearchResultsFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      SearchResultsFragment fragment = (SearchResultsFragment) instance;
      Objects.requireNonNull(fragment);
      return new SearchResultsFragmentMembersInjector(fragment);
    }
  }

  public final class SearchResultsFragmentMembersInjector implements p.b.a_2 {
    public SearchResultsFragmentMembersInjector(SearchResultsFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((SearchResultsFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  /**
   * Keyed by SettingsFragment in the map. Its injector sets nothing.
   */
  public final class SearchResultItemMembersInjectorFactory implements p.b.a_2.a_3 {
    public SearchResultItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      SettingsFragment fragment = (SettingsFragment) instance;
      Objects.requireNonNull(fragment);
      return new SearchResultItemMembersInjector(fragment);
    }
  }

  public final class SearchResultItemMembersInjector implements p.b.a_2 {
    public SearchResultItemMembersInjector(SettingsFragment fragment) {}

    @Override
    public void a(Object instance) {
      // No members to inject.
      SettingsFragment fragment = (SettingsFragment) instance;
    }
  }

  public final class UserFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public UserFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      UserFragment fragment = (UserFragment) instance;
      Objects.requireNonNull(fragment);
      return new UserFragmentMembersInjector(fragment);
    }
  }

  public final class UserFragmentMembersInjector implements p.b.a_2 {
    public UserFragmentMembersInjector(UserFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((UserFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class UserListsFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public UserListsFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      UserListsFragment fragment = (UserListsFragment) instance;
      Objects.requireNonNull(fragment);
      return new UserListsFragmentMembersInjector(fragment);
    }
  }

  public final class UserListsFragmentMembersInjector implements p.b.a_2 {
    public UserListsFragmentMembersInjector(UserListsFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((UserListsFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  public final class UserPlaylistsFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public UserPlaylistsFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      UserPlaylistsFragment fragment = (UserPlaylistsFragment) instance;
      Objects.requireNonNull(fragment);
      return new UserPlaylistsFragmentMembersInjector(fragment);
    }
  }

  public final class UserPlaylistsFragmentMembersInjector implements p.b.a_2 {
    public UserPlaylistsFragmentMembersInjector(UserPlaylistsFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((UserPlaylistsFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  /**
   * Keyed by LoginFragment in the map.
   */
  public final class AlbumDetailMembersInjectorFactory implements p.b.a_2.a_3 {
    public AlbumDetailMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      LoginFragment fragment = (LoginFragment) instance;
      Objects.requireNonNull(fragment);
      return new AlbumDetailMembersInjector(fragment);
    }
  }

  public final class AlbumDetailMembersInjector implements p.b.a_2 {
    public AlbumDetailMembersInjector(LoginFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((LoginFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  /**
   * Keyed by RegisterFragment in the map.
   */
  public final class AlbumTrackMembersInjectorFactory implements p.b.a_2.a_3 {
    public AlbumTrackMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      RegisterFragment fragment = (RegisterFragment) instance;
      Objects.requireNonNull(fragment);
      return new AlbumTrackMembersInjector(fragment);
    }
  }

  public final class AlbumTrackMembersInjector implements p.b.a_2 {
    public AlbumTrackMembersInjector(RegisterFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((RegisterFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  /**
   * Keyed by RouterFragment in the map.
   */
  public final class QueueItemMembersInjectorFactory implements p.b.a_2.a_3 {
    public QueueItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      RouterFragment fragment = (RouterFragment) instance;
      Objects.requireNonNull(fragment);
      return new QueueItemMembersInjector(fragment);
    }
  }

  public final class QueueItemMembersInjector implements p.b.a_2 {
    public QueueItemMembersInjector(RouterFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((RouterFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  /**
   * Keyed by ToolbarNavFragment in the map.
   */
  public final class SearchItemMembersInjectorFactory2 implements p.b.a_2.a_3 {
    public SearchItemMembersInjectorFactory2(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      ToolbarNavFragment fragment = (ToolbarNavFragment) instance;
      Objects.requireNonNull(fragment);
      return new SearchItemMembersInjector2(fragment);
    }
  }

  public final class SearchItemMembersInjector2 implements p.b.a_2 {
    public SearchItemMembersInjector2(ToolbarNavFragment fragment) {}

    /**
     * This is the only screen injector that sets two members. The cast happens once, and both
     * fields are written to the same instance.
     */
    @Override
    public void a(Object instance) {
      ToolbarNavFragment fragment = (ToolbarNavFragment) instance;
      fragment.viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
      // If this get throws, viewModelFactory has already been assigned on the fragment.
      fragment.navigationAnalyticsTracker = MusicAppComponent.this.navigationAnalyticsTrackerProvider.get();
    }
  }

  public final class ViewStatusFragmentMembersInjectorFactory implements p.b.a_2.a_3 {
    public ViewStatusFragmentMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      ViewStatusFragment fragment = (ViewStatusFragment) instance;
      Objects.requireNonNull(fragment);
      return new ViewStatusFragmentMembersInjector(fragment);
    }
  }

  public final class ViewStatusFragmentMembersInjector implements p.b.a_2 {
    public ViewStatusFragmentMembersInjector(ViewStatusFragment fragment) {}

    @Override
    public void a(Object instance) {
      ((ViewStatusFragment) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }

  /**
   * Keyed by KeepDownloadsDialog in the map.
   */
  public final class ViewStatusItemMembersInjectorFactory implements p.b.a_2.a_3 {
    public ViewStatusItemMembersInjectorFactory(MediaScopeProvider mediaScopeProviderParam) {}

    @Override
    public p.b.a_2 a(Object instance) {
      KeepDownloadsDialog dialog = (KeepDownloadsDialog) instance;
      Objects.requireNonNull(dialog);
      return new ViewStatusItemMembersInjector(dialog);
    }
  }

  public final class ViewStatusItemMembersInjector implements p.b.a_2 {
    public ViewStatusItemMembersInjector(KeepDownloadsDialog dialog) {}

    @Override
    public void a(Object instance) {
      ((KeepDownloadsDialog) instance).viewModelFactory = MusicAppComponent.this.appViewModelFactoryProvider.get();
    }
  }
}
