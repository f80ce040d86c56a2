/*
 * Accepts a resource only when its status is SUCCESS and its data is not null, so failing either
 * check rejects it.
 */
package sync.pipeline

import app.model.BaseResource
import app.model.ResourceStatus
import io.reactivex.functions.Predicate

object IsSuccessfulResource : Predicate<BaseResource<*>> {
    override fun test(t: BaseResource<*>): Boolean =
        t.data != null && t.status == ResourceStatus.SUCCESS

}
