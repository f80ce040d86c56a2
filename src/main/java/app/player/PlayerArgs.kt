/*
 * Groups the handler, host fragment, an optional track and an optional favourite flag.
 */
package app.player

import androidx.fragment.app.Fragment
import app.model.Track

class PlayerArgs(
    val handler: PlayerActionHandler, val fragment: Fragment,
    val track: Track?,
    val favorite: Boolean?
)
