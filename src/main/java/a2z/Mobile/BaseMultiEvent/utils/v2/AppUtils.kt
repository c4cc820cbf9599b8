package a2z.Mobile.BaseMultiEvent.utils.v2

/** Object form of the functions in AppUtilsKt.kt, for callers that name them through AppUtils. */
object AppUtils {
    @JvmStatic
    fun getMessage(messageId: Int): String = a2z.Mobile.BaseMultiEvent.utils.v2.getMessage(messageId)

    @JvmStatic
    fun getStringRes(stringId: Int): String = a2z.Mobile.BaseMultiEvent.utils.v2.getStringRes(stringId)

    @JvmStatic
    fun getErrorMessage(e: Throwable): String = a2z.Mobile.BaseMultiEvent.utils.v2.getErrorMessage(e)

    @JvmStatic
    fun isCacheEnabled(): Boolean = a2z.Mobile.BaseMultiEvent.utils.v2.isCacheEnabled()

    @JvmStatic
    fun showGenericError() = a2z.Mobile.BaseMultiEvent.utils.v2.showGenericError()
}
