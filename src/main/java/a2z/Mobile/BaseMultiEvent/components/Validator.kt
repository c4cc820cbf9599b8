package a2z.Mobile.BaseMultiEvent.components

/**
 * Pairs a check on text with the message shown when it fails.
 */
interface Validator {
    fun isValid(input: String): Boolean
    fun getErrorText(): String
}
