/*
 * Binds one horizontal row of playlist banner cards, giving each card the list identifier and a
 * gradient behind its left icon built from the average color of the playlist's small picture. The
 * picture is fetched and decoded through the Fresco image pipeline, and the result is delivered on
 * the UI thread. The icon's tag holds the current request, so a result that arrives after the
 * holder was rebound to another item is dropped.
 */
package app.home.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.onesignal.util.AppUtils
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.evderen.muzikna.R
import app.ui.binding.TrackCardBinding2
import app.model.Playlist
import app.ui.base2.BindingListAdapter

class BannerPlaylistAdapter(
    private var context: Context , private var playLists: MutableList<Playlist> ,
    handler: PlaylistListener? , private val listIdentifier: String
) : BindingListAdapter<Playlist>(
    playLists,
    handler
) {

    override fun createBinding(inflater: LayoutInflater , parent: ViewGroup , viewType: Int): ViewDataBinding {
        // Inflates the banner card layout without attaching it to the parent, because the
        // RecyclerView attaches the view itself.
        val trackCardBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context) , R.layout.item_banner , parent , false)
        return trackCardBinding
    }

    override fun onBindViewHolder(holder: BaseViewHolder , position: Int) {
        // The base class binds the playlist first; the gradient work below runs only when the
        // binding is a card binding of the expected type.
        super.onBindViewHolder(holder , position)
        if (holder is BindingViewHolder) {
            val binding = holder.binding
            if (binding is TrackCardBinding2) {
                // binding variable 15 receives the list identifier
                binding.setVariable(15 , listIdentifier)

                val imageRequest = ImageRequest.fromUri(items[position].pictureSmall)
                val dataSource: DataSource<CloseableReference<CloseableImage>> = Fresco.getImagePipeline().fetchDecodedImage(imageRequest , null)
                val executor = UiThreadImmediateExecutorService.getInstance()
                // Storing the request on the view marks it as the latest one. A rebind overwrites
                // the tag, and the check at the start of the callback relies on that.
                binding.leftIcon.tag = dataSource
                dataSource.subscribe(object : BaseBitmapDataSubscriber() {

                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        if (binding.leftIcon.tag !== dataSource) return
                        val startColor = AppUtils.getAverageColor(bitmap)
                        // Three evenly spaced color stops give a solid average color over the left
                        // half, which fades to transparent across the right half.
                        val drawable = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT ,
                            intArrayOf(startColor , startColor , context.resources.getColor(R.color.transparent))
                        )
                        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT;
                        binding.leftIcon.setImageDrawable(drawable)
                    }

                    // On failure the icon keeps whatever drawable it already had.
                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    }
                } , executor)
            }
        }
    }
}
