/*
 * Holds one speaker's name parts, company, title, type, postal address, phone, fax, profile text
 * and photo URL as immutable values.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

/**
 * Only ContactID may be null; every other property is non-null, so a missing text value has to
 * arrive as some string.
 */
data class Speaker(
    val SpeakerID: Int,
    val Prefix: String,
    val FirstName: String,
    val LastName: String,
    val Suffix: String,
    val Company: String,
    val Title: String,
    val Type: String,
    val ContactID: Int?,
    val City: String,
    val State: String,
    val Address1: String,
    val Address2: String,
    val Zip: String,
    val Country: String,
    val Phone: String,
    val Fax: String,
    val Profile: String,
    val ContactPhotoUrl: String
)
