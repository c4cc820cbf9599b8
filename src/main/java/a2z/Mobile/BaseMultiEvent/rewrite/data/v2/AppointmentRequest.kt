/*
 * Carries an appointment request; only type, start and end are required, while the booth, company
 * and record IDs default to "-1".
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class AppointmentRequest(
        val AppointmentType: String,
        val StartTime: String,
        val EndTime: String,
        val BoothID: String = "-1",
        val CoID: String = "-1",
        val Id: String = "-1",
        val Message: String = "",
        val Notes: String = "",
        val Status: Int  = 0,
        val Title: String  = ""
)
