package app.ui.actions;

import android.os.Bundle;

import app.model.BaseResource;
import app.model.Playlist;

import com.evderen.muzikna.R;
import com.evderen.muzikna.ui.main.MainActivity;

import java.io.Serializable;

import q.a.v.e;

public final class PlaylistNavigator implements e {

    public final MainActivity activity;

    public PlaylistNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object entry) {
        MainActivity activity = this.activity;
        // The entry must be a BaseResource whose data is a Playlist; the playlist goes under
        // "PLAYLIST" and its title under "title".
        BaseResource resource = (BaseResource) entry;

        Bundle bundle = new Bundle();
        bundle.putSerializable("PLAYLIST", (Serializable) resource.data);
        Playlist playlist = (Playlist) resource.data;
        bundle.putSerializable("title", playlist.getTitle());
        l.s.w0.a_2.c(activity, R.id.nav_host_home).g(R.id.navigation_graph_palylist, bundle, null, null);
    }
}
