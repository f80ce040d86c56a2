/*
 * Gives each content row one span, and any later position, the loading footer, the full row.
 */
package app.ui.base2

import androidx.recyclerview.widget.GridLayoutManager

class FooterSpanSizeLookup(private val fragment: BaseListFragment<*, *, *, *, *>) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position < (fragment.adapter?.itemCount ?: 0)) {
            1
        } else {
            fragment.getSpanCount()
        }
    }
}
