/*
 * Rebuilds a resource with the owning entry's key as its data, keeping the status and message, so
 * each result names the entry it belongs to.
 */
package sync.pipeline

import app.model.BaseResource
import app.model.OwnedEntry
import io.reactivex.functions.Function

class ResourceRebuildMapper(private val syncItem: OwnedEntry) :
    Function<BaseResource<*>, BaseResource<String>> {
    override fun apply(resource: BaseResource<*>): BaseResource<String> {
        val key = syncItem.key
        val status = resource.status
        val message = resource.message
        return BaseResource(status, key, message)
    }

}
