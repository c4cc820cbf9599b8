/*
 * Loads the displayed maps once from a database query and publishes them as display rows through
 * LiveData. Loading starts in the constructor and runs on an IO thread, results are converted on
 * the main thread, and the subscription is added to the base class's disposables.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.list

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Map
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.ErrorLogging
import android.arch.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class MapListViewModel @Throws(IOException::class) constructor() : BaseViewModel() {

    private val repository = Inject.getInstance().eventBriteQuery
    private val mapsLiveData = MutableLiveData<List<MapListDisplay>>()

    init {
        // Loading starts at construction, once per view model, so observers get the list without
        // asking for it.
        fetchMaps()
    }

    val maps: MutableLiveData<List<MapListDisplay>>
        get() = mapsLiveData


    private fun fetchMaps() {
        // take(1) keeps only the first result, so later changes are not reflected; on error,
        // ErrorLogging.errorHandler runs and maps never gets a value.
        val disposable = repository.createQuery("map", Map.factory.selectDisplayed().statement)
            .mapToList(Map.cursorMapper)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ publishMaps(it) }, ErrorLogging.errorHandler)

        disposables.add(disposable)
    }


    private fun publishMaps(domainMaps: List<Map>) {
        // Each domain map becomes a row of its mapId and mapName; an empty result posts an empty
        // list.
        val maps = domainMaps.map {
            MapListDisplay(it.mapId, it.mapName)
        }

        // postValue delivers the list later on the main thread, not during this call.
        mapsLiveData.postValue(maps)
    }
}
