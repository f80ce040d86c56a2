/*
 * Runs one of four player actions on click, chosen by kind, with holder cast to PlayerArgs: 0
 * opens the playlist menu for the track, 1 toggles playback, 2 changes mode for the track, and 3
 * selects the track's artist. Any other kind throws NullPointerException.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.api.ClickListener
import app.player.PlayerArgs
import app.onesignal.util.AppUtils

class PlayerControlListener(val kind: Int, val holder: Any?) : ClickListener {
    public override fun onClick(view: View) {
        when (kind) {
            0 -> {
                var args: PlayerArgs = holder as PlayerArgs
                AppUtils.showPlaylistMenu(args.fragment.activity as AppCompatActivity, args.track!!)

                return
            }
            1 -> {
                var args: PlayerArgs = holder as PlayerArgs
                args.handler.onPlaybackToggled()

                return
            }
            2 -> {
                var args: PlayerArgs = holder as PlayerArgs
                args.handler.onModeChanged(args.track!!)

                return
            }
            3 -> {
                var args: PlayerArgs = holder as PlayerArgs
                // A null track passes a null artist here, whereas kinds 0 and 2 throw on it
                // through !!.
                args.handler.onArtistSelected(args.track?.artist)

                return
            }
        }
        throw NullPointerException()
    }
}
