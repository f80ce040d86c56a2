/*
 * Base worker that rejects invalid input before any work starts: createWork returns failure when
 * isInputValid is false and otherwise runs the subclass's createValidatedWork. The API client and
 * the database are taken at construction and shared with subclasses.
 */
package com.evderen.muzikna.work.sync.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.cache.auth.MusicApiClient
import com.evderen.muzikna.repository.db.MusicDB
import io.reactivex.Single

abstract class BaseRxWorker<T>(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {

    val apiManager = MusicApiClient.instance
    val musicDatabase = MusicDB.getInstance(context)

    override fun createWork(): Single<Result> {
        return if (!isInputValid) {
            Single.just(Result.failure())
        } else {
            createValidatedWork()
        }
    }

    abstract fun createValidatedWork(): Single<Result>
    abstract val isInputValid: Boolean
}
