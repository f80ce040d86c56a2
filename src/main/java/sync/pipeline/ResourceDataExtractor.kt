/*
 * Unwraps a resource's data as a MediaEntity. Null data throws NullPointerException and another
 * type throws ClassCastException.
 */
package sync.pipeline

import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.functions.Function

object ResourceDataExtractor : Function<BaseResource<*>, MediaEntity> {
    override fun apply(t: BaseResource<*>): MediaEntity = t.data!! as MediaEntity

}
