/*
 * Runs the action only if more than thresholdMs has passed since the last run; calls inside that
 * window are dropped.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

class Throttler (private val thresholdMs: Int) {
    private var lastRunMs: Long = 0L

    fun throttle(action: () -> Unit) {
        // Because lastRunMs starts at 0, the first call runs.
        if (System.currentTimeMillis() - lastRunMs > thresholdMs) {
            lastRunMs = System.currentTimeMillis()
            action()
        }
    }
}
