/*
 * Holds a note's title and message text.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage

data class Note(
    val title: String,
    val message: String
)
