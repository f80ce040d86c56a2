/*
 * Builds the app's view models when a ViewModelProvider asks for one. create tests the requested
 * class against a fixed list and calls the matching constructor with the shared dependencies given
 * to the factory, such as the repository, the API client and the account manager. Per-screen
 * arguments travel through viewModelArgs: a caller stores a Bundle's entries for a class with
 * setArgs, and create later reads them back by that same class key. setArgs must run before the
 * provider creates the view model, or ArtistViewModel, GenreViewModel and AlbumViewModel receive
 * null and PlayListViewModel receives an empty map.
 */
package app.di

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AccountManager
import app.artist.sections.ArtistViewModel
import app.album.AlbumViewModel
import app.auth.login.ui.LoginViewModel
import app.cache.MusicRepository
import app.cache.auth.MusicApiClient
import app.cache.storage.impl.AppPreferences
import app.connection.NetworkStateViewModel
import app.data.dao.DownloadDao
import app.download.DownloadHelper
import app.home.presenter.HomeViewModel
import app.network.ip.IpChecker
import app.playlist.PlayListViewModel
import app.player.MusicPlayerViewModel
import app.profile.ProfileViewModel
import app.profile.UserListsPagingSource
import app.startup.router.RouterViewModel
import app.sync.scheduler.DownloadSync
import app.ui.genres.GenreDataSource
import app.ui.genres2.GenreDetailViewModel
import app.ui.genres2.GenresViewModel
import app.ui.keepdownloads.KeepDownloadsDialogViewModel
import app.ui.media.AlbumsViewModel
import app.ui.media.ArtistsViewModel
import app.ui.media.PlaylistsViewModel
import app.ui.register.RegisterViewModel
import genre.viewmodel.GenreViewModel
import java.util.HashMap

class AppViewModelFactory(val musicRepo:MusicRepository, val dataManager: MusicApiClient,
                          val userManagement:AccountManager,
                          val networkInformation: IpChecker,
                          val downloadsDao: DownloadDao,
                          val downloadController: DownloadHelper,
                          val syncWorkManager: DownloadSync,
                          val application :Application) : ViewModelProvider.NewInstanceFactory(){

    /**
     * Holds one argument map per view model class. A later setArgs call replaces the earlier map
     * for that class, and nothing here removes entries, so a map stays in place until it is
     * replaced.
     */
    val viewModelArgs = mutableMapOf<Class<*>,Map<String,Any>>()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {


        // Branches are tried from top to bottom, and the first one where modelClass is the listed
        // class or one of its supertypes wins. For example, a request for ViewModel::class.java
        // itself matches the ArtistViewModel branch first.
        val viewModel:ViewModel?= when {
            // viewModelArgs[modelClass] is null when setArgs was never called for this exact
            // class, and it is passed on unchanged.
            modelClass.isAssignableFrom(ArtistViewModel::class.java)->ArtistViewModel(
                dataManager,
                viewModelArgs[modelClass]
            )
            modelClass.isAssignableFrom(HomeViewModel::class.java)->HomeViewModel(dataManager)
            modelClass.isAssignableFrom(GenreViewModel::class.java)->GenreViewModel(dataManager, musicRepo,viewModelArgs[modelClass])
            modelClass.isAssignableFrom(AlbumViewModel::class.java)->AlbumViewModel(dataManager, musicRepo,viewModelArgs[modelClass])
            modelClass.isAssignableFrom(LoginViewModel::class.java)-> LoginViewModel(
                userManagement,AppPreferences.getInstance()
            )
            modelClass.isAssignableFrom(RegisterViewModel::class.java)-> RegisterViewModel(
                userManagement
            )
            modelClass.isAssignableFrom(GenreDataSource::class.java)-> GenreDataSource(
                dataManager
            )
            modelClass.isAssignableFrom(PlaylistsViewModel::class.java)-> PlaylistsViewModel(
                dataManager
            )
            modelClass.isAssignableFrom(AlbumsViewModel::class.java)-> AlbumsViewModel(dataManager)
            modelClass.isAssignableFrom(UserListsPagingSource::class.java)-> UserListsPagingSource(
                dataManager
            )
            modelClass.isAssignableFrom(MusicPlayerViewModel::class.java)-> MusicPlayerViewModel(
                dataManager, musicRepo, application
            )
            modelClass.isAssignableFrom(RouterViewModel::class.java)-> RouterViewModel(
                userManagement, networkInformation
            )
            modelClass.isAssignableFrom(ArtistsViewModel::class.java)-> ArtistsViewModel(
                dataManager
            )
            modelClass.isAssignableFrom(NetworkStateViewModel::class.java)-> NetworkStateViewModel()
            modelClass.isAssignableFrom(KeepDownloadsDialogViewModel::class.java)-> KeepDownloadsDialogViewModel(
                downloadsDao,
                downloadController,
                syncWorkManager
            )
            modelClass.isAssignableFrom(GenreDetailViewModel::class.java)-> GenreDetailViewModel(
                dataManager
            )
            modelClass.isAssignableFrom(GenresViewModel::class.java)-> GenresViewModel(dataManager)
            modelClass.isAssignableFrom(ProfileViewModel::class.java)-> ProfileViewModel(
                userManagement
            )
            // This is the only branch that replaces missing arguments with an empty map.
            modelClass.isAssignableFrom(PlayListViewModel::class.java)->PlayListViewModel(viewModelArgs[modelClass]?: mapOf())
            else -> {
                // Any class not listed above ends here, so every new view model needs its own
                // branch.
                throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
            }
        }
        // The built object is of the matched class, and modelClass is that class or one of its
        // supertypes, so the unchecked cast to T holds.
        return viewModel as T

    }

    /**
     * Copies every key of extras into a fresh map. A null Bundle stores an empty map, which clears
     * earlier arguments for that class. A key whose value is null makes the !! throw
     * NullPointerException before anything is stored.
     */
    fun<V> setArgs(viewModelClass:Class<V>, extras : Bundle?) {
        val map = HashMap<String,Any>()
        extras?.run {
            this.keySet().forEach {
                map.put(it,this@run.get(it)!!)
            }
        }
        viewModelArgs.put(viewModelClass,map)
    }

}
