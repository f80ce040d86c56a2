package app.ui.actions;

import android.os.Bundle;

import app.model.Album;
import app.model.BaseResource;

import com.evderen.muzikna.R;
import com.evderen.muzikna.ui.main.MainActivity;

import java.io.Serializable;

import q.a.v.e;

public final class AlbumNavigator implements e {

    public final MainActivity activity;

    public AlbumNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object entry) {
        MainActivity activity = this.activity;
        // The entry must be a BaseResource whose data is an Album; the album goes under "ALBUM"
        // and its title under "title".
        BaseResource resource = (BaseResource) entry;

        Bundle bundle = new Bundle();
        bundle.putSerializable("ALBUM", (Serializable) resource.data);
        Album album = (Album) resource.data;
        bundle.putSerializable("title", album.getTitle());
        l.s.w0.a_2.c(activity, R.id.nav_host_home).g(R.id.albumFragment, bundle, null, null);
    }
}
