/*
 * Declares a getter and setter for a nullable list of items of type T.
 */
package app.api

import java.util.ArrayList

interface ResultList<T> {
    fun setItems(list: ArrayList<T>?)
    fun getItems() : ArrayList<T>?
}
