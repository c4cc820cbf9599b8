/*
 * Builds a toggle from a themed text label and an arrow image inside a LinearLayout that inflates
 * its own layout. Each constructor inflates the layout, colours the label with the theme colour,
 * and makes a click call toggle. Both setChecked and toggle store the state, swap the image, and
 * then report the new value to checkChangedListener.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.Event2410.R
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView

class CompoundButton: LinearLayout, Checkable {
    constructor(context: Context?) : super(context){
        View.inflate(this.context, R.layout.component_compound_button, this)
        findViewById<TextView>(ResourceIds.ViewIds.btnText)
                .setTextColor(Inject.ion.themeColor)
        setOnClickListener {
            toggle()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        View.inflate(this.context, R.layout.component_compound_button, this)
        findViewById<TextView>(ResourceIds.ViewIds.btnText)
                .setTextColor(Inject.ion.themeColor)
        setOnClickListener {
            toggle()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(this.context, R.layout.component_compound_button, this)
        findViewById<TextView>(ResourceIds.ViewIds.btnText)
                .setTextColor(Inject.ion.themeColor)
        setOnClickListener {
            toggle()
        }
    }

    /**
     * Property initializers run after the superclass constructor and before each constructor body,
     * so these fields already hold their defaults when the click listener is set.
     */
    private var checked = false
    var checkChangedListener: ((Boolean) -> Unit)? = null
    /**
     * A change to either image id takes effect only at the next setChecked or toggle, and until
     * the first of those the image is whatever the layout sets.
     */
    var checkedImgResId = R.drawable.ic_arrow_up
    var uncheckedImgResId = R.drawable.ic_arrow_down

    fun setText(newText: String) {
        findViewById<TextView>(ResourceIds.ViewIds.btnText).apply {
            text = newText
        }
    }

    //region Checkable implementation
    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * The listener is notified even when the value does not change, so setChecked(false) on an
     * unchecked button still calls it with false.
     */
    override fun setChecked(isChecked: Boolean) {
        checked = isChecked
        updateImage()
        notifyListener()
    }

    override fun toggle() {
        checked = !checked
        updateImage()
        notifyListener()
    }
    //endregion

    //region Private methods
    private fun updateImage() {
        findViewById<AppCompatImageView>(ResourceIds.ViewIds.btnImg).apply {
            setImageResource(if (checked) checkedImgResId else uncheckedImgResId)
        }
    }

    private fun notifyListener() {
        checkChangedListener?.invoke(checked)
    }
    //endregion
}
