/*
 * Holds one message with its sender, the name of whoever modified it, and its entered, modified
 * and scheduled dates as strings.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class ApiBuzz(
    val MessageID: Int,
    val Sender: String,
    val Title: String,
    val Message: String,
    val ModifiedByName: String,
    val DateEntered: String,
    val DateModified: String,
    val DateScheduled: String,
    val LoadStatus: Int,
)
