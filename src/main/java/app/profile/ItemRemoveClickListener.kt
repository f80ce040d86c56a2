/*
 * Removes an item from favorites through the repository, and drops its row once the removal
 * succeeds.
 */
package app.profile

import android.view.View
import app.api.ClickListener
import app.cache.MusicRepository
import app.model.ResourceStatus
import app.model.base.MediaEntity
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper

/**
 * Removes the selected item from user favorites.
 */
class ItemRemoveClickListener(private val adapter: UserListsAdapter,
                              private val item: MediaEntity) : ClickListener {

    override fun onClick(v: View) {
        // The last argument requests unbounded demand as soon as the subscription starts.
        MusicRepository.instance.removeFavorite(item).subscribe({
            // Any status other than SUCCESS, such as loading or error, leaves the list untouched.
            if (it.status != ResourceStatus.SUCCESS) return@subscribe
            // An adapter built with position -1 never removes rows here.
            if (adapter.position != -1) adapter.removeItem(item)
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
    }
}
