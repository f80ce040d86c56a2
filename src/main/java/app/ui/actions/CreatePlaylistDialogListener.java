/*
 * Handles the confirm button of the create-playlist dialog: it fills the given Playlist from the
 * name field and public checkbox, sends it to the server, and hands the result to a
 * PlaylistConsumer. The playlist object is changed in place and later receives the server id
 * through PlaylistRefresher, so the callback gets that same instance. The request runs on the io
 * scheduler and its result is delivered on the main thread.
 */
package app.ui.actions;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import app.cache.auth.MusicApiClient;
import app.model.Playlist;
import com.evderen.muzikna.R;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class CreatePlaylistDialogListener implements DialogInterface.OnClickListener {

  public final Playlist playlist;
  public final EditText nameField;
  public final CheckBox publicCheckBox;
  public final PlaylistConsumer callback;


  public CreatePlaylistDialogListener(Playlist playlist, EditText nameField, CheckBox publicCheckBox, PlaylistConsumer callback) {

    this.playlist = playlist;
    this.nameField = nameField;
    this.publicCheckBox = publicCheckBox;
    this.callback = callback;
  }

  /**
   * The button index is not checked, so any dialog button wired to this listener creates the
   * playlist.
   */
  public final void onClick(DialogInterface dialogInterface, int index) {
    Playlist playlist = this.playlist;
    EditText nameField = this.nameField;
    CheckBox publicCheckBox = this.publicCheckBox;
    PlaylistConsumer callback = this.callback;

    // The name is used as typed; an empty field yields an empty title.
    playlist.setTitle(nameField.getText().toString());
    playlist.setPublic(publicCheckBox.isChecked());
    // A new playlist starts with no picture, not collaborative, not featured and an empty track
    // list, overwriting whatever the object held before.
    playlist.setPicture(null);
    playlist.setCollaborative(false);
    playlist.setFeatured(false);
    playlist.setTracks(new ArrayList<>());
    // On success the server id is copied in and the callback runs; errors are shown to the user
    // in a short message.
    MusicApiClient.instance.buildService(new Playlist()).createPlaylist(playlist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable()
        .subscribe(new PlaylistRefresher<>(playlist, callback),
            error -> Toast.makeText(nameField.getContext(), R.string.couldnt_perform_action, Toast.LENGTH_SHORT).show(),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }
}
