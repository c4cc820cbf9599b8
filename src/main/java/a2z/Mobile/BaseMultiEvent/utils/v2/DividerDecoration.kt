/*
 * Draws the theme's listDivider over each RecyclerView row except placeholder rows. It takes the
 * horizontal extent from the padding when the parent clips to padding, and otherwise from the full
 * width. Each divider is placed against the bottom of the child's decorated bounds. A single Rect
 * is reused for every row.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.utils.Inject
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView

class DividerDecoration: RecyclerView.ItemDecoration() {
    private val appContext = Inject.get().appContext
    private var itemRect = Rect()
    /**
     * The styled attributes are recycled in finally, even if reading the drawable throws.
     */
    private val divider: Drawable = appContext.obtainStyledAttributes(intArrayOf(
        android.R.attr.listDivider)
    ).let { a -> try { a.getDrawable(0) } finally { a.recycle() } }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The save/restore pair undoes the padding clip, so later drawing on the canvas is not
        // clipped.
        canvas.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        for (i in 0 until parent.childCount) {
            // The child index is passed as the adapter position here. Rows reporting the
            // placeholder type get no divider.
            if (parent.adapter?.getItemViewType(i) != DiffListAdapter.VIEW_TYPE_PLACEHOLDER) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, itemRect)
                // Adding translationY makes the divider move with a row while it animates.
                val top = itemRect.bottom + Math.round(child.translationY)
                // With a decorated bottom of 300 and a drawable 2 px tall, the divider occupies
                // 298 to 300, inside the row's own area.
                val bottom = top - divider.intrinsicHeight
                divider.setBounds(left, bottom, right, top)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }
}
