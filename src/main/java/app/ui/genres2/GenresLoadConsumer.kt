/*
 * Takes a loaded chart list and reads the object ids held by its first item. It marks them as
 * selected in the fragment's genres adapter, redraws every row and refreshes the selected count.
 */
package app.ui.genres2

import app.model.ChartList
import app.model.ObjectIdsRequest
import com.evderen.muzikna.ui.settings.GenresSelectorFragment
import com.evderen.muzikna.ui.settings.GenresSelectorFragment.Companion.updateSelectedCount
import io.reactivex.functions.Consumer

class GenresLoadConsumer<T>(private val fragment: GenresSelectorFragment) : Consumer<T> {

    override fun accept(obj: T) {
        val chartList = obj as ChartList
        val selectedIds = HashMap<String, String>()
        // Only index 0 is read: an empty items list throws, and a first item that is not an
        // ObjectIdsRequest fails the cast.
        val request = chartList.items[0] as ObjectIdsRequest
        for (id in request.objectIds) {
            // Each id maps to its own string form, matching the adapter's lookup by entity id;
            // duplicate ids collapse into one entry.
            selectedIds[id.toString()] = id.toString()
        }
        val adapter = fragment.adapter as GenresSelectorAdapter
        adapter.setSelectedIds(selectedIds)
        // Every row is redrawn because any genre may have changed its selected state.
        adapter.notifyDataSetChanged()
        fragment.updateSelectedCount()
    }
}
