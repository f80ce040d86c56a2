/*
 * Adds item-click handling to MessageListener, with the item's binding and list id.
 */
package app.artist.sections

import androidx.databinding.ViewDataBinding
import app.model.base.MediaEntity
import app.ui.base2.MessageListener

interface ItemListener : MessageListener {
    fun onItemClicked(item: MediaEntity, dataBinding: ViewDataBinding, id: String)
}
