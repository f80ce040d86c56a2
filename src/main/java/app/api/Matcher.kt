/*
 * Declares a single predicate that tests whether any object matches.
 */
package app.api

interface Matcher {
    fun matches(e: Any): Boolean
}
