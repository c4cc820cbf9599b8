/*
 * Gives view models a shared state holder and a disposable container that subclasses add to, and
 * clearing it in onCleared ends their subscriptions.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import android.arch.lifecycle.ViewModel

open class BaseViewModel: ViewModel() {
    val state: EventLiveData = EventLiveData()
    protected val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
