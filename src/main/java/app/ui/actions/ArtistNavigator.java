/*
 * Opens the artist navigation graph for a clicked artist entry, passing the artist object and its
 * name as arguments through the home navigation host.
 */
package app.ui.actions;

import android.os.Bundle;

import app.model.Artist;
import app.model.BaseResource;

import com.evderen.muzikna.R;
import com.evderen.muzikna.ui.main.MainActivity;

import java.io.Serializable;

import io.reactivex.functions.Consumer;

public final class ArtistNavigator implements Consumer {

    public final MainActivity activity;


    public ArtistNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object entry) {
        MainActivity activity = this.activity;
        // The entry must be a BaseResource whose data is an Artist that is also Serializable, or
        // one of the casts throws ClassCastException.
        BaseResource resource = (BaseResource) entry;

        Bundle bundle = new Bundle();
        bundle.putSerializable("ARTIST", (Serializable) resource.data);
        Artist artist = (Artist) resource.data;
        // The artist's name goes under the same title key that the album and playlist navigators
        // fill with a title.
        bundle.putSerializable("title", artist.getName());
        androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_home).navigate(R.id.artist_navigation, bundle, null, null);
    }
}
