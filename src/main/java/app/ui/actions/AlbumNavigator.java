/*
 * Opens the album screen for a clicked album entry, passing the album object and its title as
 * navigation arguments through the home navigation host.
 */
package app.ui.actions;

import android.os.Bundle;

import app.model.Album;
import app.model.BaseResource;

import com.evderen.muzikna.R;
import com.evderen.muzikna.ui.main.MainActivity;

import java.io.Serializable;

import io.reactivex.functions.Consumer;

public final class AlbumNavigator implements Consumer {

    public final MainActivity activity;

    public AlbumNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object entry) {
        MainActivity activity = this.activity;
        // The entry must be a BaseResource whose data is an Album that is also Serializable, or
        // one of the casts throws ClassCastException.
        BaseResource resource = (BaseResource) entry;

        Bundle bundle = new Bundle();
        bundle.putSerializable("ALBUM", (Serializable) resource.data);
        Album album = (Album) resource.data;
        bundle.putSerializable("title", album.getTitle());
        // No navigation options or extras are passed, so the graph's default transition is used.
        androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_home).navigate(R.id.albumFragment, bundle, null, null);
    }
}
