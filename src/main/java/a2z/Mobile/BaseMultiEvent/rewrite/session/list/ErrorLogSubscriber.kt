package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import c.a.a_2
import io.reactivex.functions.Consumer

internal object ErrorLogSubscriber : Consumer<Throwable> {

  override fun accept(e1: Throwable) {
    logError(e1)
  }

  /**
   * Logs an error
   */
  fun logError(e1: Throwable) {
    a_2.d(e1)
  }
}
