/*
 * Discards every Throwable it receives; the session pager's date load uses it, leaving sessions
 * unset on failure.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
  override fun accept(ignored: Throwable) {
    ignoreError(ignored)
  }

  fun ignoreError(ignored: Throwable) {
    // Errors are deliberately ignored
  }
}
