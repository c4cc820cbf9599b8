/*
 * Generic response envelope whose fields are all nullable and need null checks.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class RootNode<T>(
    val Data: Data<T>?,
    val Status: String?,
    val Message: String?,
    val Code: String?,
    val SessionID: String?,
)
