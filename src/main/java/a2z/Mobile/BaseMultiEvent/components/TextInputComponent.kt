/*
 * A view that wraps the tip layout and its edit field and validates its own input. It registers
 * itself as the field's focus listener and text listener. Losing focus runs validate() when
 * validateOnUnFocus is set. While an error is showing, each edit runs validate() again. The theme
 * color drives the focused hint color and the box stroke, and XML attributes set the hint and the
 * input type.
 */
package a2z.Mobile.BaseMultiEvent.components

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.Event2410.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.component_text_input.view.*

class TextInputComponent
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextWatcher, View.OnFocusChangeListener {

    var validator: Validator? = null
    private val appSettings: AppSettingsManager = Inject.get().appSettings
    // setOnFocusChangeListener is overridden to store the listener here; onFocusChange calls it
    // before running its own logic.
    private var focusListener: OnFocusChangeListener? = null
    var validateOnUnFocus = true
    // Holds the last text passed on, so a change that leaves the text the same fires no callback.
    private var lastText = ""
    var onTextChangedListener: (text: String) -> Unit = {}
    var inputEnabled = true
        set(value) {
            editText?.isEnabled = value
            isClickable = value
            field = value
        }

    var text: String
        get() = editText?.text.toString()
        set(value) {
            editText?.setText(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.component_text_input, this, true)
        editText.setHintTextColor(Color.parseColor("#23DE4F"))
        editText.invalidate()

        editText?.onFocusChangeListener = this
        editText?.addTextChangedListener(this)

        val themeColor = appSettings.getColor(
            "ThemeColor"
        )

        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        )
        // Focused state uses the theme color. Unfocused state keeps the layout's existing default
        // hint color, which is read before the color list is replaced.
        val colors = intArrayOf(
            themeColor,
            tip.defaultHintTextColor!!.defaultColor
        )

        tip.defaultHintTextColor = ColorStateList(states, colors)

        tip.setBoxStrokeColor(themeColor)

        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                ResourceIds.styleable.TextInputComponent, 0, 0
            )

            attributes.let {
                tip.hint = it.getString(R.styleable.TextInputComponent_ticHint)
                // The input type defaults to plain text; withTextClass adds the text class when
                // the attribute gives only flags.
                editText?.inputType = withTextClass(it.getInt(
                    R.styleable.TextInputComponent_android_inputType,
                    InputType.TYPE_CLASS_TEXT
                ))

                it.recycle()
            }
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        focusListener?.onFocusChange(view, hasFocus)
        // Gaining focus, or losing it with validateOnUnFocus off, only applies the current error
        // again, and a blank error is cleared. Validation runs only on unfocus when
        // validateOnUnFocus is true.
        if (hasFocus || !validateOnUnFocus) {
            if (tip.error.isNullOrBlank()) {
                setError(null)
            } else {
                setError(tip.error.toString())
            }
        } else {
            validate()
        }
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener) {
        focusListener = listener
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // An unfocusable field sends taps to the listener instead of taking focus for typing.
        editText?.isFocusable = false
        editText?.setOnClickListener(listener)

        super.setOnClickListener(listener)
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Validating only while an error shows means errors first appear on unfocus, then clear as
        // soon as the text becomes valid.
        if (!tip.error.isNullOrBlank()) {
            validate()
        }
        s.toString().let {
            // Example: setting "abc" twice fires the listener once, because the second change
            // equals lastText.
            if (it != lastText)
                onTextChangedListener.invoke(it)
            lastText = it
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit

    fun setError(errorText: String?) {
        tip?.error = errorText
    }

    fun setLabel(label: String) {
        tip?.hint = label
    }

    fun setInputType(inputType: Int) {
        editText?.inputType = withTextClass(inputType)
    }

    private fun withTextClass(inputType: Int): Int =
        if ((inputType and InputType.TYPE_MASK_CLASS) == 0) inputType or InputType.TYPE_CLASS_TEXT else inputType

    fun setMinLines(count: Int) {
        editText?.minLines = count
    }

    fun setImeAction(imeAction: Int, action: () -> Unit) {
        editText?.imeOptions = imeAction
        editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == imeAction) {
                action()
                true
            } else {
                false
            }
        }
    }

    // Shows or clears the error as a side effect and returns true when no validator is set;
    // isValid runs twice per call.
    fun validate(): Boolean {
        val text = editText?.text.toString()
        validator?.let {
            if (it.isValid(text)) {
                setError(null)
            } else {
                setError(it.getErrorText())
            }
        }

        return validator?.isValid(text) ?: true
    }
}
