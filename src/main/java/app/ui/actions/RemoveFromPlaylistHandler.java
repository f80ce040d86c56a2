package app.ui.actions;

import android.content.Context;
import android.widget.Toast;

import app.ui.base2.OptionsDialogFragment;

import com.evderen.muzikna.R;

import l.c.c.k;
import q.a.v.e;
import y.x_2;

public final class RemoveFromPlaylistHandler implements e<x_2> {
  public final k context;

  public final void accept(x_2 response) {
    k context = this.context;

    // Only 200 shows the removed message and casts the DIALOG_FRAGMENT_TAG fragment to
    // OptionsDialogFragment; any other value shows the not-removed message.
    if (response.a.j_3 == 200) {
      (Toast.makeText((Context)context, (CharSequence)context.getString(R.string.action_msg_remove_from_playlist), Toast.LENGTH_LONG)).show();
      ((OptionsDialogFragment) context.getSupportFragmentManager().I("DIALOG_FRAGMENT_TAG")).O();
    } else {
      (Toast.makeText((Context)context, (CharSequence)context.getString(R.string.action_msg_not_removed), Toast.LENGTH_LONG)).show();
    }
  }

  public RemoveFromPlaylistHandler(k context) {
    this.context = context;
  }
}
