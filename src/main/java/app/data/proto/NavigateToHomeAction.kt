package app.data.proto

import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

/**
 * Completes the event with its own notification, so it is shown unchanged.
 */
internal object NavigateToHomeAction : OneSignal.OSNotificationWillShowInForegroundHandler {

    override fun notificationWillShowInForeground(item: OSNotificationReceivedEvent) {
        item.complete(item.notification)
    }
}
