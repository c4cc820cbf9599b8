// View accessors of layout activity_register, in place of the ones the Kotlin Android Extensions plugin
// generated: each finds the view with the same id.
package kotlinx.android.synthetic.main.activity_register

import a2z.Mobile.Event2410.R
import a2z.Mobile.BaseMultiEvent.components.TextInputComponent
import android.app.Activity
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.CheckBox

/**
 * Each getter looks the view up anew on every access, without caching, and the !! throws
 * NullPointerException when the current content view has no view with that id, e.g. before
 * setContentView.
 */
val Activity.fnameTic: TextInputComponent
    get() = findViewById<TextInputComponent>(R.id.fnameTic)!!

val Activity.lnameTic: TextInputComponent
    get() = findViewById<TextInputComponent>(R.id.lnameTic)!!

val Activity.emailTic: TextInputComponent
    get() = findViewById<TextInputComponent>(R.id.emailTic)!!

val Activity.passwordTic: TextInputComponent
    get() = findViewById<TextInputComponent>(R.id.passwordTic)!!

val Activity.passwordConfTic: TextInputComponent
    get() = findViewById<TextInputComponent>(R.id.passwordConfTic)!!

val Activity.termsCb: CheckBox
    get() = findViewById<CheckBox>(R.id.termsCb)!!

val Activity.submitBtn: Button
    get() = findViewById<Button>(R.id.submitBtn)!!

/**
 * Typed as plain View, so the layout may use any view class for this id.
 */
val Activity.progressView: View
    get() = findViewById<View>(R.id.progressView)!!

/**
 * Returns the support library Toolbar, the type setSupportActionBar takes.
 */
val Activity.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!
