package app.ui.actions;

import android.widget.Toast;

import app.ui.base2.OptionsDialogFragment;

import com.evderen.muzikna.R;

import l.c.c.k;
import q.a.v.e;
import y.x_2;

public final class AddToPlaylistHandler implements e<x_2> {

    public final k context;

    public AddToPlaylistHandler(k context) {
        this.context = context;
    }

    @Override
    public final void accept(x_2 response) {
        k context = this.context;
        // Only 200 shows the added message and casts the DIALOG_FRAGMENT_TAG fragment to
        // OptionsDialogFragment; any other value shows the already-added message.
        if (response.a.j_3 == 200) {
            Toast.makeText(context, context.getString(R.string.added_to_playlist_msg), Toast.LENGTH_LONG).show();
            ((OptionsDialogFragment) context.getSupportFragmentManager().I("DIALOG_FRAGMENT_TAG")).O();
        } else {
            Toast.makeText(context, context.getString(R.string.already_added_to_playlist_msg), Toast.LENGTH_LONG).show();
        }
    }
}
