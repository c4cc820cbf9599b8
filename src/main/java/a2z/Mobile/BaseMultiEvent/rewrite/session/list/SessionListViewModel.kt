/*
 * Turns event sessions or user appointments into rows for a session list and publishes them
 * through viewState. applyConfig picks the source, and the asynchronous loaders fill allDisplays
 * or appointmentDisplays. publishState then rebuilds the whole visible list from those two lists,
 * the search query and the current user's ids, so every change ends with a call to it. The init
 * block waits for registered and itinerary ids and republishes if sessions already arrived,
 * because markUserStatus reads those ids. Loader callbacks are delivered on the main thread, so
 * the lists are touched from one thread.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ParentSession
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.SessionRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.UserRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.Appointment
import a2z.Mobile.BaseMultiEvent.utils.DateFormatter
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.LiveDataNonNull
import a2z.Mobile.BaseMultiEvent.utils.v2.addTo
import a2z.Mobile.BaseMultiEvent.utils.v2.collect
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.search

import android.content.Context
import android.text.format.DateUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SessionListViewModel : BaseViewModel() {

    /**
     * Starts with no rows and children collapsed; each publishState replaces the list and the
     * expand flag together.
     */
    val viewState = LiveDataNonNull(ViewState(listOf(), false))
    private var showItineraryOnly = false

    private val sessionRepository: SessionRepository = Inject.get().sessionRepository
    private val eventId: String = Inject.get().eventId
    private val appSettings: AppSettingsManager = Inject.get().appSettings
    private val context: Context = Inject.get().appContext
    private val userRepository: UserRepository = Inject.get().userRepository
    private val analytics: AnalyticsManager = Inject.get().a2zAnalytics
    private val googleAnalytics: GoogleAnalyticsTracker = Inject.get().googleAnalytics
    /**
     * Read once at construction; it selects the layout branch in publishState, and an unrecognized
     * value yields an empty list.
     */
    private val sessionListDisplay = appSettings.getSetting("SessionListDisplay")
    /**
     * One row per parent session with its children attached; only setParentSessions rebuilds it,
     * while toggles replace rows in place.
     */
    private val allDisplays = mutableListOf<SessionListDisplay>()
    /**
     * Kept in KeyComparator order and appended on every publish, whichever session source is
     * active.
     */
    private val appointmentDisplays = mutableListOf<SessionListDisplay>()

    private var searchQuery: String = ""
    private var showParentsOnly = true
    /**
     * Initial value only; applyConfig overwrites it and also expands children whenever the config
     * is a search.
     */
    private var expandChildrenByDefault = sessionListDisplay == "parentChildExpanded"

    init {
        // Runs on the main dispatcher so publishState reads and writes the lists on the same
        // thread as the loader callbacks.
        GlobalScope.launch(Dispatchers.Main) {
            val registeredSessionIds = userRepository.getRegisteredSessionIds()
            val itinerarySessionIds = userRepository.getItinerarySessionIds()
            registeredSessionIds.await()
            itinerarySessionIds.await()
            // With nothing loaded yet there is nothing to mark; the loaders publish on their own
            // once data arrives.
            if (allDisplays.isNotEmpty()) {
                publishState()
            }
        }
    }

    fun applyConfig(config: SessionListFragment.Config) {
        // The first matching branch wins: a config with both trackId and isAppointments loads only
        // the track and leaves the itinerary filter off.
        when {
            config.searchTitle != null -> searchParentSessions(config.searchTitle!!)
            config.trackId != null -> loadSessionsByType("id_type_track", config.trackId!!)
            config.parentSessionId != null -> loadSessionsByType("id_type_date", config.parentSessionId!!)
            config.isAppointments -> {
                loadAppointments()
                // This flag makes publishState keep only appointments and favorited sessions.
                showItineraryOnly = true
            }
            else -> searchParentSessions("")
        }
        // Set after a load has started; both values take effect at the next publishState.
        showParentsOnly = config.showHeader
        expandChildrenByDefault = config.isSearch || (sessionListDisplay == "parentChildExpanded")
    }

    fun toggleItinerary(item: SessionListDisplay) {
        // The repository call runs asynchronously while the row is flipped locally right away; an
        // alert is posted only when the call reports true.
        userRepository
            .updateItinerary(item.sessionId, !item.isFavorite)
            .collect(Dispatchers.Main) {
                if (it) {
                    // The message is chosen from the state before the toggle, so adding and
                    // removing show different texts.
                    state.post(AlertEvent(getMessage(if (!item.isFavorite) 6483 else 6484)))
                }
            }
        val toggled = item.copy(isFavorite = !item.isFavorite)
        // Top-level rows have a null parentSessionId because toDisplay maps 0 to null, so only
        // child rows take the child path.
        if (item.parentSessionId == null) {
            replaceItem(toggled)
        } else {
            replaceChild(item.parentSessionId, toggled)
        }

        // Also taken from the pre-toggle state: an item that was not a favorite records
        // AddToItinerary.
        val action = if (!item.isFavorite) "AddToItinerary" else "RemoveFromItinerary"
        analytics.trackEvent(AnalyticsEvent2.newBuilder()
            .setActivity(action)
            .setCategory("SessionDetail")
            .setCurrentPage(AnalyticsEvent2.appendQueryParam("SessionDetail", "SessionID", item.sessionId.toString()))
            .setValue(item.sessionId.toString()).build())

        googleAnalytics.trackUiAction(
            "(null)",
            if (!item.isFavorite) "ADDTOITINERARY" else "REMOVEFROMITINERARY",
            "SessionDetails",
            0, 0, item.sessionId,
            "SessionDetails"
        )
    }

    /**
     * Filters the already loaded rows in memory; no repository call is made.
     */
    fun setSearchQuery(searchText: String) {
        searchQuery = searchText
        publishState()
    }

    private fun loadAppointments() {
        // Cancelled appointments are dropped before conversion.
        userRepository.getAppointments().collect(Dispatchers.Main) { appointments ->
            val displays = appointments
                .filter { it.status != Appointment.STATUS_CANCELLED }
                .map { appointmentToDisplay(it) }

            appointmentDisplays.clear()
            appointmentDisplays.addAll(displays.sortedWith(KeyComparator()))
            // Loads the parent sessions again, whose publish then includes the new appointment
            // rows.
            searchParentSessions("")
        }
    }

    private fun replaceItem(toggled: SessionListDisplay) {
        // replaceAll hands each row to the replacer and stores what it returns, then the list is
        // republished.
        allDisplays.replaceAll(ParentDisplayReplacer(toggled))
        publishState()
    }

    private fun replaceChild(parentId: Int, toggled: SessionListDisplay) {
        allDisplays.replaceAll(ChildDisplayReplacer(parentId, toggled))
        publishState()
    }

    private fun searchParentSessions(query: String) {
        // take(1) keeps only the first emission, so later repository updates are ignored; work
        // runs on the io scheduler and results return on the main thread.
        disposables.add(sessionRepository.searchSessions(eventId, query, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .take(1)
            .subscribe(
                { parents ->
                    setParentSessions(parents)
                }, { error ->
                    error.printStackTrace()
                    // Failures reach the user only as the error's text in an alert.
                    state.post(AlertEvent(error.toString()))
                }
            )
        )
    }

    /**
     * @param type "id_type_date" or "id_type_track"
     */
    private fun loadSessionsByType(type: String, id: Int) {
        // The string type is mapped to the repository's numeric code; an unknown string passes -1.
        disposables.add(sessionRepository.loadSessions(eventId, trackTypeFor(type), id, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .take(1)
            .subscribe(
                { parents ->
                    setParentSessions(parents)
                }, { error ->
                    error.printStackTrace()
                    state.post(AlertEvent(error.toString()))
                }
            )
        )
    }

    /**
     * Clears and rebuilds every parent row, attaching converted children, and publishes the
     * result.
     */
    private fun setParentSessions(parents: List<ParentSession>) {
        allDisplays.clear()
        allDisplays.addAll(parents.map { parent ->
            val parentSession = parent.session
            val parentDisplay = toDisplay(parentSession)
            val children = parent.sessions.map { childSession ->
                toDisplay(childSession)
            }
            parentDisplay.copy(children = children)
        })
        publishState()
    }

    private fun publishState() {
        // Layout is chosen first, then search, user status, appointments, itinerary filter,
        // sorting and headers, in that order.
        val result: List<SessionListDisplay> = when (sessionListDisplay) {
            "parentChildIndividually" -> flattenAll()
            "parentOnly" -> parentsOnly()
            "parentChildExpanded", "parentChildCollapsed" -> matchingChildren()
            else -> listOf()
        }
            .filter {
                // A row survives when it or any of its children matches: a query matching only a
                // child keeps the parent row.
                search(it.keywordSearchText, searchQuery) ||
                        it.children.any { child -> search(child.keywordSearchText, searchQuery) }
            }
            .markUserStatus()
            .appendAppointments()
            .let { if (showItineraryOnly) it.filterItinerary() else it }
            .sortDisplays()
            .let { if (showParentsOnly) it.insertTimeHeaders() else it }

        // Copies the previous state so both fields are set in one assignment.
        viewState.value = viewState.value.copy(displayList = result, expandChildrenByDefault = expandChildrenByDefault)
    }

    private fun List<SessionListDisplay>.filterItinerary(): List<SessionListDisplay> {
        // contains inside run refers to the current user's itinerary id set.
        return userRepository.getCurrentUser().itinerarySessionIds.run {
            this@filterItinerary.flatMap { display ->
                val result = mutableListOf<SessionListDisplay>()
                // Appointment rows are kept as they are.
                if (display.appointmentId != -1) {
                    result.add(display)
                }
                // Children are pruned to favorited ones: a parent with children 5 and 7 where only
                // 7 is favorited keeps child 7 alone.
                val favoritedChildren = display.children.filter { contains(it.sessionId) }

                // A non-favorited parent stays when at least one of its children is favorited.
                if (favoritedChildren.isNotEmpty() || contains(display.sessionId)) {
                    result.add(display.copy(children = favoritedChildren))
                }
                return@flatMap result
            }
        }
    }

    private fun List<SessionListDisplay>.sortDisplays(): List<SessionListDisplay> {
        // compareBy ranks null start times before all others, and ties keep their previous order
        // because sortedWith is stable.
        return sortedWith(compareBy<SessionListDisplay> { it.startTime })
    }

    private fun List<SessionListDisplay>.appendAppointments(): List<SessionListDisplay> {
        return toMutableList().apply { addAll(appointmentDisplays) }
    }

    private fun List<SessionListDisplay>.insertTimeHeaders(): List<SessionListDisplay> {
        // Holds the last header added, so consecutive items whose formatted times give the same
        // title share one header.
        var previous: SessionListDisplay? = null
        return toMutableList().apply {
            listIterator().let { itr ->
                while (itr.hasNext()) {
                    val item = itr.next()
                    // Items without a start time get no header.
                    if (item.startTime != null) {
                        timeHeader(item.startTime).let { header ->
                            if (header.title != previous?.title) {
                                // Steps back so addTo receives the iterator positioned before the
                                // current item, then steps past that item again.
                                itr.previous()
                                addTo(itr, header)
                                itr.next()
                                previous = header
                            }
                        }
                    }
                }
            }
        }
    }

    private fun parentsOnly(): List<SessionListDisplay> {
        // Strips children so each parent shows as a single row.
        return allDisplays.map { it.copy(children = listOf()) }
    }

    private fun matchingChildren(): List<SessionListDisplay> {
        // Children are narrowed to those matching the query, and the set drops any row equal to an
        // earlier one while keeping order.
        return allDisplays.mapTo(LinkedHashSet()) { parent ->
            parent.copy(children = parent.children.filter { search(it.keywordSearchText, searchQuery) })
        }.toList()
    }

    private fun List<SessionListDisplay>.markUserStatus(): List<SessionListDisplay> {
        // Status is recomputed from the current user on every publish, so favorite and registered
        // flags follow the repository's sets.
        val favorites = userRepository.getCurrentUser().itinerarySessionIds
        val registered = userRepository.getCurrentUser().registeredSessionIds
        return map { display ->
            val children = display.children.map {
                it.copy(
                    isFavorite = favorites.contains(it.sessionId),
                    isRegistered = registered.contains(it.sessionId)
                )
            }
            return@map display.copy(
                isFavorite = favorites.contains(display.sessionId),
                isRegistered = registered.contains(display.sessionId),
                children = children
            )
        }
    }

    private fun flattenAll(): List<SessionListDisplay> {
        return allDisplays.flatMap {
            // Each parent becomes a childless copy followed by its children; converting to a set
            // drops repeated rows while keeping the first position.
            listOf(it.copy(children = listOf())) + it.children
        }.toSet().toList()
    }

    private fun trackTypeFor(type: String): Int {
        // Only these two strings map to codes; any other gives -1.
        return when (type) {
            "id_type_date" -> 333
            "id_type_track" -> 334
            else -> -1
        }
    }

    private fun toDisplay(session: Session): SessionListDisplay {
        // A parentSessionId of 0 marks a session without a parent.
        val info = if (session.parentSessionId == 0) null else session.parentSessionId
        // For session 42 titled Intro in room B1, the text starts with 42IntroB1 and ends with the
        // description; missing parts add nothing.
        val keywords = searchableText(session)

        return SessionListDisplay(
            parentSessionId = info,
            sessionId = session.sessionId,
            title = session.title,
            time = dateRange(session),
            rooms = roomText(session),
            startTime = parseTimestamp(session, true),
            endTime = parseTimestamp(session, false),
            keywordSearchText = keywords
        )
    }

    private fun appointmentToDisplay(appointment: Appointment): SessionListDisplay {
        // Exhibitor and personal appointments share one subtitle; every other type gets the
        // second.
        val subtitle = when (appointment.appointmentType) {
            Appointment.TYPE_EXHIBITOR, Appointment.TYPE_PERSONAL ->
                getMessage(6525)
            else -> getMessage(6526)
        }
        return SessionListDisplay(
            appointmentId = appointment.id,
            title = appointment.title,
            time = appointmentDateRange(appointment),
            startTime = appointment.startTime.time,
            endTime = appointment.endTime.time,
            notes = appointment.notes,
            source = subtitle
        )
    }

    private fun timeHeader(time: Long): SessionListDisplay {
        // Header rows carry only a title and the item's start time as both start and end.
        return SessionListDisplay(
            title = formatTime(time),
            startTime = time,
            endTime = time
        )
    }

    private fun formatTime(time: Long): String? {
        val formats = DateUtils.formatDateTime(context, time, 18)
        // A blank formatted result is returned as null.
        return if (formats.isNullOrBlank()) null else formats
    }

    private fun searchableText(session: Session): String {
        return "${session.sessionId}${session.title ?: ""}${session.roomNumber ?: ""}${session.description ?: ""}"
    }

    private fun roomText(session: Session): String? {
        // Blank or missing room numbers give no room line; otherwise the room is prefixed with a
        // localized label.
        return if (session.roomNumber.isNullOrBlank()) null else "${getMessage(6351)} ${session.roomNumber}"
    }

    private fun dateRange(session: Session): String? {
        // Date and time are joined with a hyphen to match the literal hyphen in the parse pattern.
        val start = session.sessionDate + "-" + session.startTime
        val end = session.sessionDate + "-" + session.endTime
        val startTime = DateFormatter.parseToMillis(start, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a")
        val endTime = DateFormatter.parseToMillis(end, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a")
        val formats = DateUtils.formatDateRange(context, startTime, endTime, DateUtils.FORMAT_SHOW_TIME)
        return if (formats.isNullOrBlank()) null else formats
    }

    private fun appointmentDateRange(appointment: Appointment): String? {
        val formats = DateUtils.formatDateRange(
            context, appointment.startTime.time, appointment.endTime.time, DateUtils.FORMAT_SHOW_TIME)
        return if (formats.isNullOrBlank()) null else formats
    }

    // Combines the session's date with its start or end time.
    private fun parseTimestamp(session: Session, useStartTime: Boolean): Long {
        // The date and time strings are parsed separately with US English patterns.
        val inputFormatDate = SimpleDateFormat("EEEE, dd MMMMM yyyy", Locale.US)
        val dateDate = inputFormatDate.parse(session.sessionDate)
        val splitDate = dateDate.time

        val inputFormatStartTime = SimpleDateFormat("h:mm a", Locale.US)
        val startTimeDate = inputFormatStartTime.parse(if (useStartTime) session.startTime else session.endTime)
        val startTime = startTimeDate.time

        // A fresh Calendar supplies the result; the year and day of year come from the parsed
        // date.
        val calStart = Calendar.getInstance()
        calStart.timeInMillis = splitDate
        val calTimeStart = Calendar.getInstance()
        calTimeStart.set(Calendar.YEAR, calStart.get(Calendar.YEAR))
        calTimeStart.set(Calendar.DAY_OF_YEAR, calStart.get(Calendar.DAY_OF_YEAR))

        // The same Calendar is reused to read hour and minute from the parsed time, so a start of
        // 2:30 PM sets hour 14 and minute 30.
        calStart.timeInMillis = startTime
        calTimeStart.set(Calendar.HOUR_OF_DAY, calStart.get(Calendar.HOUR_OF_DAY))
        calTimeStart.set(Calendar.MINUTE, calStart.get(Calendar.MINUTE))
        return calTimeStart.timeInMillis
    }

    fun onItemClick(item: SessionListDisplay) {
        // Intentionally empty.
    }

}
