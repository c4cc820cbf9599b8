/*
 * Login body in which only LoginType is required, while credential fields default to null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class LoginRequest(
    val LoginType: String,
    val MemberID: String? = null,
    val ECode: String? = null,
    val EmailAddress: String? = null,
    val Password: String? = null,
)
