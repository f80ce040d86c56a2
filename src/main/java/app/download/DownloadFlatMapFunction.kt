package app.download

import androidx.work.Operation
import app.onesignal.util.AppUtils

class DownloadFlatMapFunction(private val args: AppUtils.Args) :
    q.a.v.f<Operation.State.SUCCESS, Any> {
    /**
     * The incoming SUCCESS value is ignored; every call builds a new source from the three args
     * fields.
     */
    override fun apply(it: Operation.State.SUCCESS): Any {
        val source = q.a.f.g(
            args.first,
            args.second,
            args.third,
        )
        val completable = q.a.w.e.b.z_2(source)
        // Uses the fused observable when the source offers one
        val observable = if ((completable as Any) is q.a.w.c.c_2<*>) {
            (completable as q.a.w.c.c_2<*>).c()
        } else {
            q.a.w.e.c.g(completable)
        }
        return observable.l(q.a.y.a_2.c_4)
    }
}
