/*
 * Exposes the Zendesk SDK singleton as a static field for Java callers.
 */
package app.support

import zendesk.core.Zendesk

object ZendeskHolder {

    @JvmField
    val zendesk: Zendesk = Zendesk.INSTANCE
}
