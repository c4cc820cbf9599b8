/*
 * Rx error consumer that logs each Throwable through Timber.e, the same way ErrorLogConsumer does.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import timber.log.Timber
import io.reactivex.functions.Consumer

internal object ErrorLogSubscriber : Consumer<Throwable> {

  override fun accept(e1: Throwable) {
    logError(e1)
  }

  /**
   * Logs an error
   */
  fun logError(e1: Throwable) {
    Timber.e(e1)
  }
}
