/*
 * Serves each event's buzz messages from local storage and refreshes them from ExpoServiceApi when
 * the stored copy is more than five minutes old or a refresh is forced. Every change follows the
 * same pattern: read the Event from LocalStorage, copy it with the changed fields, and write it
 * back with setEvent. The current-event helpers resolve localStorage.currentEventId and then
 * delegate to the per-event methods.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.Buzz
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.Event
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.LocalStorage
import a2z.Mobile.BaseMultiEvent.utils.Inject

import java.util.Date

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class EventRepository(inject: Inject) : BaseRepository(inject) {

    companion object {
        /**
         * Created on first access with the shared Inject instance, and lazy's default synchronized
         * mode builds it only once across threads.
         */
        val INSTANCE: EventRepository by lazy {
            EventRepository(Inject.instance)
        }

        // Date format used by the API
        const val API_DATE_FORMAT: String = "yyyy/MM/dd h:mm:ss a"
        const val FETCH_INTERVAL: Int = 1000 * 60 * 5 // Every 5 minutes
    }

    private val localStorage: LocalStorage = inject.localStorage

    val currentEvent: Event
        get() {
            return localStorage.currentEvent
        }

    /**
     * BUZZ
     */

    fun getBuzzListForCurrentEvent(force: Boolean = false) : Deferred<List<Buzz>> {
        val currentEventId = localStorage.currentEventId
        return getBuzzList(currentEventId, force)
    }

    fun getBuzzList(eventId: Int, force: Boolean) : Deferred<List<Buzz>> {
        // Runs in GlobalScope, so the work is not cancelled along with the caller, and a failed
        // fetch surfaces as an exception when the caller awaits.
        return GlobalScope.async {
            val storedEvent = localStorage.getEvent(eventId)

            if (needsRefreshing(storedEvent.lastBuzzFetch) || force) {
                fetchBuzzRemotely(eventId)
            }

            // Reads the event again instead of reusing storedEvent, so the caller gets the list
            // that fetchBuzzRemotely just wrote.
            localStorage.getEvent(eventId).buzzList
        }
    }

    fun markBuzzRead(eventId: Int, buzzId: Int) {
        val event = localStorage.getEvent(eventId)
        // Copies readBuzz into a new set before adding to it; adding an ID that is already present
        // leaves the set unchanged.
        val newReadBuzz = event.readBuzz.toMutableSet()
        newReadBuzz.add(buzzId)
        val updatedEvent = event.copy(readBuzz = newReadBuzz)
        localStorage.setEvent(eventId, updatedEvent)
    }

    fun markBuzzReadForCurrentEvent(buzzId: Int) {
        val id = localStorage.currentEventId
        markBuzzRead(id, buzzId)
    }

    /**
     * Fetching Side Effects
     */

    suspend fun fetchBuzzRemotely(eventId: Int) {
        val response = expoServiceApi.getBuzzList(eventId.toString()).await()
        val mappedBuzz = response.value?.map { buzz ->
            // Scheduled date arrives as "/Date(<millis>)/"
            val millis = buzz.DateScheduled.replace("/Date(", "").replace(")/", "").toLong()
            Buzz(buzz.MessageID, buzz.Title, buzz.Message, buzz.Sender, Date(millis))
        }

        // A null response value stores an empty list but still updates lastBuzzFetch, so the next
        // automatic refresh waits a full interval.
        val buzzes = mappedBuzz ?: emptyList()
        val storedEvent = localStorage.getEvent(eventId)
        val now = Date().time
        val copy = storedEvent.copy(buzzList = buzzes, lastBuzzFetch = now)
        localStorage.setEvent(eventId, copy)
    }

    /**
     * UTIL
     */

    private fun needsRefreshing(lastFetch: Long) : Boolean {
        val currentTime = Date().time
        // Example: with lastFetch at 1,000,000 ms, a refresh happens only once the clock passes
        // 1,300,000 ms, and a lastFetch of 0 always triggers a refresh.
        return currentTime > lastFetch + FETCH_INTERVAL
    }

}
