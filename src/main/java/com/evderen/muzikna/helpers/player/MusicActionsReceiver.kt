/*
 * Turns media-button key presses and a close-notification broadcast into calls on an already
 * running MusicService. getService finds that service with peekService, which never starts it, and
 * keeps the result in a field.
 */
package com.evderen.muzikna.helpers.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import app.audio.session.ServiceIntents

class MusicActionsReceiver : BroadcastReceiver() {

    private var musicService: MusicService? = null

    fun getService(context: Context): MusicService? {
        if (musicService == null) {
            // peekService returns null when no client has bound the service, so nothing is stored
            // and the next call looks again.
            val binder = peekService(
                    context,
                    Intent(context, MusicService::class.java)
            ) ?: return null

            // A binder of any other type also gives null.
            musicService = (binder as? MusicService.MusicBinder)?.getService()
        }

        return musicService
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Every broadcast, including the close action, is ignored while the service cannot be
        // reached.
        if (getService(context) == null) {
            return
        }
        val action = intent.action
        if (Intent.ACTION_MEDIA_BUTTON == action) {
            val keyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
            // A press sends a down event and an up event, so acting only on down runs each action
            // once.
            if (keyEvent.action != KeyEvent.ACTION_DOWN)
                return

            if (keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                getService(context)?.playbackController?.togglePlayback()
            else if (keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_NEXT)
                getService(context)?.skipToNext()
            else if (keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS)
                getService(context)?.skipToPrevious()
            else if (keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_STOP)
                getService(context)?.playbackController?.stop()
        } else if ("ACTION_CLOSE_NOTIFICATION" == action) {
            ServiceIntents.startPlayerService(context, action, null)
        }
    }
}
