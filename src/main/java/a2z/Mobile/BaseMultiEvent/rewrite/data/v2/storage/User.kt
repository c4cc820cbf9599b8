/*
 * Holds one attendee's profile, per-item modification flags, saved ID lists and fetch timestamps
 * as a data class whose only mutable fields are the four timestamps. Login state comes from
 * contactId being non-null, and the display name is built from whichever name parts are non-blank.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage

/**
 * Equality, hashCode and copy cover every constructor property, including the var timestamps,
 * which can change after the object is built.
 */
data class User(
    val contactId: Int?,
    
    // Personal
    val prefix: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val suffix: String? = null,
    
    // Urls
    val leaderboardUrl: String? = null,
    val peerConnectUrl: String? = null,
    
    // Modifications
    val exhibitorModifications: Map<Int, Boolean> = emptyMap(),
    val appointmentModifications: Set<Int> = emptySet(),
    val itineraryModifications: Map<Int, Boolean> = emptyMap(),
    
    // Lists
    val registeredSessionIds: Set<Int> = emptySet(),                 // (SessionId)
    val favoritedExhibitors: Set<Int> = emptySet(),                  // (ExhibitorId)
    val visitedExhibitors: Set<Int> = emptySet(),                    // (ExhibitorId)
    val itinerarySessionIds: Set<Int> = emptySet(),                  // (SessionId)
    val appointments: Map<Int, Appointment> = emptyMap(),
    val notes: List<Note> = emptyList(),
    
    // Caching
    var lastFavoritedExhibitorsFetch: Long = 0L,
    var lastRegisteredSessionsFetch: Long = 0L,
    var lastItineraryFetch: Long = 0L,
    var lastAppointmentFetch: Long = 0L 
) {
    
    /**
     * A user with a null contactId counts as logged out even when other fields are filled.
     */
    fun isLoggedIn(): Boolean {
        return contactId != null
    }

    fun getFullName(): String {
        var name = ""
        
        // Each part except the suffix is followed by a space, so prefix "Dr", first "Ann" and last
        // "Lee" give "Dr Ann Lee " before trimming.
        if (!prefix.isNullOrBlank()) name += "$prefix "
        if (!firstName.isNullOrBlank()) name += "$firstName "
        if (!lastName.isNullOrBlank()) name += "$lastName "
        if (!suffix.isNullOrBlank()) name += suffix
        
        // Trimming drops the trailing space left when the suffix is blank, and the result is ""
        // when every part is null or blank.
        return name.trim()
    }
}
