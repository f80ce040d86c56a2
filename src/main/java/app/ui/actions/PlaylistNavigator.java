/*
 * Opens the playlist navigation graph for a clicked playlist entry, passing the playlist object
 * and its title as arguments through the home navigation host.
 */
package app.ui.actions;

import android.os.Bundle;

import app.model.BaseResource;
import app.model.Playlist;

import com.evderen.muzikna.R;
import com.evderen.muzikna.ui.main.MainActivity;

import java.io.Serializable;

import io.reactivex.functions.Consumer;

public final class PlaylistNavigator implements Consumer {

    public final MainActivity activity;

    public PlaylistNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object entry) {
        MainActivity activity = this.activity;
        // The entry must be a BaseResource holding a Serializable Playlist, or one of the casts
        // throws ClassCastException.
        BaseResource resource = (BaseResource) entry;

        Bundle bundle = new Bundle();
        bundle.putSerializable("PLAYLIST", (Serializable) resource.data);
        Playlist playlist = (Playlist) resource.data;
        bundle.putSerializable("title", playlist.getTitle());
        // No navigation options or extras are passed, so the graph's default transition is used.
        androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_home).navigate(R.id.navigation_graph_palylist, bundle, null, null);
    }
}
