package app.ui.actions;

import android.view.View;

import app.api.ClickListener;
import app.model.Track;
import app.onesignal.util.AppUtils;

import java.io.Serializable;

import l.c.c.k;

public final class PlaylistCreateClickListener implements ClickListener, Serializable {

    public final k context;
    public final Track track;

    public PlaylistCreateClickListener(k context, Track track) {
        this.context = context;
        this.track = track;
    }

    @Override
    public final void onClick(View v) {
        // Opens the new-playlist dialog; once it is created, PlaylistBinder offers that playlist
        // as an option for this track.
        AppUtils.showAddPlaylistDialog(context, new PlaylistBinder(context, track));
    }
}
