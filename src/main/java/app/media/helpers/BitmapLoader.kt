/*
 * Emits one bitmap for an Rx Single from a URL. It first tries a direct load with loadFromUri. If
 * that throws, it fetches and decodes the image through Fresco's pipeline, and
 * BitmapDataSubscriber sends the bitmap or the failure to the same emitter. A failure with no
 * cause is reported as a generic "Unknown error" exception.
 */
package app.media.helpers

import android.content.Context
import android.graphics.Bitmap
import app.onesignal.util.AppUtils.loadFromUri
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class BitmapLoader(private val url: String, private val context: Context) : SingleOnSubscribe<Bitmap> {
    override fun subscribe(emitter: SingleEmitter<Bitmap>) {
        try {
            val bitmap = url.loadFromUri(context)

            emitter.onSuccess(bitmap)
        } catch (e: Exception) {
            // Falls back to loading the image through Fresco's pipeline
            val onFailure: (dataSource: DataSource<CloseableReference<CloseableImage>>) -> Unit = {
                val throwable = it.failureCause ?: Exception("Unknown error")
                emitter.onError(throwable)
            }
            val onBitmap: (Bitmap) -> Unit = {
                emitter.onSuccess(it)
            }
            val imageRequest = ImageRequest.fromUri(url)
            val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null)

            // CallerThreadExecutor runs the subscriber callbacks on whichever thread delivers the
            // result, so the emitter is signalled without switching threads.
            dataSource.subscribe(BitmapDataSubscriber(onBitmap, onFailure), CallerThreadExecutor.getInstance())
        }
    }
}
