/*
 * Wraps each posted value in one SingleEvent, so only the first observer to receive it acts, once.
 * Post sets the value directly.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData

class EventLiveData {

    private val liveEvent = MutableLiveData<SingleEvent<Any?>>()

    fun post(value: Any?) {
        liveEvent.value = SingleEvent(value)
    }

    fun observe(owner: LifecycleOwner, action: (Any) -> Unit) {
        liveEvent.observe(owner, EventObserver(action))
    }
}
