/*
 * Listens for Bluetooth ACL connections. When the connected device reports the wearable-headset
 * class within the audio/video major class, it resumes playback on an IO coroutine.
 */
package app.player.receiver

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives all actions relating to bluetooth headset connections
 *
 */
internal class BluetoothConnectReceiver
/**
 * Create a new receiver for bluetooth headset.
 */
    : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

        if (BluetoothDevice.ACTION_ACL_CONNECTED == intent.action) {
            val deviceClass = device?.bluetoothClass

            // Devices that report no class, or any other class, are ignored.
            if (deviceClass != null && deviceClass.majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO && deviceClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET) {
                // A fresh scope is used for each event and is not tied to the receiver, so the
                // delayed start outlives onReceive.
                CoroutineScope(Dispatchers.IO).launch {
                    resumePlaying(context!!)
                }
            }
        }
    }

}
