/*
 * Immutable row model for one session list entry, with -1 ids and null text for unset fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

/**
 * Rows nest through children, so one entry can hold a whole tree of sub-entries.
 */
data class SessionListDisplay(
        val parentSessionId: Int? = null,
        val sessionId: Int = -1,
        val appointmentId: Int = -1,
        val title: String? = null,
        val time: String? = null,
        val rooms: String? = null,
        val startTime: Long? = null,
        val endTime: Long? = null,
        val isFavorite: Boolean = false,
        val isRegistered: Boolean = false,
        val children: List<SessionListDisplay> = emptyList(),
        val keywordSearchText: String = "",
        val notes: String? = null,
        val source: String? = null
)
