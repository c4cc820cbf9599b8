package a2z.Mobile.BaseMultiEvent.components

/**
 * Validator that rejects empty or whitespace-only input and returns the given error text on
 * failure.
 */
class NotBlankValidator(private val errorText: String) : Validator {

    override fun isValid(input: String): Boolean {
        return !input.isBlank()
    }

    override fun getErrorText(): String {
        return errorText
    }
}
