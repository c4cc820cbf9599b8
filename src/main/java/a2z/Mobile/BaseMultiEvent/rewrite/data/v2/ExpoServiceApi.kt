/*
 * Retrofit endpoints for login, contacts, itinerary, registered sessions, expo plan, appointments
 * and buzz, each returning a Deferred StandardResponse to await. Every call but getBuzzList puts
 * the session string first in its path, so a session must be on hand before anything else.
 * Retrofit URL-encodes each path value before substituting it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ExpoServiceApi {
    @POST("performLogin/{sessionId}")
    fun login(
        @Path("sessionId") sessionId: String,
        @Body request: LoginRequest,
    ): Deferred<StandardResponse<Int>>

    /**
     * IntegrationName is literal path text, not a placeholder; only sessionId, eventId and
     * badgeNumber are substituted, and because badgeNumber is an Int, non-numeric badges cannot be
     * passed.
     */
    @GET("doLoginWithBadgeID/{sessionId}/{eventId}/IntegrationName/{badgeNumber}")
    fun loginWithBadgeNumber(
        @Path("sessionId") sessionId: String,
        @Path("eventId") eventId: Int,
        @Path("badgeNumber") badgeNumber: Int,
    ): Deferred<StandardResponse<Int>>

    @GET("getcontactdetails/{sessionId}/{contactId}")
    fun getContactDetails(
        @Path("sessionId") sessionId: String,
        @Path("contactId") contactId: Int,
    ): Deferred<StandardResponse<Contact>>

    @GET("getLeaderboardURL/{sessionId}/{eventId}/{contactId}")
    fun getLeaderboardUrl(
        @Path("sessionId") sessionId: String,
        @Path("eventId") eventId: Int,
        @Path("contactId") contactId: Int,
    ): Deferred<StandardResponse<String>>

    @GET("getP2PURL/{sessionId}/{eventId}/{contactId}")
    fun getPeerConnectUrl(
        @Path("sessionId") sessionId: String,
        @Path("eventId") eventId: Int,
        @Path("contactId") contactId: Int,
    ): Deferred<StandardResponse<String>>

    @GET("getMyItinerarySessionIds/{sessionId}/{eventId}/{contactId}")
    fun getItinerarySessionIds(
        @Path("sessionId") sessionId: String,
        @Path("eventId") eventId: Int,
        @Path("contactId") contactId: Int,
    ): Deferred<StandardResponse<List<Int>>>

    /**
     * The fixed 0/0/null/null segments are sent verbatim on every call, and getRegisteredSessions
     * below uses the same fixed segments.
     */
    @GET("getMyItinerary/{sessionId}/{eventId}/0/0/null/null/{contactId}")
    fun getItinerary(
        @Path("sessionId") sessionId: String,
        @Path("eventId") eventId: Int,
        @Path("contactId") contactId: Int,
    ): Deferred<StandardResponse<List<Session>>>

    /**
     * Unlike the expo plan add and remove calls, the itinerary pair takes no eventId, and the
     * session id to add or remove goes last in the path.
     */
    @GET("removeFromItinerary/{sessionId}/{contactId}/{sessionIdToRemove}")
    fun removeFromItinerary(
        @Path("sessionId") sessionId: String,
        @Path("contactId") contactId: Int,
        @Path("sessionIdToRemove") sessionIdToRemove: Int,
    ): Deferred<StandardResponse<String>>

    @GET("addToItinerary/{sessionId}/{contactId}/{sessionIdToAdd}")
    fun addToItinerary(
        @Path("sessionId") sessionId: String,
        @Path("contactId") contactId: Int,
        @Path("sessionIdToAdd") sessionIdToAdd: Int,
    ): Deferred<StandardResponse<String>>

    /**
     * Parameters are bound by name, so the URL still gets eventId before contactId, but positional
     * callers must pass contactId second and eventId third, the reverse of getItinerary.
     */
    @GET("getMyRegisteredSessions/{sessionId}/{eventId}/0/0/null/null/{contactId}")
    fun getRegisteredSessions(
        @Path("sessionId") sessionId: String,
        @Path("contactId") contactId: Int,
        @Path("eventId") eventId: Int,
    ): Deferred<StandardResponse<List<Session>>>

    /**
     * After the three ids come nine fixed literal segments, so changing what is requested means
     * editing this path string itself.
     */
    @GET("getMyExpoPlan/{sessionId}/{eventId}/{contactId}/0/1/null/null/null/0/null/0/null")
    fun getExpoPlan(
        @Path("sessionId") sessionId: String,
        @Path("eventId") eventId: Int,
        @Path("contactId") contactId: Int,
    ): Deferred<StandardResponse<List<Exhibitor>>>

    @GET("removeFromExpoPlan/{sessionId}/{eventId}/{contactId}/{exhibitorId}")
    fun removeFromExpoPlan(
        @Path("sessionId") sessionId: String,
        @Path("eventId") eventId: Int,
        @Path("contactId") contactId: Int,
        @Path("exhibitorId") exhibitorId: Int,
    ): Deferred<StandardResponse<Int>>

    @GET("addToExpoPlan/{sessionId}/{eventId}/{contactId}/{exhibitorId}")
    fun addToExpoPlan(
        @Path("sessionId") sessionId: String,
        @Path("eventId") eventId: Int,
        @Path("contactId") contactId: Int,
        @Path("exhibitorId") exhibitorId: Int,
    ): Deferred<StandardResponse<Int>>

    /**
     * Appointment calls add a deviceId string between the session and event ids, and
     * saveAppointment uses the same path shape with POST and a serialized AppointmentRequest body.
     */
    @GET("GetAttendeeAppointments/{sessionId}/{deviceId}/{eventId}/{contactId}")
    fun getAppointments(
        @Path("sessionId") sessionId: String,
        @Path("deviceId") deviceId: String,
        @Path("eventId") eventId: Int,
        @Path("contactId") contactId: Int,
    ): Deferred<StandardResponse<List<ApiAppointment>>>

    @POST("SaveAttendeeAppointment/{sessionId}/{deviceId}/{eventId}/{contactId}")
    fun saveAppointment(
        @Path("sessionId") sessionId: String,
        @Path("deviceId") deviceId: String,
        @Path("eventId") eventId: Int,
        @Path("contactId") contactId: Int,
        @Body appointment: AppointmentRequest,
    ): Deferred<StandardResponse<ApiAppointment>>

    /**
     * This is the only endpoint without a session segment, and it is keyed by a string event id
     * rather than the Int eventId used elsewhere.
     */
    @GET("getBuzzForEvent/{chirpeEventId}")
    fun getBuzzList(
        @Path("chirpeEventId") chirpeEventId: String,
    ): Deferred<StandardResponse<List<ApiBuzz>>>
}
