/*
 * Profile screen callback: a message listener that can also be told data changed.
 */
package app.profile

import app.ui.base2.MessageListener

interface UserProfileCallback : MessageListener {

    fun notifyChanged()
}
