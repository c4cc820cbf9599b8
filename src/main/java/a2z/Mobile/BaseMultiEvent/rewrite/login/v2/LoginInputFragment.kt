/*
 * Shows one or two labelled input fields set up for a login type passed in the arguments, and
 * reports submission to the parent fragment. newInstance stores the type string in the argument
 * bundle, and onViewCreated reads it back and runs the matching setup, which sets labels,
 * validators, input types and a Go action on the fields. A type that matches no case leaves the
 * fields unconfigured. The parent calls isInputValid to run both validators, and the keyboard's Go
 * action calls notifySubmitListener.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.components.EmailValidator
import a2z.Mobile.BaseMultiEvent.components.NotBlankValidator
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.Event2410.R
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import kotlinx.android.synthetic.main.fragment_login_input.*

class LoginInputFragment : Fragment() {

    // Implemented by the parent fragment; notifySubmitListener checks for it with an is test, so a
    // parent that does not implement it gets no call.
    interface LoginSubmitListener {
        fun onLoginSubmit()
    }
    companion object {
        private var loginTypeKey = "KEY_TYPE"

        val key
            get() = loginTypeKey

        /**
         * The type is stored in the fragment arguments, so the fragment still has it when it is
         * recreated.
         */
        fun newInstance(loginType: String) : LoginInputFragment {
            val fragment = LoginInputFragment()
            val args = Bundle()
            args.putString(key, loginType)
            fragment.arguments = args
            return fragment
        }
    }

    // Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
    lateinit var loginType : String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inputOne.validateOnUnFocus = false
        inputTwo.validateOnUnFocus = false

        // Missing arguments or a missing key fall back to a value that matches no case below, so
        // no setup runs.
        loginType = arguments?.getString(loginTypeKey) ?: ""

        // The matches are exact and case-sensitive; the ecode and badgeId types hide the second
        // field.
        when (loginType) {
            "memberid-password" -> setupMemberIdLogin()
            "ecode" -> setupEcodeLogin()
            "badgeId" -> setupBadgeLogin()
            "email" -> setupEmailLogin()
            "email-ecode" -> setupEmailEcodeLogin()
        }
    }

    // Both validate calls run before the results are combined, so the second field is still
    // checked when the first fails; with a plain && it would be skipped.
    fun isInputValid(): Boolean {
        val inputOneIsValid = inputOne.validate()
        val inputTwoIsValid = inputTwo.validate()
        return inputOneIsValid && inputTwoIsValid
    }

    // Email in the first field and a password in the second; Go is on the second field only.
    private fun setupEmailLogin() {
        inputOne.setLabel(getMessage(88))
        inputOne.validator = EmailValidator(getMessage(6126))

        with (inputTwo) {
            setLabel(getMessage(74))
            validator = NotBlankValidator(getMessage(6132))
            setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
            setImeAction(EditorInfo.IME_ACTION_GO) { notifySubmitListener() }
        }
    }

    // Only one field is used, and inputTwo is hidden so it takes no space.
    private fun setupEcodeLogin() {
        with (inputOne) {
            setLabel(getMessage(264))
            validator = NotBlankValidator(getMessage(6120))
            setImeAction(EditorInfo.IME_ACTION_GO) { notifySubmitListener() }
        }
        inputTwo.visibility = View.GONE
    }

    private fun setupBadgeLogin() {
        with (inputOne) {
            setLabel(getMessage(3254))
            validator = NotBlankValidator(getMessage(6120))
            setImeAction(EditorInfo.IME_ACTION_GO) { notifySubmitListener() }
        }
        inputTwo.visibility = View.GONE
    }

    // Email in the first field and ecode in the second; Go submits from the second field.
    private fun setupEmailEcodeLogin() {
        inputOne.setLabel(getMessage(88))
        inputOne.validator = EmailValidator(getMessage(6126))

        with (inputTwo) {
            setLabel(getMessage(264))
            validator = NotBlankValidator(getMessage(6120))
            setImeAction(EditorInfo.IME_ACTION_GO) { notifySubmitListener() }
        }
    }

    // The first field has no Go action, so only the password field's Go submits.
    private fun setupMemberIdLogin() {
        with (inputOne) {
            setLabel(getMessage(935))
            validator = NotBlankValidator("")
        }

        with (inputTwo) {
            setLabel(getMessage(936))
            validator = NotBlankValidator("")
            setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
            setImeAction(EditorInfo.IME_ACTION_GO) { notifySubmitListener() }
        }
    }

    // parentFragment is null when the fragment sits directly in an activity; the is check then
    // fails and nothing is called.
    private fun notifySubmitListener() {
        val listener = parentFragment
        if (listener is LoginSubmitListener) listener.onLoginSubmit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
