/*
 * Reports the outcome of an add-to-playlist request to the user and closes the options dialog on
 * success. The activity passed in serves both as the toast context and as the place where the
 * dialog fragment is looked up.
 */
package app.ui.actions;

import android.widget.Toast;

import app.ui.base2.OptionsDialogFragment;

import com.evderen.muzikna.R;

import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

public final class AddToPlaylistHandler implements Consumer<Response> {

    public final AppCompatActivity context;

    public AddToPlaylistHandler(AppCompatActivity context) {
        this.context = context;
    }

    @Override
    public final void accept(Response response) {
        AppCompatActivity context = this.context;
        // Only an exact 200 counts as added; every other status, including other 2xx codes, shows
        // the already-added message instead.
        if (response.code() == 200) {
            Toast.makeText(context, context.getString(R.string.added_to_playlist_msg), Toast.LENGTH_LONG).show();
            // The lookup can return null when the dialog is already gone, so it is dismissed only
            // if found.
            OptionsDialogFragment dialog = (OptionsDialogFragment) context.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_TAG");
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.already_added_to_playlist_msg), Toast.LENGTH_LONG).show();
        }
    }
}
