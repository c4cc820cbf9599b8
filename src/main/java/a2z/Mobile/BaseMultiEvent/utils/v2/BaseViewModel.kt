package a2z.Mobile.BaseMultiEvent.utils.v2

import android.arch.lifecycle.ViewModel

open class BaseViewModel: ViewModel() {
    val state: EventLiveData = EventLiveData()
    protected val disposables: io.reactivex.b.a_2 = io.reactivex.b.a_2()

    override fun onCleared() {
        disposables.b()
        super.onCleared()
    }
}
