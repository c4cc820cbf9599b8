/*
 * Swallows any error from the by-type product query, so productList gets no new value.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

object ProductByTypeErrorIgnorer : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(it: Throwable) {
        ignore(it)
    }

    // Errors are ignored.
    fun ignore(it: Throwable) {

    }
}
