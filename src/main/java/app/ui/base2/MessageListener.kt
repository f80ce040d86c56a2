/*
 * Lets a view model ask its host to show a message string.
 */
package app.ui.base2

import androidx.annotation.StringRes

interface MessageListener {
    fun showToast(@StringRes stringRes: Int)
}
