package app.player.receiver

import android.content.Context
import app.audio.session.ServiceIntents
import kotlinx.coroutines.delay

/**
 * Waits one second, then asks the player service to handle a Bluetooth headset connection.
 */
internal suspend fun resumePlaying(context: Context) {
    delay(1000)
    ServiceIntents.startPlayerService(context, "ACTION_BLUETOOTH_HEADSET_CONNECTED", null)
}
