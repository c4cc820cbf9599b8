/*
 * Rx error handler that sends every received Throwable to Timber at error level through logError.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import timber.log.Timber
import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
  override fun accept(error: Throwable) {
    logError(error)

  }

  fun logError(e: Throwable) {
    Timber.e(e)

  }
}
