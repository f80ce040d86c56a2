/*
 * Maps an artist to its entityId, which serves as the key for dropping duplicate artists.
 */
package app.ui.base2

import app.model.Artist
import io.reactivex.functions.Function

object ArtistNameMapper : Function<Artist, Any> {

    override fun apply(t: Artist): Any {
        return t.entityId
    }

}
