/*
 * Keeps listen counts gathered while offline in a shared companion list, which OfflineSaveConsumer
 * uploads and OfflineClearConsumer empties. offlineListens is lateinit, so it must be assigned
 * before recordListen runs; otherwise the access throws and the catch sends the error to
 * Crashlytics.
 */
package app.audio.session

import android.annotation.SuppressLint
import android.content.Context
import app.model.TrackCounter
import com.google.firebase.crashlytics.FirebaseCrashlytics

@SuppressLint("CheckResult")
class OfflineListenStore(val context: Context) {

    companion object {

        @SuppressLint("StaticFieldLeak")
        var instance: OfflineListenStore? = null

        lateinit var offlineListens: MutableList<TrackCounter>
    }

    fun recordListen(artist: String, track: String) {
        try {
            // The first listen on an empty list simply becomes its only entry.
            if (offlineListens.isEmpty()) {
                offlineListens.add(TrackCounter(artist, track))
                return
            }
            // The loop walks a filtered copy, so changing offlineListens inside it does not
            // disturb iteration, and each branch returns after its single change.
            offlineListens.filterNotNull()?.forEach {
                // On a match, the count goes up and the entry moves to the front.
                if (it.trackId == artist) {
                    it.count++
                    offlineListens.remove(it)
                    offlineListens.add(0, it)
                    return
                } else {
                    // A new counter is appended only when the loop reaches the last element
                    // without a match; for example, with 3 entries and no match, it is added at
                    // index 3.
                    val index = offlineListens.indexOf(it)
                    if (index == offlineListens.size - 1) {
                        offlineListens.add(TrackCounter(artist, track))
                        // Once the list reaches 50 entries, its last entry is removed.
                        if (offlineListens.size >= 50) {
                            offlineListens.removeAt(offlineListens.size - 1)
                        }
                        return
                    }
                }
            }
        } catch (npe: Exception) {
            FirebaseCrashlytics.getInstance().recordException(npe)
        }
    }
}
