/*
 * Edits one planner appointment, keeping the loaded original beside an edited copy. The
 * appointment is found by id, or by booth for an open booth appointment, or else a new default one
 * is built. Each update replaces the edited copy with a data-class copy, and some updates push it
 * into viewState. Saving launches the repository save without waiting, records the edit as the new
 * original and posts CloseEvent. Validation messages go through the same state channel.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner

import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.Appointment
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.LiveDataNonNull
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

class AppointmentDetailViewModel : BaseViewModel() {

    private var originalAppointment: Appointment? = null
    private var editedAppointment: Appointment? = null
    private val userRepository = Inject.getAppContainer().userRepository
    private val boothRepository = Inject.getAppContainer().boothRepository
    private val eventId = Inject.getAppContainer().eventId

    val viewState = LiveDataNonNull(PlannerViewState())

    object CloseEvent

    fun loadAppointment(config: AppointmentDetailFragment.Config) {

        // An apptId takes precedence over a boothId when both are given.
        originalAppointment = if (config.apptId != null) {
            userRepository.getCurrentUser().appointments[config.apptId]
        } else if (config.boothId != null) {
            findAppointmentByBooth(config.boothId!!)
        } else null

        var isNew = false

        // If nothing matches, a new appointment is built: an exhibitor appointment when a booth is
        // given, otherwise a mobile one, with the default times.
        if (originalAppointment == null) {
            isNew = true
            originalAppointment = Appointment(
                    appointmentType = if (config.boothId != null) Appointment.TYPE_EXHIBITOR else Appointment.TYPE_MOBILE,
                    boothId = config.boothId,
                    title = config.externalTitle,
                    startTime = Appointment.getDefaultStartTime(),
                    endTime = Appointment.getDefaultEndTime(Appointment.getDefaultStartTime()))
        }

        // The booth's contact email is fetched separately so that it can later fill viewState.
        originalAppointment?.boothId?.let { boothId ->
            loadBooth(boothId)
        }

        // The edited copy is only seeded once, so calling this again, for example after the view
        // is rebuilt, keeps unsaved edits and leaves viewState alone.
        if (editedAppointment == null) {
            editedAppointment = originalAppointment
            viewState.value = viewState.value.copy(appointment = originalAppointment!!, newAppt = isNew)
        }


    }

    fun saveAppointment() {
        editedAppointment?.let {
            // The save runs on GlobalScope, so it outlives this ViewModel, and its failures do not
            // stop the close below.
            GlobalScope.launch {
                userRepository.saveAppointment(editedAppointment!!).await()
            }
            // The edited appointment becomes the original, so hasChanges reports false after
            // saving.
            originalAppointment = it
            state.post(CloseEvent)
        }
    }

    fun deleteAppointment() {
        // Status 3 marks the appointment as cancelled
        editedAppointment = editedAppointment?.copy(status = Appointment.STATUS_CANCELLED)
        saveAppointment()
    }

    fun updateTitle(newText: String) {
        editedAppointment = editedAppointment?.copy(title = newText)
    }

    fun updateNotes(newText: String) {
        editedAppointment = editedAppointment?.copy(notes = newText)
    }

    fun updateStartTime(startTime: Date) {
        // Changing the start resets the end to the default end derived from the new start, which
        // keeps the end from falling before the start.
        editedAppointment = editedAppointment?.copy(
                startTime = startTime,
                endTime = Appointment.getDefaultEndTime(startTime))
        viewState.value = viewState.value.copy(appointment = editedAppointment!!)
    }

    fun updateEndTime(endTime: Date) {
        // An end before the start is rejected with a message, and the edited appointment stays
        // unchanged.
        if (endTime.before(editedAppointment?.startTime)) {
            state.post("Appointment cannot end before it begins!")
        } else {
            editedAppointment = editedAppointment?.copy(endTime = endTime)
            viewState.value = viewState.value.copy(appointment = editedAppointment!!)
        }
    }

    /**
     * Uses structural equality, so an edit that restores the original values counts as no change.
     */
    fun hasChanges(): Boolean {
        return originalAppointment != editedAppointment
    }

    private fun findAppointmentByBooth(boothId: Int): Appointment? {
        // Takes the first non-cancelled appointment with this booth id, in the order of the map's
        // values.
        return userRepository.getCurrentUser().appointments.values.firstOrNull {
            it.boothId != null && it.boothId == boothId && it.status != Appointment.STATUS_CANCELLED
        }
    }

    private fun loadBooth(boothId: Int) {
        boothRepository.loadBooth(eventId, boothId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!it.email.isNullOrBlank()) {
                        viewState.value = viewState.value.copy(contactEmail = it.email)
                    }
                }, {
                    // The contact email is optional; keep the current view state
                })
    }
}
