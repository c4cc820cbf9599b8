/*
 * Holds a contact's ID and name parts; every field is nullable, so any of them may be absent after
 * deserialization.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class Contact(
        val ContactID: String?,
        val ContactPrefix: String?,
        val ContactFName: String?,
        val ContactLName: String?,
        val ContactSuffix: String?
)
