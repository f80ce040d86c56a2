/*
 * Resets the playlist's tracks after a change, either clearing them and leaving the screen or
 * zeroing their progress.
 */
package app.playlist

import androidx.navigation.fragment.findNavController
import com.evderen.muzikna.ui.main.MainActivity
import com.evderen.muzikna.ui.playlist.PlayListFragment

class ResetTracksRunnable(private val fragment: PlayListFragment):
    Runnable {


    override fun run() {
        // Taken only when the fragment is attached and the user navigation item is selected;
        // otherwise the tracks stay listed.
        if(fragment.activity != null && (fragment.mainActivity as MainActivity).binding?.navigation?.selectedItemId == com.evderen.muzikna.R.id.navigation_user)
        {
            fragment.tracks.clear()
            fragment.requireAdapter().notifyDataSetChanged()
            this@ResetTracksRunnable.fragment.findNavController().navigateUp()
        }
        else{
            // Each track's percentage goes back to 0 before a full redraw.
            for (track in fragment.tracks) {
                track.percentage = 0
            }

            fragment.requireAdapter().notifyDataSetChanged()
        }


    }
}
