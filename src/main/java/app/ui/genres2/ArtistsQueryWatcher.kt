package app.ui.genres2

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher implementation that observes text changes
 *
 * @param owner The ArtistsSelectorFragment instance
 */
class ArtistsQueryWatcher(private val owner: ArtistsSelectorFragment) : TextWatcher {
    /**
     * Observes text changes and emits the modified query to the queryRelay
     *
     * @param charSequence The modified text
     * @param start Start position of the change
     * @param before Number of characters replaced
     * @param count Number of new characters
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Every change is emitted. The fragment's 1250 ms debounce turns a burst of typing into
        // one search, and an empty string returns to paging.
        owner.queryRelay.onNext(charSequence.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Not used
    }

    override fun afterTextChanged(editable: Editable) {
        // Not used
    }
}
