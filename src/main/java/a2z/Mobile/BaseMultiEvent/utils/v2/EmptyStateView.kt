/*
 * Builds all its children once, in init: a vertical, centred column with 24dp padding. The icon, a
 * bold 18sp title and the message are added in that order, each only when its text is not null or
 * blank, so a view given only a message shows just that one line.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mikepenz.iconics.IconicsDrawable

/** Placeholder shown by a list with no items: an icon, a title and a message, centred. */
class EmptyStateView(context: Context?, title: String?, message: String?, icon: String?) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Dp to pixels: at density 2.0 the padding is 48 px on each side.
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)

        if (!icon.isNullOrBlank()) {
            addView(ImageView(context).apply {
                setImageDrawable(IconicsDrawable(context, icon).color(Color.GRAY).sizeDp(64))
            })
        }
        if (!title.isNullOrBlank()) {
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                // Keeps the current typeface family and only adds bold.
                setTypeface(typeface, Typeface.BOLD)
                textSize = 18f
            })
        }
        if (!message.isNullOrBlank()) {
            addView(TextView(context).apply {
                text = message
                gravity = Gravity.CENTER
            })
        }
    }
}
