package a2z.Mobile.BaseMultiEvent.utils.v2

/** Holder through which callers reach the shared [a2z.Mobile.BaseMultiEvent.utils.v2.errorHandler]. */
object ErrorLogging {
    @JvmStatic
    val errorHandler: (Throwable) -> Unit
        get() = a2z.Mobile.BaseMultiEvent.utils.v2.errorHandler
}
