/*
 * Diff callback that also binds a media entity to a view binding under a key.
 */
package app.api

import androidx.databinding.ViewDataBinding
import app.model.base.MediaEntity
import app.ui.base2.ItemDiffCallback

interface ItemBindingListener : ItemDiffCallback {
    fun bind(e : MediaEntity, binding: ViewDataBinding, key : String)
}
