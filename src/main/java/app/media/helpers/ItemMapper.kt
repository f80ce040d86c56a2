/*
 * Rx mapping that unwraps one resource into its data through AppUtils.extractData.
 */
package app.media.helpers

import app.model.BaseResource
import app.onesignal.util.AppUtils
import io.reactivex.functions.Function

internal object ItemMapper : Function<BaseResource<Any>, Any> {
    override fun apply(resource: BaseResource<Any>): Any = AppUtils.extractData(resource)
}
