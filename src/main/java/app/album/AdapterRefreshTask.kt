/*
 * Runnable that resets the album screen's track progress and refreshes its adapter. If the
 * fragment is attached and the bottom navigation shows the user tab, it clears the selected tracks
 * and navigates up. Otherwise it zeroes every track's percentage and posts a new list. The adapter
 * refresh runs in both cases.
 */
package app.album

import androidx.navigation.fragment.findNavController
import app.model.Track
import app.onesignal.util.AppUtils.notifyObserver
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.album.AlbumFragment
import com.evderen.muzikna.ui.main.MainActivity

class AdapterRefreshTask(private val fragment: AlbumFragment) : Runnable {
    override fun run() {
        run resetTracks@{
            if (fragment.activity != null) {
                val currentFragment =
                        (fragment.mainActivity as MainActivity).binding?.navigation?.selectedItemId
                if (currentFragment == R.id.navigation_user) {
                    fragment.selectedTracks.clear()
                    fragment.findNavController().navigateUp()
                    // Leaves only the labelled block, so the adapter refresh below still runs
                    // after navigating up.
                    return@resetTracks
                }
            }
            val viewModel = fragment.viewModel
            val newList = java.util.ArrayList<Track>()
            for (track in viewModel.tracks.value ?: emptyList()) {
                track.percentage = 0
                newList.add(track)
            }
            viewModel.tracks.postValue(newList)
            viewModel.tracks.notifyObserver()
        }
        fragment.tracksAdapter?.let {
            it.notifyDataSetChanged()
        }
    }
}
