// View accessors of layout component_text_input, in place of the ones the Kotlin Android Extensions plugin
// generated: each finds the view with the same id.
package kotlinx.android.synthetic.main.component_text_input.view

import a2z.Mobile.Event2410.R
import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.EditText

val View.editText: EditText
    get() = findViewById<EditText>(R.id.editText)!!

val View.tip: TextInputLayout
    get() = findViewById<TextInputLayout>(R.id.tip)!!
