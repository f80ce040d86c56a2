/*
 * Adds artist refresh and artist info actions to the item diff callback contract.
 */
package app.artist.sections

import app.ui.base2.ItemDiffCallback

interface ArtistInteractionListener : ItemDiffCallback {
    fun refreshArtist()
    fun openArtistInfo()
}
