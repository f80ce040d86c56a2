/*
 * Returns a copy of the list with the resource appended at its end, leaving the passed list
 * unchanged. Note that the single resource is the first argument.
 */
package sync.pipeline

import app.model.BaseResource
import io.reactivex.functions.BiFunction

object ResourceListAccumulator : BiFunction<BaseResource<*>, List<BaseResource<*>>, List<BaseResource<*>>> {
    override fun apply(resource: BaseResource<*>, t2: List<BaseResource<*>>): MutableList<BaseResource<*>> =
        t2.toMutableList().apply { add(resource) }
}
