/*
 * Click handler for the user profile screen that navigates from the target UserFragment to a
 * destination chosen by kind. Kinds 0, 1 and 5 open the shared lists screen with a bundle built
 * from a loader, a title string and a number. Kind 2 opens downloads, kind 3 opens user playlists,
 * and kind 4 opens a playlist screen for recently played items. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.cache.auth.EnableAllItems;
import app.cache.auth.MusicApiClient;
import app.model.Playlist;
import app.onesignal.util.AppUtils;
import app.profile.UserFavoritesLoader;
import app.profile.UserLibraryLoader;
import app.profile.UserPlaylistsLoader;

import com.evderen.muzikna.R;
import com.evderen.muzikna.ui.profile.UserFragment;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class UserProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public UserProfileClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                UserFragment userFragment = (UserFragment) this.target;
                // Kind 1 pairs UserFavoritesLoader with the favorite-artists title and the number
                // 4 in the bundle.
                NavHostFragment.findNavController(userFragment).navigate(R.id.userListsFragment, AppUtils.createBundle(UserFavoritesLoader.INSTANCE, userFragment.getString(R.string.title_favorite_artists), 4), null, null);
                Single observable = MusicApiClient.instance.service.getFavoriteArtists(1, 1);
                Objects.requireNonNull(observable);
                observable.map(EnableAllItems.instance).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable();
            } else if (i != 2) {
                if (i == 3) {
                    UserFragment userFragment = (UserFragment) this.target;
                    // Kind 3 navigates without arguments, unlike the lists destinations.
                    NavHostFragment.findNavController(userFragment).navigate(R.id.userPlaylistsFragment, null, null, null);
                } else if (i == 4) {
                    UserFragment userFragment = (UserFragment) this.target;
                    Bundle bundle = new Bundle();
                    // A Playlist is built in memory with a fixed id, one picture for both sizes
                    // and the recently played title, then stored under the PLAYLIST key alongside
                    // a separate title entry.
                    Playlist playlist = new Playlist("-3883");
                    playlist.setPictureSmall("https://media.example/massets/86a35d4e8e0b4268b239dc8a2e5a17b1.jpg");
                    playlist.setPicture("https://media.example/massets/86a35d4e8e0b4268b239dc8a2e5a17b1.jpg");
                    playlist.setTitle(userFragment.getString(R.string.recently_played_title));
                    bundle.putSerializable("PLAYLIST", playlist);
                    bundle.putSerializable("title", userFragment.getString(R.string.recently_played_title));
                    // The built bundle is passed to the playlist navigation graph destination.
                    NavHostFragment.findNavController(userFragment).navigate(R.id.navigation_graph_palylist, bundle, null, null);
                } else if (i == 5) {
                    UserFragment userFragment = (UserFragment) this.target;
                    // Kind 5 pairs UserLibraryLoader with the favorite-tracks title and the number
                    // 3.
                    NavHostFragment.findNavController(userFragment).navigate(R.id.userListsFragment, AppUtils.createBundle(UserLibraryLoader.INSTANCE, userFragment.getString(R.string.title_favorite_tracks), 3), null, null);
                } else {
                    throw null;
                }
            } else {
                UserFragment userFragment = (UserFragment) this.target;
                // Kind 2 opens downloads without arguments.
                NavHostFragment.findNavController(userFragment).navigate(R.id.downloadsFragment, null, null, null);
            }
        } else {
            UserFragment userFragment = (UserFragment) this.target;
            // Kind 0 uses UserPlaylistsLoader with the favorite-albums title and the number 2.
            NavHostFragment.findNavController(userFragment).navigate(R.id.userListsFragment, AppUtils.createBundle(UserPlaylistsLoader.INSTANCE, userFragment.getString(R.string.title_favorite_albums), 2), null, null);
        }
    }
}
