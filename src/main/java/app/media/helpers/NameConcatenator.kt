/*
 * Rx combiner that joins first and last name with no separator, so "Ann" and "Lee" give "AnnLee".
 */
package app.media.helpers

import io.reactivex.functions.BiFunction

internal object NameConcatenator : BiFunction<String, String, String> {
    override fun apply(firstName: String, lastName: String): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(firstName)
        sb.append(lastName)
        return sb.toString()
    }
}
