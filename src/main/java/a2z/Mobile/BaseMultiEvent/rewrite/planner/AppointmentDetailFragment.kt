/*
 * Edits one planner appointment: its title, notes, date and start and end times, with menu actions
 * to save, delete, add it to the device calendar or email the exhibitor. onCreateView obtains the
 * view model, and onViewCreated routes field edits and picker results into it. It also observes
 * viewState, which rebinds the fields, and state, which shows a toast or closes the screen.
 * onResume loads the appointment described by the Config argument. bindAppointment fills the
 * lateinit selectedDateStart and selectedDateEnd fields, which the pickers, calendar and email
 * actions read, so a state must have been bound before any of those run.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.components.TextInputComponent
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.getArgument
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNotNull

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.CalendarContract
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.text.InputType
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements OnDateSetListener so the date picker can report the chosen day straight back to this
 * fragment through onDateSet.
 */
class AppointmentDetailFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Launch arguments, read from the "config" argument. Every field is optional, and a missing
     * argument becomes a Config with all fields null.
     */
    data class Config(
        val apptId: Int? = null,
        val boothId: Int? = null,
        val externalTitle: String? = null,
        val exhibitorEmail: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each nullable Int is written as a presence flag, followed by the value only when the
         * flag is 1. For example, apptId=7 and boothId=null writes 1, 7, 0 and then the two
         * strings. createFromParcel must read the same fields in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (apptId != null) {
                parcel.writeInt(1)
                parcel.writeInt(apptId)
            } else {
                parcel.writeInt(0)
            }

            if (boothId != null) {
                parcel.writeInt(1)
                parcel.writeInt(boothId)
            } else {
                parcel.writeInt(0)
            }

            parcel.writeString(externalTitle)
            parcel.writeString(exhibitorEmail)
        }

        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                // Kotlin evaluates arguments left to right, so each flag is read before the value
                // it guards, matching the order used by writeToParcel.
                return Config(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Config?> {
                return arrayOfNulls(size)
            }
        }
    }

    private val eventRepository = Inject.instance.eventRepository
    private val appSettings = Inject.instance.appSettings

    /**
     * Re-reads the fragment arguments on every access instead of caching them.
     */
    private val config get() = getArgument<Config>("config") ?: Config()
    private lateinit var viewModel: AppointmentDetailViewModel
    private var menu: Menu? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping the view model to this fragment lets it outlive configuration changes, so typed
        // edits are not lost on rotation.
        viewModel = ViewModelProviders.of(this).get(AppointmentDetailViewModel::class.java)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked.
        setHasOptionsMenu(true)
        return inflater.inflate(a2z.Mobile.Event2410.R.layout.fragment_appointment_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<TextInputComponent>(ViewIds.titleInput).setLabel(
            getMessage(6498))
        view!!.findViewById<TextInputComponent>(ViewIds.noteInput).setLabel(
            getMessage(6497))
        view!!.findViewById<TextInputComponent>(ViewIds.dateInput).setLabel(
            getMessage(6190))
        view!!.findViewById<TextInputComponent>(ViewIds.startTime).setLabel(
            getString(a2z.Mobile.Event2410.R.string.appointment_start_time_label))
        view!!.findViewById<TextInputComponent>(ViewIds.endTime).setLabel(
            getString(a2z.Mobile.Event2410.R.string.appointment_end_time_label))


        // Edits are pushed to the view model as they are typed, and the menu and dialog actions
        // rely on the view model holding them.
        view!!.findViewById<TextInputComponent>(ViewIds.titleInput).onTextChangedListener =
            { newText ->
                viewModel.updateTitle(newText)
            }


        view!!.findViewById<TextInputComponent>(ViewIds.noteInput).onTextChangedListener =
            { newText ->
                viewModel.updateNotes(newText)
            }

        // Notes accept several lines and show at least three.
        view!!.findViewById<TextInputComponent>(ViewIds.noteInput).apply {
            setInputType(
                InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            setMinLines(3)
        }

        view!!.findViewById<TextInputComponent>(ViewIds.dateInput).setOnClickListener {
            showDatePicker()
        }

        // The picker opens at the currently bound start time and passes the picked Date to the
        // view model.
        view!!.findViewById<TextInputComponent>(ViewIds.startTime).setOnClickListener {
            showTimePicker(
                selectedDateStart
            ) { viewModel.updateStartTime(it) }
        }

        // Same as the start-time picker, but seeded from and writing to the end time.
        view!!.findViewById<TextInputComponent>(ViewIds.endTime).setOnClickListener {
            showTimePicker(
                selectedDateEnd
            ) { viewModel.updateEndTime(it) }
        }

        viewModel.viewState.observeNotNull(this) { bindAppointment(it) }

        // String events show as a short toast, and CloseEvent finishes the host activity. Any
        // other value is ignored.
        viewModel.state.observe(this) { event ->
            when (event) {
                is String -> {
                    Toast.makeText(requireActivity(), event, Toast.LENGTH_SHORT).show()
                }

                is AppointmentDetailViewModel.CloseEvent -> {
                    activity?.finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including when returning from the calendar or email app that
        // this screen launched.
        viewModel.loadAppointment(config)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(a2z.Mobile.Event2410.R.menu.fragment_appointment_detail, menu)
        this.menu = menu
        // Uses the state present when the menu is built. Delete is hidden for a new appointment,
        // and email is shown only when a non-blank contact address exists.
        val state = viewModel.viewState.value
        menu.findItem(a2z.Mobile.Event2410.R.id.action_delete)?.isVisible =
            !state.newAppt

        menu.findItem(a2z.Mobile.Event2410.R.id.action_email_exhibitor).isVisible =
            !state.contactEmail.isNullOrBlank()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                // With unsaved changes, Up opens the exit dialog and consumes the event. Otherwise
                // default navigation handles it.
                if (viewModel.hasChanges()) {
                    showExitDialog()
                    true
                } else {
                    super.onOptionsItemSelected(item)
                }
            }
            a2z.Mobile.Event2410.R.id.action_save -> {
                saveAppointment()
                true
            }
            a2z.Mobile.Event2410.R.id.action_delete -> {
                showDeleteDialog()
                true
            }
            a2z.Mobile.Event2410.R.id.action_add_to_calendar -> {
                addToCalendar()
                true
            }
            a2z.Mobile.Event2410.R.id.action_email_exhibitor -> {
                emailExhibitor()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun emailExhibitor() {
        // Does nothing when there is no contact email. ACTION_SENDTO with a mailto: URI limits the
        // chooser to email apps, and the recipient goes in EXTRA_EMAIL.
        viewModel.viewState.value.contactEmail?.let { email ->
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")
            // The body starts with the bound start date and time formatted for the device locale,
            // then the notes label and the current text of the notes field, joined by one space.
            val message1 = getString(
                a2z.Mobile.Event2410.R.string.meeting_request_email_body_1,
                DateUtils.formatDateTime(
                    requireActivity(), selectedDateStart.time,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
                )
            )
            val message2 = getString(
                a2z.Mobile.Event2410.R.string.meeting_request_email_notes_label,
                view!!.findViewById<TextInputComponent>(ViewIds.noteInput).text
            )
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            // The subject is built from the app's "AppName" setting.
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                getString(
                    a2z.Mobile.Event2410.R.string.meeting_request_email_subject_1,
                    appSettings.getSetting("AppName")
                )
            )
            emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                "$message1 $message2"
            )
            // When no app can handle the intent, a snackbar is shown instead of letting the
            // exception escape.
            try {
                startActivity(emailIntent)
            } catch (ex: ActivityNotFoundException) {
                Snackbar.make(view!!, "Could find not an email app", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun addToCalendar() {
        // ACTION_INSERT on the events URI opens a calendar app prefilled for the user to confirm.
        // Title and description come from the current field text, and the times are epoch
        // milliseconds from the bound dates.
        val calIntent = Intent(Intent.ACTION_INSERT)
        calIntent.data = CalendarContract.Events.CONTENT_URI
        calIntent.putExtra(
            CalendarContract.Events.TITLE,
            view!!.findViewById<TextInputComponent>(ViewIds.titleInput).text
        )
        calIntent.putExtra(
            CalendarContract.Events.DESCRIPTION,
            view!!.findViewById<TextInputComponent>(ViewIds.noteInput).text
        )
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, selectedDateStart.time)
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, selectedDateEnd.time)
        try {
            startActivity(calIntent)
        } catch (ex: ActivityNotFoundException) {
            Snackbar.make(view!!, getMessage(6482), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Three choices: save and exit saves and then navigates back, Cancel just dismisses because it
     * has no listener, and Exit navigates back without saving.
     */
    private fun showExitDialog() {
        AlertDialog.Builder(requireActivity())
            .setMessage(getString(a2z.Mobile.Event2410.R.string.appointment_exit_message))
            .setPositiveButton(getString(a2z.Mobile.Event2410.R.string.appointment_save_and_exit)) { _, _ ->
                saveAppointment()
                // Runs right after saveAppointment returns. Any work the view model does later is
                // not awaited here.
                activity?.onBackPressed()
            }
            .setNeutralButton(getString(a2z.Mobile.Event2410.R.string.cancel_label), null)
            .setNegativeButton(getString(a2z.Mobile.Event2410.R.string.appointment_exit)) { _, _ ->
                activity?.onBackPressed()
            }
            .create()
            .show()
    }

    private fun saveAppointment() {
        viewModel.saveAppointment()
    }

    /**
     * Deletion happens only after confirmation and is followed by leaving the screen. Choosing the
     * negative button just dismisses the dialog.
     */
    private fun showDeleteDialog() {
        AlertDialog.Builder(requireActivity())
            .setMessage(getString(a2z.Mobile.Event2410.R.string.appointment_delete_confirmation))
            .setPositiveButton(getString(a2z.Mobile.Event2410.R.string.appointment_delete_positive)) { _, _ ->
                viewModel.deleteAppointment()
                activity?.onBackPressed()
            }
            .setNegativeButton(getString(a2z.Mobile.Event2410.R.string.appointment_delete_negative), null)
            .show()
    }

    /**
     * Copies a view state into the fields. A null title or null notes become empty text.
     */
    private fun bindAppointment(state: PlannerViewState) {
        val appointment = state.appointment
        view!!.findViewById<TextInputComponent>(ViewIds.titleInput).text =
            appointment.title ?: ""
        view!!.findViewById<TextInputComponent>(ViewIds.noteInput).text =
            appointment.notes ?: ""
        // The title is editable only when the appointment has no booth.
        view!!.findViewById<TextInputComponent>(ViewIds.titleInput).inputEnabled =
            appointment.boothId == null
        // Times follow the device's 12- or 24-hour setting but always use US formatting. For
        // example, 14:05 shows as "14:05" or as "2:05 PM".
        val timeFormat = if (DateFormat.is24HourFormat(requireActivity())) {
            SimpleDateFormat("H:mm", Locale.US)
        } else {
            SimpleDateFormat("h:mm a", Locale.US)
        }
        // Only the start time's day is shown, for example "Tuesday, March 5". The end time's date
        // is never displayed.
        view!!.findViewById<TextInputComponent>(ViewIds.dateInput).text =
            SimpleDateFormat("EEEE, MMMM d", Locale.US).format(appointment.startTime)
        view!!.findViewById<TextInputComponent>(ViewIds.startTime).text =
            timeFormat.format(appointment.startTime)
        view!!.findViewById<TextInputComponent>(ViewIds.endTime).text =
            timeFormat.format(appointment.endTime)
        // These cached dates feed the pickers, the calendar intent and the email body.
        selectedDateStart = appointment.startTime
        selectedDateEnd = appointment.endTime
        // Refreshes email visibility because the menu may have been built before the data arrived.
        // Delete visibility is not refreshed here.
        menu?.findItem(a2z.Mobile.Event2410.R.id.action_email_exhibitor)?.isVisible =
            !state.contactEmail.isNullOrBlank()
    }

    /**
     * Assigned only in bindAppointment. Reading these before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedDateStart: Date
    private lateinit var selectedDateEnd: Date

    private fun showDatePicker() {
        val startDate = Calendar.getInstance()
        startDate.time = selectedDateStart
        val dialog = DatePickerDialog(
            requireActivity(),
            this,
            startDate.get(Calendar.YEAR),
            startDate.get(Calendar.MONTH),
            startDate.get(Calendar.DAY_OF_MONTH)
        )
        // Limits selection to the current event's days, from its start date through its end date.
        dialog.datePicker.minDate = eventRepository.currentEvent.startDate.time
        dialog.datePicker.maxDate = eventRepository.currentEvent.endDate.time
        dialog.show()
    }

    /**
     * Seeds the dialog with the hour and minute of date and hands the calendar and the callback to
     * TimeSetListener.
     */
    private fun showTimePicker(date: Date, onSet: (Date) -> Unit) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        TimePickerDialog(
            requireActivity(), TimeSetListener(calendar, onSet),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            DateFormat.is24HourFormat(requireActivity())
        ).show()
    }

    /**
     * Keeps the time of day from the bound start and replaces only the day. The picker's month is
     * zero-based, matching Calendar.MONTH. For example, a 10:30 start on March 3 with March 5
     * picked becomes 10:30 on March 5. The end time is not changed here.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = selectedDateStart

        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        viewModel.updateStartTime(calendar.time)
    }
}
