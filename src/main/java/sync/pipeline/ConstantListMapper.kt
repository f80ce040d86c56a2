/*
 * Returns the list given at construction for any input, ignoring the incoming list.
 */
package sync.pipeline

import io.reactivex.functions.Function

class ConstantListMapper(private val list: List<Any>) : Function<List<Any>, List<Any>> {
    override fun apply(t: List<Any>): List<Any> = list
}
