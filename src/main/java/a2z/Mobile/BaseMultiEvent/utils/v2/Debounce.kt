/*
 * Delays an action on the main thread and cancels any earlier pending one, so only the last call
 * within delayMillis runs.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debounce(val delayMillis: Int) {

    private var job: Job? = null

    fun execute(action : () -> Unit) {
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Main) {
            delay(delayMillis.toLong())
            action()
        }
    }
}
