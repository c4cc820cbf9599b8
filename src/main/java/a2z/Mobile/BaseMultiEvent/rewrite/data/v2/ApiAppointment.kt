/*
 * Holds one appointment between a sender and a recipient, with its date and times as strings; only
 * Title and Notes are nullable.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class ApiAppointment(
    val ID: Int,
    val Date: String,
    val StartTime: String,
    val EndTime: String,
    val Title: String?,
    val Location: String,
    val SenderID: Int,
    val RecipientID: Int,
    val Sender: String,
    val Recipient: String,
    val SenderType: String,
    val RecipientType: String,
    val Status: Int,
    val HBPAppointment: Int,
    val TableType: String,
    val Message: String,
    val Notes: String?,
)
