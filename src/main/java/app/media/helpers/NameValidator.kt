/*
 * Rx consumer that throws UserNameNotAvailable for a null, empty or whitespace-only name, which
 * fails the stream.
 */
package app.media.helpers

import com.evderen.muzikna.helpers.UserNameNotAvailable
import io.reactivex.functions.Consumer

internal object NameValidator : Consumer<String?> {
    override fun accept(name: String?) {
        if (name.isNullOrBlank())
            throw UserNameNotAvailable()
    }
}
