package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class StandardResponse<T>(val a2zRootNode: RootNode<T>?) {
    val value: T?
        get() = a2zRootNode?.data?.records

    val success: Boolean
        get() = a2zRootNode?.status == "Success"

}
