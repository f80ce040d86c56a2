/*
 * Passes a received resource's data to the navigator as track results. The casts require a
 * BaseResource whose data is a TrackBundle or null.
 */
package app.artist.sections

import app.model.BaseResource
import app.model.TrackBundle
import io.reactivex.functions.Consumer

class ResponseConsumer<T>(private val viewModel: ArtistViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val res = t as BaseResource<*>
        viewModel.navigator.showResults(res.data as TrackBundle?)
    }
}
