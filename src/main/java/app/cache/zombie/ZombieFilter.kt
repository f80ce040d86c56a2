/*
 * Maps each SessionState to true only for ZOMBIE, and to false otherwise.
 */
package app.cache.zombie

import app.auth2.SessionState
import io.reactivex.functions.Function

object ZombieFilter: Function<SessionState, Boolean> {
    override fun apply(value: SessionState): Boolean = value == SessionState.ZOMBIE
}
