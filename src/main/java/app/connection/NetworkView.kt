/*
 * Screen contract that receives messages and can offer a retry.
 */
package app.connection

import app.ui.base2.MessageListener

interface NetworkView : MessageListener {
    fun showRetry()
}
