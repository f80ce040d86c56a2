/*
 * Adapts Fresco's bitmap subscriber callbacks to two lambdas. A decoded bitmap goes to onBitmap,
 * and a failed fetch hands its data source to onFailure.
 */
package app.media.helpers

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

class BitmapDataSubscriber(
        private val onBitmap: (Bitmap) -> Unit,
        private val onFailure: (dataSource: DataSource<CloseableReference<CloseableImage>>) -> Unit
) : BaseBitmapDataSubscriber() {

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        onFailure.invoke(dataSource)
    }

    override fun onNewResultImpl(bitmap: Bitmap?) {
        // A null bitmap result is dropped, so neither callback fires for it.
        if (bitmap != null) {
            onBitmap.invoke(bitmap)
        }
    }
}
