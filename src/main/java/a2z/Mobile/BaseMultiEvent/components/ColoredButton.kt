/*
 * Button that paints its background with the theme color stored in app settings and sets its text
 * to white when constructed.
 */
package a2z.Mobile.BaseMultiEvent.components

import a2z.Mobile.Event2410.R
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet

class ColoredButton
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr) {
    init {
        // The color is read once, in init, so an existing button keeps the color it had when it
        // was built.
        val color = AppSettingsManager.getInstance().getColor("ThemeColor")
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setBackgroundColor(color)
    }
}
