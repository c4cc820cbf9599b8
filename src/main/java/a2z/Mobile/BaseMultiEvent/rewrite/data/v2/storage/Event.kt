/*
 * Holds per-event state that LocalStorage persists as JSON: the dates, the current user, and the
 * fetched buzz list with the ids already read.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage

import java.util.Date

data class Event(
    val eventId: Int = -1,
    val externalEventId: Int = -1,
    val currentUser: User = User(null),
    // dates
    val startDate: Date = Date(),
    val endDate: Date = Date(),
    // buzz
    val buzzList: List<Buzz> = emptyList(),
    val lastBuzzFetch: Long = 0,
    val readBuzz: Set<Int> = emptySet()
)
