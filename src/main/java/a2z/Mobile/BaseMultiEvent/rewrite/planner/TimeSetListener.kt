/*
 * Writes a picked hour and minute into the shared Calendar in place, keeping its date, seconds and
 * other fields. It then hands the resulting Date to the callback.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Calendar
import java.util.Date

internal class TimeSetListener(
        private val calendar: Calendar,
        private val callback: (Date) -> Unit
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        with(calendar) {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)

            // The callback receives a new Date from Calendar.getTime, while the shared Calendar
            // itself stays modified.
            callback.invoke(time)
        }
    }
}
