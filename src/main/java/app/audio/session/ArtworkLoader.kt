package app.audio.session

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.evderen.muzikna.R
import l.k.c.n_2
import l.k.c.t_2

class ArtworkLoader(private val context: Context, private val notificationBuilder: n_2) {
	val imagePipeline = c.f.f0.c.d.a()
	var artworkSource: c.f.g0.e<c.f.f0.i.a_2<c.f.m0.j.b>>? = null
	private var currentArtwork: c.f.f0.i.a_2<c.f.m0.j.b>? = null

	/**
	 * Created once on first use; if construction throws NullPointerException it is reported, and
	 * the cached null skips every later update.
	 */
	private val lazyNotificationManager: Lazy <t_2?> = lazy {
		var manager: t_2? = null
		try { manager = t_2(context) } catch (npe: NullPointerException) { c.h.c.n.e.a().c(npe) }
		manager
	}

	val callback = object : c.f.g0.d < c.f.f0.i.a_2 < c.f.m0.j.b > > (){
		override fun e(artworkDataSource: c.f.g0.e < c.f.f0.i.a_2 < c.f.m0.j.b > > ) {
			showPlaceholder()
		}

		override fun f(artworkDataSource: c.f.g0.e < c.f.f0.i.a_2 < c.f.m0.j.b > > ) {
			if (artworkDataSource.g() == null) {
				showPlaceholder()
				return
			}
			val bitmap: Bitmap? = (artworkDataSource.g() ?. E() as? c.f.m0.j.a_2) ?. w()
			// When no bitmap comes back, that result is closed and the artwork already shown stays
			// in place.
			if (bitmap != null) {
				// The old reference is closed only after the new bitmap has been handed to the
				// notification.
				val previousArtwork = currentArtwork
				currentArtwork = artworkDataSource.g() as c.f.f0.i.a_2<c.f.m0.j.b> ? 
				setArtwork(bitmap)
				previousArtwork ?. close()
			} else artworkDataSource.g() ?. close()

		}
}

	/**
	 * The placeholder is shown before the held artwork is released, since the notification stops
	 * using it.
	 */
	fun showPlaceholder() {
		val bmp = BitmapFactory.decodeResource(context.resources, R.drawable.image_music_placeholder)
		setArtwork(bmp)
		currentArtwork ?. close()
		currentArtwork = null
	}

	fun setArtwork(bitmap: Bitmap) {
		notificationBuilder.h(bitmap)
		lazyNotificationManager.value ?. b(12358, notificationBuilder.b())
	}
}
