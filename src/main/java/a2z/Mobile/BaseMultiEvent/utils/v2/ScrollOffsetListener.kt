/*
 * Grows the NestedScrollView as the AppBarLayout collapses. On the first offset callback it
 * records the view's measured height as a base, and then on each callback it sets the height to
 * that base plus the collapsed distance.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import android.support.design.widget.AppBarLayout
import android.support.v4.widget.NestedScrollView

class ScrollOffsetListener(private val nestedScrollView: NestedScrollView) :
    AppBarLayout.OnOffsetChangedListener {

    private var scrollOffset = 0
    private var firstOffset: Boolean = true

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (firstOffset) {
            firstOffset = false
            // The base height is taken only once, so it depends on measurement having finished
            // before the first callback.
            scrollOffset = nestedScrollView.measuredHeight
        }
        val nestedScrollViewParams = nestedScrollView.layoutParams
        // The offset is zero or negative, so a base of 800 with an offset of -150 gives a height
        // of 950.
        nestedScrollViewParams.height = scrollOffset + (verticalOffset * -1)
        nestedScrollView.layoutParams = nestedScrollViewParams
    }

}
