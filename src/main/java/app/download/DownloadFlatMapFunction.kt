/*
 * Ignores the incoming cancel result and merges the three given Maybe sources. The values are
 * emitted once, as a single list, from an Observable subscribed on the IO scheduler.
 */
package app.download

import androidx.work.Operation
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class DownloadFlatMapFunction(private val args: Triple<Maybe<out Any>, Maybe<out Any>, Maybe<out Any>>) :
    Function<Operation.State.SUCCESS, Observable<List<Any>>> {
    override fun apply(it: Operation.State.SUCCESS): Observable<List<Any>> {
        // Empty Maybes add nothing, so the list holds zero to three values in the order they
        // arrive.
        val source = Maybe.merge(
            args.first,
            args.second,
            args.third,
        )
        val completable = source.toList()
        val observable = completable.toObservable()
        return observable.subscribeOn(Schedulers.io())
    }
}
