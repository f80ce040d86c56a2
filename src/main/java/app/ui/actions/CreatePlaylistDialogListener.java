package app.ui.actions;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import app.cache.auth.MusicApiClient;
import app.model.Playlist;

import java.util.ArrayList;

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
   * The button index is ignored.
   */
  public final void onClick(DialogInterface dialogInterface, int index) {
    Playlist playlist = this.playlist;
    EditText nameField = this.nameField;
    CheckBox publicCheckBox = this.publicCheckBox;
    PlaylistConsumer callback = this.callback;

    // Title and visibility come from the form; image, flags and tracks are reset, so an empty
    // playlist is sent.
    playlist.setTitle(nameField.getText().toString());
    playlist.setPublic(publicCheckBox.isChecked());
    playlist.setImage(null);
    playlist.setCollaborative(false);
    playlist.setFeatured(false);
    playlist.setTracks(new ArrayList<>());
    // On success the server id is copied in and the callback runs; errors are only read and
    // dropped.
    MusicApiClient.INSTANCE.apiFor(new Playlist()).create(playlist).m(q.a.y.a_2.c_4).i(q.a.t.a.a_2.a()).n()
        .q(new PlaylistRefresher(playlist, callback), Throwable::getMessage, q.a.w.b.a_2.c_4, q.a.w.b.a_2.d);
  }
}
