/*
 * Models an appointment and computes default start and end times for new ones. The defaults come
 * from the current event held by the injected event repository. getDefaultStartTime picks a time
 * on a day within the event's date span, and getDefaultEndTime adds fifteen minutes to whatever
 * start it is given.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage

import a2z.Mobile.BaseMultiEvent.utils.Inject
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random

data class Appointment(
    val id: Int = Random.nextInt(Int.MIN_VALUE, -1),
    val status: Int = STATUS_NONE,
    val appointmentType: String = TYPE_MOBILE,
    val startTime: Date = Date(),
    val endTime: Date = Date(),
    val boothId: Int? = null,
    val message: String? = null,
    val notes: String? = null,
    val title: String? = null
) {

    /**
     * TYPE_EXHIBITOR maps to APT; every other type, TYPE_MOBILE included, maps to PN.
     */
    val savedApptType get() = if (appointmentType == TYPE_EXHIBITOR) APPT_TYPE_EXHIBITOR else APPT_TYPE_PERSONAL

    companion object {
        const val STATUS_NEW = 0
        const val STATUS_NONE = -1
        const val STATUS_ACCEPTED = 1
        const val STATUS_DECLINED = 2
        const val STATUS_CANCELLED = 3
        const val STATUS_MODIFIED = 4

        const val TYPE_MOBILE = "MobileAppointment"
        const val TYPE_EXHIBITOR = "Appointment"
        const val TYPE_PERSONAL = "MyAppointment"

        const val APPT_TYPE_EXHIBITOR = "APT"
        const val APPT_TYPE_PERSONAL = "PN"

        fun getDefaultEndTime(startTime: Date): Date {
            return Date(startTime.time + (1000 * 60 * 15)) // 15 minutes
        }

        fun getDefaultStartTime(): Date {
            val eventRepository = Inject.inject.eventRepository
            val currentDate = Calendar.getInstance(Locale.US)
            val eventDate = currentDate.clone() as Calendar
            val startDate = eventRepository.currentEvent.startDate
            val endDate = eventRepository.currentEvent.endDate

            // eventDate starts as a copy of now and is clamped to the event span: before the start
            // it becomes startDate, after the end it becomes endDate.
            if (currentDate.time.before(startDate)) {
                eventDate.time = startDate
            } else if (currentDate.time.after(endDate)) {
                eventDate.time = endDate
            }

            // before the event day: start at 9:00
            if (currentDate.time.before(eventDate.time)) {
                currentDate.set(Calendar.HOUR_OF_DAY, 9)
                currentDate.set(Calendar.MINUTE, 0)
            } else {
                // round up to the next half hour
                if (currentDate.get(Calendar.MINUTE) >= 30) {
                    currentDate.set(Calendar.HOUR_OF_DAY, currentDate.get(Calendar.HOUR_OF_DAY) + 1)
                    currentDate.set(Calendar.MINUTE, 0)
                } else {
                    currentDate.set(Calendar.MINUTE, 30)
                }
            }

            currentDate.set(Calendar.SECOND, 0)
            currentDate.set(Calendar.MILLISECOND, 0)

            // move to the event's day
            currentDate.set(Calendar.YEAR, eventDate.get(Calendar.YEAR))
            currentDate.set(Calendar.MONTH, eventDate.get(Calendar.MONTH))
            currentDate.set(Calendar.DAY_OF_MONTH, eventDate.get(Calendar.DAY_OF_MONTH))
            return currentDate.time
        }
    }
}
