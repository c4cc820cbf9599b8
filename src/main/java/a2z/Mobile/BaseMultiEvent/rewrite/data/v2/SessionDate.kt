/*
 * Holds one session date as an ID string paired with its date string; equality compares both
 * fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class SessionDate(
    val SessionDateID: String,
    val SessionDate: String
)
