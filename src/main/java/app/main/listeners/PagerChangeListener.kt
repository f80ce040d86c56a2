/*
 * Keeps the bottom navigation in step with the view pager: when a page is selected, it stores the
 * page index as selectedTabId, sets the pager to that index, and moves the checked mark from the
 * remembered menu item to the item at that position.
 */
package app.main.listeners

import androidx.viewpager.widget.ViewPager
import com.evderen.muzikna.ui.main.MainActivity

class PagerChangeListener(val activity: MainActivity) : ViewPager.OnPageChangeListener{
    /**
     * Scroll progress is ignored; only page selection matters here.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {

        activity.selectedTabId = position
        when (position) {
            0 -> {
                activity.binding?.viewPager?.setCurrentItem(0)
            }

            1 -> {
                activity.binding?.viewPager?.setCurrentItem(1)
            }
            2 -> {
                activity.binding?.viewPager?.setCurrentItem(2)
            }
            3 -> {
                activity.binding?.viewPager?.setCurrentItem(3)


            }

        }

        // Uncheck the previously checked item, or the first one if none was remembered yet
        if (activity.selectedMenuItem != null) {
            activity.selectedMenuItem?.isChecked = false
        } else {
            // With no remembered item yet, the first menu item is taken as the checked one.
            activity.binding?.navigation?.menu?.getItem(
                0
            )?.isChecked = false
        }
        activity.binding?.navigation?.menu?.getItem(position)?.isChecked = true
        // Remembered so the next page change knows which item to uncheck.
        activity.selectedMenuItem = activity.binding?.navigation?.menu?.getItem(position)

    }

    override fun onPageScrollStateChanged(state: Int) {}

}
