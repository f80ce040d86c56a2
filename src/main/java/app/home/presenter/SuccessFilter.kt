/*
 * Passes only resources with SUCCESS status and non-null data; loading, error and data-less
 * successes are dropped.
 */
package app.home.presenter

import app.model.BaseResource
import app.model.ResourceStatus
import io.reactivex.functions.Predicate

object SuccessFilter : Predicate<BaseResource<*>> {
    override fun test(r: BaseResource<*>): Boolean =
        r.status == ResourceStatus.SUCCESS && r.data != null
}
