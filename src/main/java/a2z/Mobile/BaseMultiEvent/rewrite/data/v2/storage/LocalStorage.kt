/*
 * Persists event data in one private shared-preferences file: the current event id as an int, and
 * each Event serialized to JSON under a key built from its id. The currentEvent and
 * currentEventUser properties read and write through whatever currentEventId holds at call time,
 * so changing that id switches which stored event they see; with no id stored, it is -1.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage

import a2z.Mobile.BaseMultiEvent.utils.Inject
import android.content.Context
import com.google.gson.Gson

/**
 * Holds all local data
 */
class LocalStorage(inject: Inject) {
    private val appContext = inject.appContext
    private val gson = Gson()

    private val commonPrefs get() = appContext.getSharedPreferences(COMMON_PREFS, Context.MODE_PRIVATE)

    var currentEventId: Int
        get() = commonPrefs.getInt(CURRENT_EVENT_ID, -1)
        set(value) { commonPrefs.edit().putInt(CURRENT_EVENT_ID, value).apply() }

    private val currentEventPref get() = getPrefForEvent(currentEventId)

    var currentEvent: Event
        get() = getEvent(currentEventId)
        set(value) { setEvent(currentEventId, value) }

    var currentEventUser: User
        get() = currentEvent.currentUser
        set(value) { currentEvent = currentEvent.copy(currentUser = value) }

    /**
     * If the key is absent, the JSON of a fresh Event is parsed back instead, and a parse failure
     * also yields a fresh Event with this id.
     */
    fun getEvent(eventId: Int): Event {
        // a missing or unreadable entry falls back to a fresh event
        return try { gson.fromJson(commonPrefs.getString(getPrefForEvent(eventId), gson.toJson(Event(eventId = eventId))), Event::class.java) }
        catch (e: Exception) { Event(eventId = eventId) }
    }

    fun setEvent(eventId: Int, event: Event) {
        commonPrefs.edit().putString(getPrefForEvent(eventId), gson.toJson(event)).apply()
    }

    private fun getPrefForEvent(eventId: Int): String = "event-$eventId"

    companion object {
        val INSTANCE by lazy { LocalStorage(Inject.inject) }

        const val COMMON_PREFS = "common_prefs"
        const val CURRENT_EVENT_ID = "current_event_id"
    }
}
