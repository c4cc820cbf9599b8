// View accessors of layout fragment_login_input, in place of the ones the Kotlin Android Extensions plugin
// generated: each finds the view with the same id.
package kotlinx.android.synthetic.main.fragment_login_input

import a2z.Mobile.Event2410.R
import a2z.Mobile.BaseMultiEvent.components.TextInputComponent
import android.support.v4.app.Fragment

val Fragment.inputOne: TextInputComponent
    get() = view!!.findViewById<TextInputComponent>(R.id.inputOne)!!

val Fragment.inputTwo: TextInputComponent
    get() = view!!.findViewById<TextInputComponent>(R.id.inputTwo)!!
