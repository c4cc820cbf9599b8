/*
 * Keeps the event user's identity, itinerary, favorited and visited exhibitors, appointments,
 * registered sessions and two link URLs in local storage, and syncs them with the expo service
 * API. Each login path turns credentials into a contact id, and finalizeLogin then loads the
 * contact's details and preloads the lists. Local edits change the stored user at once and are
 * recorded as pending modifications. The *Remotely methods push those and clear the ones the
 * server accepts, while the fetchRemote* methods merge server data and stamp a fetch time that
 * limits refreshes to one per FETCH_INTERVAL.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.Appointment
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.LocalStorage
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.User
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.getStringRes
import a2z.Mobile.Event2410.R

import android.content.SharedPreferences

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Some dependencies are copied once at construction (baseUrl, localStorage, deviceId), while
 * others are getters that read inject again on every access.
 */
class UserRepository(val inject: Inject) : BaseRepository(inject) {
    private val baseUrl: String = inject.baseUrl
    private val localStorage: LocalStorage = inject.localStorage
    private val eventSharedPrefs: SharedPreferences
        get() = inject.eventPrefs

    /**
     * externalEventId and apiSessionId are getters, so a session or event change in inject is seen
     * by the next request without rebuilding the repository.
     */
    private val externalEventId get() = inject.externalEventId
    private val deviceId = inject.androidId

    private val apiSessionId get() = inject.sessionId

    /**
     * Builds a new SimpleDateFormat on each access because SimpleDateFormat is not thread-safe and
     * these coroutines run concurrently on GlobalScope's shared pool; the pattern uses a 12-hour
     * clock with an AM/PM marker in US locale.
     */
    private val dateParser get() = SimpleDateFormat(API_DATE_FORMAT, Locale.US)

    fun getCurrentUser() = localStorage.currentEventUser

    /**
     * Like every login method, the Deferred yields null on success or a user-facing error message
     * string.
     */
    fun loginWithEmail(email: String, password: String) = GlobalScope.async {
        val loginRequest = LoginRequest(
            LoginType = "7",
            EmailAddress = email,
            Password = password
        )

        val response = expoServiceApi.login(apiSessionId, loginRequest).await()
        return@async finalizeLogin(response).also {
            // The email is stored only on success (null result), and logout removes it again.
            if (it == null) eventSharedPrefs.edit().putString("contact_email", email).apply()
        }
    }

    fun loginWithMemberId(memberId: String, password: String) = GlobalScope.async {
        val loginRequest = LoginRequest(
            LoginType = "4",
            MemberID = memberId,
            Password = password
        )

        val response = expoServiceApi.login(apiSessionId, loginRequest).await()
        return@async finalizeLogin(response)
    }

    fun loginWithEcode(eCode: String) = GlobalScope.async {
        val loginRequest = LoginRequest(
            LoginType = "0",
            ECode = eCode
        )

        val response = expoServiceApi.login(apiSessionId, loginRequest).await()
        return@async finalizeLogin(response)
    }

    /**
     * Badge login uses a different endpoint that also takes the event id, but it ends in the same
     * finalizeLogin.
     */
    fun loginWithBadge(badgeNumber: Int) = GlobalScope.async {
        val response = expoServiceApi.loginWithBadgeNumber(
            apiSessionId,
            externalEventId, badgeNumber
        ).await()

        return@async finalizeLogin(response)
    }

    /**
     * Returns null when the login fully succeeded, otherwise a message to show; a non-null result
     * means the stored user was left unchanged.
     */
    internal suspend fun finalizeLogin(response: StandardResponse<Int>): String? {
        // An unsuccessful response or a missing value is both reported as a network error.
        if (response.value == null || !response.success) {
            // possible network error
            return getStringRes(R.string.generic_network_error)
        } else if (response.value == 0) {
            return getMessage(6529) // the credentials resolved to no valid contactId
        } else {
            val contactResponse =
                expoServiceApi.getContactDetails(
                    apiSessionId,
                    response.value!!
                ).await()

            if (!contactResponse.success || contactResponse.value == null) {
                 return getStringRes(R.string.generic_network_error)
            }

            val contact = contactResponse.value!!

            // Preferences keep the contact's ContactID string, while the stored user keeps the
            // numeric id returned by the login call.
            eventSharedPrefs.edit()
                .putString("contact_id", contact.ContactID)
                .apply()

            // copy keeps every other field of the current user, so lists and pending modifications
            // built before login survive and are pushed under the new contact.
            getCurrentUser().let { currentUser ->
                localStorage.currentEventUser = currentUser.copy(
                    contactId = response.value!!,
                    prefix = contact.ContactPrefix,
                    firstName = contact.ContactFName,
                    lastName = contact.ContactLName,
                    suffix = contact.ContactSuffix
                )
            }

            // Awaited one after another so login completes only after each list is refreshed or
            // skipped by its fetch-time check; each getter pushes pending local edits before
            // fetching.
            getAppointments().await()
            getFavoritedExhibitors().await()
            getItinerarySessionIds().await()
            getRegisteredSessionIds().await()

            // null signals a successful login
            return null
        }
    }

    /**
     * Pending exhibitor, appointment and itinerary edits are pushed before the reset; registered
     * sessions have no local edits, so they are not pushed.
     */
    fun logout() = GlobalScope.async {
        if (getCurrentUser().isLoggedIn()) {
            updateFavoritedExhibitorsRemotely()
            updateAppointmentsRemotely()
            updateItineraryRemotely()
        }

        // Replaces the whole user, so the lists, pending modifications, fetch times and cached
        // URLs are all dropped whether or not the pushes above succeeded.
        localStorage.currentEventUser = User(contactId = null)
        eventSharedPrefs.edit()
            .remove("contact_id")
            .remove("contact_email")
            .apply()

        return@async true
    }

    /**
     * Returns the locally stored set in every case, including when logged out or the refresh is
     * skipped.
     */
    fun getItinerarySessionIds() = GlobalScope.async {
        if (getCurrentUser().isLoggedIn() &&
            needsRefreshing(getCurrentUser().lastItineraryFetch)
        ) {
            // Pushing first puts local removals on the server before the fetch; otherwise the
            // union in fetchRemoteItinerarySessionIds would add a removed id back from the server
            // list.
            updateItineraryRemotely()
            fetchRemoteItinerarySessionIds()
        }

        return@async getCurrentUser().itinerarySessionIds
    }

    /**
     * Returns the values of the appointment map, so each appointment id appears once.
     */
    fun getAppointments() = GlobalScope.async {
        if (getCurrentUser().isLoggedIn() &&
            needsRefreshing(getCurrentUser().lastAppointmentFetch)
        ) {
            updateAppointmentsRemotely()
            fetchRemoteAppointments()
        }

        return@async getCurrentUser().appointments.values.toList()
    }

    fun getFavoritedExhibitors() = GlobalScope.async {
        if (getCurrentUser().isLoggedIn() &&
            needsRefreshing(getCurrentUser().lastFavoritedExhibitorsFetch)
        ) {
            updateFavoritedExhibitorsRemotely()
            fetchRemoteFavoritedExhibitors()
        }

        return@async getCurrentUser().favoritedExhibitors
    }

    /**
     * There are no local edits to push here, and the fetch replaces the set instead of merging
     * into it.
     */
    fun getRegisteredSessionIds() = GlobalScope.async {
        if (getCurrentUser().isLoggedIn() &&
            needsRefreshing(getCurrentUser().lastRegisteredSessionsFetch)
        ) {
            fetchRemoteRegisteredSessionIds()
        }

        return@async getCurrentUser().registeredSessionIds
    }

    /**
     * The local change is stored before the Deferred is returned, so readers see it at once. The
     * modification map keeps only the latest state per session: saving 12 and then removing it
     * leaves {12=false} and 12 absent from the id set.
     */
    fun updateItinerary(sessionId: Int, saved: Boolean): Deferred<Boolean> {
        val modifications = getCurrentUser().itineraryModifications.toMutableMap()
        val itineraryIds = getCurrentUser().itinerarySessionIds.toMutableSet()

        modifications[sessionId] = saved

        if (saved) {
            itineraryIds.add(sessionId)
        } else {
            itineraryIds.remove(sessionId)
        }

        localStorage.currentEventUser = getCurrentUser().copy(
            itineraryModifications = modifications,
            itinerarySessionIds = itineraryIds
        )

        // A push happens only when logged in; otherwise the modification stays recorded and is
        // pushed by the first itinerary refresh after login.
        if (getCurrentUser().isLoggedIn()) {
            return GlobalScope.async {
                updateItineraryRemotely()
            }
        } else {
            return GlobalScope.async(block = UserRepositoryUpdateItineraryClosure2())
        }
    }

    /**
     * Same pattern as updateItinerary: the latest state per exhibitor is recorded and applied
     * locally before any push.
     */
    fun updateFavoritedExhibitor(exhibitorId: Int, saved: Boolean): Deferred<Boolean> {
        val modifications = getCurrentUser().exhibitorModifications.toMutableMap()
        val favoriteIds = getCurrentUser().favoritedExhibitors.toMutableSet()

        modifications[exhibitorId] = saved

        if (saved) {
            favoriteIds.add(exhibitorId)
        } else {
            favoriteIds.remove(exhibitorId)
        }

        localStorage.currentEventUser = getCurrentUser().copy(
            exhibitorModifications = modifications,
            favoritedExhibitors = favoriteIds
        )

        if (getCurrentUser().isLoggedIn()) {
            return GlobalScope.async {
                updateFavoritedExhibitorsRemotely()
            }
        } else {
            return GlobalScope.async(block = UserRepositoryUpdateFavoritedExhibitorClosure2())
        }
    }

    /**
     * Visited exhibitors stay local: there is no modification tracking and no remote call.
     */
    fun updateVisitedExhibitor(exhibitorId: Int, visited: Boolean) {
        val visitedIds = getCurrentUser().visitedExhibitors.toMutableSet()

        if (visited) {
            visitedIds.add(exhibitorId)
        } else {
            visitedIds.remove(exhibitorId)
        }

        localStorage.currentEventUser = getCurrentUser().copy(
            visitedExhibitors = visitedIds
        )
    }

    /**
     * Stored by appointment.id, so saving an existing id replaces it; the id joins the
     * modification set that updateAppointmentsRemotely pushes.
     */
    fun saveAppointment(appointment: Appointment): Deferred<Boolean> {
        val appointments = getCurrentUser().appointments.toMutableMap()
        appointments[appointment.id] = appointment
        val appointmentModifications = getCurrentUser().appointmentModifications.toMutableSet()
        appointmentModifications.add(appointment.id)

        localStorage.currentEventUser = getCurrentUser().copy(
            appointmentModifications = appointmentModifications,
            appointments = appointments
        )

        if (getCurrentUser().isLoggedIn()) {
            return GlobalScope.async {
                updateAppointmentsRemotely()
            }
        } else {
            return GlobalScope.async(block = UserRepositorySaveAppointmentClosure2())
        }
    }

    /**
     * Fetched once and cached; a failed fetch leaves null so the next call retries, and a non-null
     * URL is reused until logout resets the user.
     */
    fun getLeaderboardUrl() = GlobalScope.async {
        if (getCurrentUser().leaderboardUrl == null &&
            getCurrentUser().isLoggedIn()) {
            fetchLeaderboardUrlRemotely()
        }

        return@async getCurrentUser().leaderboardUrl
    }

    fun getPeerConnectUrl() = GlobalScope.async {
        if (getCurrentUser().peerConnectUrl == null &&
            getCurrentUser().isLoggedIn()) {
            fetchPeerConnectUrlRemotely()
        }

        return@async getCurrentUser().peerConnectUrl
    }

    /**
     * contactId!! throws when no contact is set, so callers check isLoggedIn first; a successful
     * response with a null value keeps the URL null.
     */
    internal suspend fun fetchLeaderboardUrlRemotely() {
        val contactId = getCurrentUser().contactId!!
        val response = expoServiceApi.getLeaderboardUrl(
            apiSessionId,
            externalEventId,
            contactId
        ).await()

        if (response.success) {
            localStorage.currentEventUser = getCurrentUser().copy(
                leaderboardUrl = response.value
            )
        }
    }

    internal suspend fun fetchPeerConnectUrlRemotely() {
        val contactId = getCurrentUser().contactId!!
        val response = expoServiceApi.getPeerConnectUrl(
            apiSessionId,
            externalEventId,
            contactId
        ).await()

        if (response.success) {
            localStorage.currentEventUser = getCurrentUser().copy(
                peerConnectUrl = response.value
            )
        }
    }

    /**
     * Booth ids from the expo plan are added to the local set and never remove from it. The fetch
     * time is stamped even when the response has no value, so a failed fetch also postpones the
     * next refresh.
     */
    internal suspend fun fetchRemoteFavoritedExhibitors() {
        val contactId = getCurrentUser().contactId!!
        val response = expoServiceApi.getExpoPlan(
            apiSessionId,
            externalEventId,
            contactId
        ).await()

        val favoritedExhibitors = getCurrentUser().favoritedExhibitors.toMutableSet()
        favoritedExhibitors.addAll(response.value?.map { it.BoothID }?.toSet() ?: setOf())

        localStorage.currentEventUser = getCurrentUser().copy(
            favoritedExhibitors = favoritedExhibitors,
            lastFavoritedExhibitorsFetch = Date().time
        )
    }

    internal suspend fun fetchRemoteRegisteredSessionIds() {
        val contactId = getCurrentUser().contactId!!
        val response = expoServiceApi.getRegisteredSessions(
            apiSessionId,
            contactId,
            externalEventId
        ).await()

        // Unlike the other fetches this replaces the set, so a response without a value leaves it
        // empty until the next refresh.
        localStorage.currentEventUser = getCurrentUser().copy(
            registeredSessionIds = response.value?.map { it.SessionID }?.toSet() ?: setOf(),
            lastRegisteredSessionsFetch = Date().time
        )
    }

    internal suspend fun fetchRemoteItinerarySessionIds() {
        val contactId = getCurrentUser().contactId!!
        val response = expoServiceApi.getItinerarySessionIds(
            apiSessionId,
            externalEventId,
            contactId
        ).await()

        // Union: server ids are added and local-only ids are kept.
        val itineraryIds = getCurrentUser().itinerarySessionIds.union(response.value ?: emptySet())

        localStorage.currentEventUser = getCurrentUser().copy(
            itinerarySessionIds = itineraryIds,
            lastItineraryFetch = Date().time
        )
    }

    /**
     * Server appointments overwrite local ones with the same ID, and appointments known only
     * locally are kept.
     */
    internal suspend fun fetchRemoteAppointments() {
        val contactId = getCurrentUser().contactId!!
        val response = expoServiceApi.getAppointments(
            apiSessionId,
            deviceId,
            externalEventId,
            contactId
        ).await()

        val appointments = getCurrentUser().appointments.toMutableMap()
        response.value?.forEach {
            appointments[it.ID] = renderAppointmentFromApi(it)
        }

        localStorage.currentEventUser = getCurrentUser().copy(
            appointments = appointments,
            lastAppointmentFetch = Date().time
        )
    }

    /**
     * Title rules: if the user is the recipient, the sender's name is shown; if another recipient
     * is set (not -1), the recipient's name; with no recipient, the Title unless the user sent it
     * and Title is null. Example: RecipientID -1, SenderID equal to contactId, Title null gives
     * "Personal Appointment".
     */
    private fun renderAppointmentFromApi(appointment: ApiAppointment): Appointment {
        val title = if (appointment.RecipientID == getCurrentUser().contactId) {
            appointment.Sender
        } else if (appointment.RecipientID != -1) {
            appointment.Recipient
        } else {
            if (appointment.SenderID != getCurrentUser().contactId ||
                appointment.Title != null) {
                appointment.Title
            } else {
                "Personal Appointment"
            }
        }

        // RecipientID is kept as boothId and sent back as BoothID on save; notes fall back to the
        // message; parse throws ParseException when a time does not match API_DATE_FORMAT.
        return Appointment(
            id = appointment.ID,
            status = appointment.Status,
            appointmentType = appointment.TableType,
            startTime = dateParser.parse(appointment.StartTime),
            endTime = dateParser.parse(appointment.EndTime),
            message = appointment.Message,
            notes = appointment.Notes ?: appointment.Message,
            title = title,
            boothId = appointment.RecipientID
        )
    }

    /**
     * Returns true when no exhibitor modification is left pending; this push uses
     * localStorage.currentEventId rather than externalEventId.
     */
    internal suspend fun updateFavoritedExhibitorsRemotely(): Boolean {
        val modifications = getCurrentUser().exhibitorModifications
        val resolvedModifications = mutableSetOf<Int>()

        for ((exhibitorId, saved) in modifications.entries) {
            val response =
                if (saved) {
                    expoServiceApi.addToExpoPlan(
                        apiSessionId,
                        localStorage.currentEventId,
                        getCurrentUser().contactId!!,
                        exhibitorId
                    ).await()
                }  else {
                    expoServiceApi.removeFromExpoPlan(
                        apiSessionId,
                        localStorage.currentEventId,
                        getCurrentUser().contactId!!,
                        exhibitorId
                    ).await()
                }

            if (response.success) {
                resolvedModifications.add(exhibitorId)
            }
        }

        // Keeps an entry if it failed, or if it changed while the pushes were suspended. Example:
        // exhibitor 5 was pushed as true and succeeded, but the user unfavorited it meanwhile, so
        // the map now holds 5=false, which differs from the snapshot and stays pending.
        val updatedModifications = getCurrentUser().exhibitorModifications.filter {
            !resolvedModifications.contains(it.key) || modifications[it.key] != it.value
        }

        localStorage.currentEventUser = getCurrentUser().copy(
            exhibitorModifications = updatedModifications
        )

        return updatedModifications.isEmpty()
    }

    /**
     * Ids whose appointment is no longer in the map are dropped by mapNotNull, and once the set is
     * cleared below they are not pushed again.
     */
    internal suspend fun updateAppointmentsRemotely(): Boolean {
        val appointmentModifications = getCurrentUser().appointmentModifications.mapNotNull {
            getCurrentUser().appointments[it]
        }

        val resolvedModifications = mutableSetOf<Int>()
        val updatedAppointments = mutableMapOf<Int, Appointment>()

        // Clear the modifications so that only the ones that fail are kept. Does not
        // clear appointments
        localStorage.currentEventUser = getCurrentUser().copy(
            appointmentModifications = setOf()
        )

        // Appointments are sent one at a time, and a failed one does not stop the rest.
        for (appointment in appointmentModifications) {
            val appointmentRequest = AppointmentRequest(
                AppointmentType = appointment.savedApptType,
                StartTime = dateParser.format(appointment.startTime),
                EndTime = dateParser.format(appointment.endTime),
                BoothID = appointment.boothId?.toString() ?: "-1",
                Id = if (appointment.id > 0) appointment.id.toString() else "-1",
                Message = appointment.message ?: "",
                Notes = appointment.notes ?: "",
                Title = appointment.title ?: "",
                Status = appointment.status
            )

            val contactId = getCurrentUser().contactId!!
            val response = expoServiceApi.saveAppointment(
                apiSessionId,
                deviceId,
                externalEventId,
                contactId,
                appointmentRequest
            ).await()

            if (response.success && response.value != null) {
                val updatedAppointment = response.value!!

                resolvedModifications.add(appointment.id)

                // The server's reply can carry a different ID than the local one, so the result is
                // stored under the returned ID.
                updatedAppointments.remove(appointment.id)
                updatedAppointments[updatedAppointment.ID] = renderAppointmentFromApi(updatedAppointment)
            }
        }

        val unsavedModifications = appointmentModifications.filterNot {
            resolvedModifications.contains(it.id)
        }.map { it.id }.toSet()

        // Merges into the current user rather than the snapshot: failed ids are added to any
        // modifications recorded meanwhile, and each saved local entry is replaced by the server's
        // version. Example: local id -3 saved and returned as ID 118 removes -3 and adds 118.
        localStorage.currentEventUser = getCurrentUser().let { user ->
            user.copy(
                appointmentModifications = user.appointmentModifications + unsavedModifications,
                appointments = user.appointments.filterKeys {
                    !resolvedModifications.contains(it)
                } + updatedAppointments
            )
        }

        return unsavedModifications.isEmpty()
    }

    /**
     * Same resolve-and-filter pattern as updateFavoritedExhibitorsRemotely, but per session and
     * without an event id.
     */
    internal suspend fun updateItineraryRemotely(): Boolean {
        val modifications = getCurrentUser().itineraryModifications
        val resolvedModifications = mutableSetOf<Int>()

        for ((sessionId, saved) in modifications.entries) {
            val contactId = getCurrentUser().contactId!!
            val response =
                if (saved) {
                    expoServiceApi.addToItinerary(
                        apiSessionId,
                        contactId,
                        sessionId
                    ).await()
                }  else {
                    expoServiceApi.removeFromItinerary(
                        apiSessionId,
                        contactId,
                        sessionId
                    ).await()
                }

            if (response.success) {
                resolvedModifications.add(sessionId)
            }
        }

        // An entry stays pending if its push failed or if its saved flag changed during the
        // pushes.
        val updatedModifications = getCurrentUser().itineraryModifications.filter {
            !resolvedModifications.contains(it.key) || modifications[it.key] != it.value
        }

        localStorage.currentEventUser = getCurrentUser().copy(
            itineraryModifications = updatedModifications
        )

        return updatedModifications.isEmpty()
    }

    /**
     * Strictly later than lastFetch plus five minutes: with lastFetch 1,000,000 ms, a refresh
     * happens only once the clock passes 1,300,000.
     */
    private fun needsRefreshing(lastFetch: Long): Boolean {
        return Date().time > lastFetch + FETCH_INTERVAL
    }

    companion object {
        /**
         * 5 * 60 * 1000 = 300,000 ms; the Int is widened to Long when added to lastFetch.
         */
        const val FETCH_INTERVAL = 5 * 60 * 1000
        const val API_DATE_FORMAT = "yyyy/MM/dd h:mm:ss a"

        /**
         * Created on first access; lazy with only an initializer uses synchronized initialization,
         * so concurrent first accesses get one instance.
         */
        val INSTANCE: UserRepository by lazy(UserRepositoryCompanionINSTANCEClosure2)
    }
}
