/*
 * Selects which screen the search UI shows: empty, history or results.
 */
package app.ui.search

enum class SearchState {
    EMPTY,
    HISTORY,
    SEARCH
}
