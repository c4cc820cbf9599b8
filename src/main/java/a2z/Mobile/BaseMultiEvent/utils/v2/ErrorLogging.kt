/*
 * Logs any throwable through Timber and returns Unit for error callbacks.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

val errorHandler = { throwable: Throwable ->
    timber.log.Timber.e(throwable)
    Unit
}
