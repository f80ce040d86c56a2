/*
 * Keeps the status and message of a resource but replaces its data with the owning entry's key,
 * which drops the original data.
 */
package sync.pipeline

import app.model.BaseResource
import app.model.OwnedEntry
import io.reactivex.functions.Function

class ResourceRebuilder(private val syncItem: OwnedEntry) :
    Function<BaseResource<*>, BaseResource<String>> {
    override fun apply(resource: BaseResource<*>): BaseResource<String> {
        val key = syncItem.key
        val status = resource.status
        val message = resource.message
        return BaseResource(status, key, message)
    }

}
