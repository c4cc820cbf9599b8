package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import c.a.a_2
import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
  override fun accept(error: Throwable) {
    logError(error)

  }

  fun logError(e: Throwable) {
    a_2.d(e)

  }
}
