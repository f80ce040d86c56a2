/*
 * Starts MusicService with a given action and optional extras, and keeps the last intent built in
 * playerIntent. The nested classes are plain event payloads; PlayerEventListener posts
 * BufferingEvent through EventBus.
 */
package app.audio.session

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evderen.muzikna.helpers.player.MusicService

object ServiceIntents {
	/**
	 * Lateinit, so reading it before the first startPlayerService call throws.
	 */
	lateinit var playerIntent: Intent

	@JvmStatic
	fun startPlayerService(context: Context, action: String, argBundle: Bundle ?): Intent {
		playerIntent = Intent(context, MusicService::class.java)
		argBundle ?. also(playerIntent::putExtras)
		playerIntent.action = action
		// From Android O on, a background start must use startForegroundService, and the service
		// is then expected to call startForeground promptly.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) context.startForegroundService(
			playerIntent
		)
		else context.startService(playerIntent)
		return playerIntent
	}

	class NotificationEvent(var playing: Boolean)
	class PositionSnapshot(var positionMs: Long ?, var durationMs: Long ?, var bufferedMs: Long ?)
	class ResetEvent
	class BufferingEvent(var buffering: Boolean)
}
