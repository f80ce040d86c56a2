/*
 * Reports the result of a remove-from-playlist request with a long toast and, on success, closes
 * the options dialog found by its tag.
 */
package app.ui.actions;

import android.content.Context;
import android.widget.Toast;

import app.ui.base2.OptionsDialogFragment;

import com.evderen.muzikna.R;

import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

public final class RemoveFromPlaylistHandler implements Consumer<Response> {
  public final AppCompatActivity context;

  public final void accept(Response response) {
    AppCompatActivity context = this.context;

    // Only status 200 counts as removed; any other code shows the not-removed message and leaves
    // the dialog open.
    if (response.code() == 200) {
      (Toast.makeText((Context)context, (CharSequence)context.getString(R.string.action_msg_remove_from_playlist), Toast.LENGTH_LONG)).show();
      // The tag lookup can return null once the dialog has gone, so it is dismissed only if found.
      OptionsDialogFragment dialog = (OptionsDialogFragment) context.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_TAG");
      if (dialog != null) {
        dialog.dismiss();
      }
    } else {
      (Toast.makeText((Context)context, (CharSequence)context.getString(R.string.action_msg_not_removed), Toast.LENGTH_LONG)).show();
    }
  }

  public RemoveFromPlaylistHandler(AppCompatActivity context) {
    this.context = context;
  }
}
