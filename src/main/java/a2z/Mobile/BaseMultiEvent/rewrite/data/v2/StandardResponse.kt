/*
 * Wraps an optional root node and exposes its records and its status.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class StandardResponse<T>(val a2zRootNode: RootNode<T>?) {
    /**
     * Null when a2zRootNode is null or the safe-call chain to Records yields null.
     */
    val value: T?
        get() = a2zRootNode?.Data?.Records

    /**
     * False when the root node is missing or Status differs, case-sensitively, from "Success".
     */
    val success: Boolean
        get() = a2zRootNode?.Status == "Success"

}
