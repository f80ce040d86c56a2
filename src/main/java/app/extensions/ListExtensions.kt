package app.extensions

/**
 * Replaces the contents of a list that is mutable underneath (the view models' LiveData lists).
 */
fun <T> List<T>.updateItems(newItems: List<T>) {
    (this as MutableList<T>).apply {
        clear()
        addAll(newItems)
    }
}
