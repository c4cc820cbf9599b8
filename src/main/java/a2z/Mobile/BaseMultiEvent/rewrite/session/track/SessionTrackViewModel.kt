/*
 * Loads every track once, when the view model is created: the rows are mapped to builders and then
 * to Track objects on the io scheduler, and the result is delivered into tracks on the main
 * thread. Errors go to ErrorLogging, and tracks stays unset.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.track

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Track
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.ErrorLogging
import android.arch.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the event's tracks once, by title.
 */
class SessionTrackViewModel : BaseViewModel() {
    private val database = Inject.get().eventBriteQuery

    val tracks = MutableLiveData<List<Track>>()

    init {
        // One load for each view model instance, which outlives configuration changes.
        loadTracks()
    }

    private fun loadTracks() {
        val query = Track.factory.selectAll()
        // Kept in BaseViewModel's disposables along with its other subscriptions.
        disposables.add(
            database.createQuery("Track", query.statement, *query.args)
                .mapToList(Track.cursorMapper)
                .take(1)
                .map { builders -> builders.map { it.build() } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tracks.setValue(it) }, ErrorLogging.errorHandler)
        )
    }
}
