/*
 * Validator that accepts input only when the whole string matches Android's email address pattern,
 * and otherwise returns the given error text.
 */
package a2z.Mobile.BaseMultiEvent.components

import android.util.Patterns

class EmailValidator(private val errorText: String) : Validator {

    override fun isValid(input: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(input).matches()
    }

    override fun getErrorText(): String {
        return errorText
    }
}
