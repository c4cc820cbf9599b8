/*
 * Consumes each event once, skipping null events and null content before calling the action.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import android.arch.lifecycle.Observer

class EventObserver(private val action : (Any) -> Unit) : Observer<SingleEvent<Any?>> {
    override fun onChanged(event: SingleEvent<Any?>?) {
        event?.consume { it?.let(action) }
    }
}
