/*
 * Rx mapping that turns a list of resources into their extracted data, one item per element,
 * keeping the order.
 */
package app.media.helpers

import app.model.BaseResource
import app.onesignal.util.AppUtils
import io.reactivex.functions.Function

internal object ItemListMapper : Function<List<BaseResource<out Any>>, List<Any>> {
    override fun apply(list: List<BaseResource<out Any>>): List<Any> =
            list.map { AppUtils.extractData(it) }
}
