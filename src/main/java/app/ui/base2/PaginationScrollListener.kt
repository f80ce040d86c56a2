/*
 * On each scroll event, asks the fragment whether to load the next page. If so, it marks loading,
 * records the current adapter count as lastItemCount and shows the footer.
 */
package app.ui.base2

import androidx.recyclerview.widget.RecyclerView
import app.onesignal.util.AppUtils.orZero

class PaginationScrollListener(private val fragment: BaseListFragment<*, *, *, *, *>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (fragment.shouldLoadMore(dy)) {
            fragment.loadingSubject.onNext(true)
            val adapter = fragment.adapter
            fragment.lastItemCount = orZero(adapter?.itemCount)
            fragment.showLoadingFooter(fragment.lastItemCount)
        }
    }
}
