/*
 * Shows a sign-up form, checks each field on the device, and passes the values to
 * RegisterViewModel, then reacts to the status message it publishes. The submit button stays
 * disabled until the terms checkbox is ticked. On submit every field is validated, and the request
 * is sent with the progress view shown only if all fields pass and isCacheEnabled returns true. A
 * status message containing "Success" closes the screen with RESULT_OK, and any other message
 * hides the progress view so the user can try again.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.components.EmailValidator
import a2z.Mobile.BaseMultiEvent.components.NotBlankValidator
import a2z.Mobile.BaseMultiEvent.components.TextInputComponent
import a2z.Mobile.BaseMultiEvent.components.Validator
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager
import a2z.Mobile.BaseMultiEvent.utils.v2.isCacheEnabled
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.showGenericError
import a2z.Mobile.Event2410.R

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.Toolbar
import android.text.util.Linkify
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Toast

import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {
    // Set in onCreate before the observer or the click listener that use it can run.
    private lateinit var viewModel: RegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        viewModel = ViewModelProviders.of(this@RegisterActivity).get(RegisterViewModel::class.java)
        viewModel.statusMessage.observe(this@RegisterActivity, Observer<String> {
            // Every posted status is shown as a toast, success or not, and a null message shows an
            // empty toast.
            Toast.makeText(this@RegisterActivity, it ?: "", Toast.LENGTH_SHORT).show()
            // Success is found by a case-sensitive substring match, so "Success" anywhere in the
            // message finishes the activity.
            if (it?.contains("Success") == true) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                progressView.visibility = View.GONE
            }
        })

        // This one color tints the toolbar, the submit button and the checked state of the terms
        // checkbox.
        val themeColor = AppSettingsManager.getInstance().getColor("ThemeColor")

        /** Look and Feel */
        toolbar.apply {
            setTitleTextColor(ContextCompat.getColor(this@RegisterActivity, R.color.white))
            setBackgroundColor(themeColor)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.title = getMessage(6456)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        submitBtn.setBackgroundColor(themeColor)

        /** Text */
        submitBtn.text = getMessage(6440)

        fnameTic.setLabel(getMessage(6502))
        lnameTic.setLabel(getMessage(6503))
        emailTic.setLabel(getMessage(6501))
        passwordTic.setLabel(getMessage(6504))
        passwordConfTic.setLabel(getMessage(6505))

        /** Validators */
        fnameTic.validator = NotBlankValidator(getMessage(6128))
        lnameTic.validator = NotBlankValidator(getMessage(6129))
        emailTic.validator = EmailValidator(getMessage(6126))
        passwordTic.validator = NotBlankValidator(getMessage(6132))
        // Compares against the password field's text at the moment of validation, so an edit to
        // the password after this check is not seen until the next submit.
        passwordConfTic.validator = object : Validator {
            override fun getErrorText(): String
                = getMessage(6134)

            override fun isValid(input: String): Boolean {
                return input == passwordTic.text
            }

        }


        /** Checkbox */
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )

        val colors = intArrayOf(
            themeColor,
            ContextCompat.getColor(this@RegisterActivity, R.color.blue_grey_400)
        )

        // States are matched in order: checked gets the theme color, and the empty state set
        // catches every other case with blue grey.
        termsCb.buttonTintList = ColorStateList(states, colors)

        // Populate Terms & Conditions link...
        termsCb.text = getMessage(6549)
        // Turns any web addresses, email addresses or phone numbers in the terms text into
        // clickable links.
        Linkify.addLinks(termsCb, Linkify.ALL)

        termsCb.setOnCheckedChangeListener { _, isChecked -> setSubmitEnabled(isChecked) }
        // Matches the button to the checkbox's starting state, because the listener runs only on
        // later changes.
        setSubmitEnabled(termsCb.isChecked)


        /** Listeners */
        submitBtn.setOnClickListener {
            var invalidEntry = false
            val components: List<TextInputComponent> =
                listOf(fnameTic, lnameTic, emailTic, passwordTic, passwordConfTic)

            // Every field is validated, without stopping at the first failure, so each invalid
            // field can show its error at the same time.
            components.forEach {
                it.validate()
                if (!it.validate())
                    invalidEntry = true
            }

            if (!invalidEntry) {
                // When this returns false nothing is sent, and a generic error is shown instead.
                if (isCacheEnabled()) {
                    progressView.visibility = View.VISIBLE
                    viewModel.register(
                        RegisterViewModel.RegisterRequest(
                            fnameTic.text,
                            lnameTic.text,
                            emailTic.text,
                            passwordTic.text
                        )
                    )
                } else {
                    showGenericError()
                }
            }
        }
    }

    // Besides blocking clicks, halves the opacity so the disabled state is visible.
    private fun setSubmitEnabled(value: Boolean) {
        submitBtn.isEnabled = value
        submitBtn.alpha = if (value) 1f else 0.5f
    }
}
