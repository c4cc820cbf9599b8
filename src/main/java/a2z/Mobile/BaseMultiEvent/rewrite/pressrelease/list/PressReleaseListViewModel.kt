/*
 * Loads all press releases once, when the view model is created, and publishes them as display
 * rows through releases. The query runs on the IO scheduler and results arrive on the main thread.
 * The subscription is added to the inherited disposables, and errors go to the shared error
 * handler.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PressRelease
import a2z.Mobile.BaseMultiEvent.utils.DateFormatter
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.ErrorLogging

import android.arch.lifecycle.MutableLiveData
import android.text.format.DateUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PressReleaseListViewModel : BaseViewModel() {

    private val repository = Inject.container.eventBriteQuery

    /**
     * Holds no value until the single query result arrives.
     */
    val releases = MutableLiveData<List<PressReleaseDisplay>>()

    init {
        loadReleases()
    }

    private fun loadReleases() {
        // subscribeOn moves the query to IO wherever it sits in the chain, and observeOn moves
        // delivery to the main thread.
        disposables.add(
                repository.createQuery("PressRelease", PressRelease.factory.selectAll().statement)
                        .mapToList(PressRelease.cursorMapper)
                        .take(1L) //Stop after initial query result
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { toDisplayItems(it) },
                                ErrorLogging.errorHandler
                        )
        )
    }

    private fun toDisplayItems(items: List<PressRelease>) {
        // Setting value directly needs the main thread, which observeOn provides. Null text
        // columns become empty strings, so the fields stay non-null for search. The publish date
        // is turned into a phrase relative to now, such as "3 days ago", and is also kept as a raw
        // epoch.
        releases.value = items.map { item ->
            PressReleaseDisplay(
                    id = item.prId.toInt(),
                    title = item.content ?: "",
                    company = item.summary ?: "",
                    location = item.headline ?: "",
                    dateDisplay = DateUtils.getRelativeTimeSpanString(Inject.container.appContext, DateFormatter.parseEpoch(item.publishedDate)).toString(),
                    dateEpoch = DateFormatter.parseEpoch(item.publishedDate)
            )
        }
    }

}
