/*
 * Holds content that consume passes to its action on the first call only; later calls do nothing.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

class SingleEvent<out T>(private val content: T) {

    private var handled: Boolean = false

    fun consume(action: (T) -> Unit) {
        if (!handled) {
            handled = true
            action(content)
        }
    }
}
