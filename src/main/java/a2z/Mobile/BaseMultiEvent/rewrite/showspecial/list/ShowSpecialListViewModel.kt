/*
 * Runs the ShowSpecials selectAll query once, when the view model is created, and publishes the
 * result as display rows through the showSpecials LiveData. The query runs on an io scheduler and
 * the results return on the main thread. updateShowSpecials then turns nullable database fields
 * and epoch dates into the strings ShowSpecialDisplay needs.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ShowSpecials
import a2z.Mobile.BaseMultiEvent.utils.DateFormatter
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.errorHandler
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.text.format.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class ShowSpecialListViewModel @Throws(IOException::class)
constructor() : BaseViewModel() {
    private val repository = Inject.getInstance().eventBriteQuery
    private val context: Context = Inject.getInstance().appContext

    val showSpecials: MutableLiveData<List<ShowSpecialDisplay>> = MutableLiveData()

    init {
        loadShowSpecials()
    }

    private fun loadShowSpecials() {
        // take(1) keeps only the first emitted list, so later table changes do not refresh the
        // screen. observeOn delivers the result on the main thread, where LiveData.value may be
        // set.
        val showSpecialsStream = repository.createQuery("ShowSpecials", ShowSpecials.factory.selectAll().statement)
                .mapToList(ShowSpecials.cursorMapper)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

        disposables.add(
                showSpecialsStream.subscribe({ updateShowSpecials(it) }, errorHandler)
        )
    }

    private fun updateShowSpecials(items: List<ShowSpecials>) {
        // Nulls become empty strings, so the comparators and matchesQuery always get non-null
        // text.
        val showSpecialsList = items.mapTo(ArrayList(items.size)) {
            val title = it.ssTitle ?: ""
            val company = it.exhibitorName ?: ""
            val location = it.boothLabel ?: ""
            val date = DateFormatter.parseEpoch(it.ssDate)
            // The relative text, e.g. "2 days ago", is computed once at load and does not update
            // as time passes.
            val formattedDate = DateUtils.getRelativeTimeSpanString(context, date).toString()
            ShowSpecialDisplay(
                    id = it.ssid.toInt(),
                    title = title,
                    company = company,
                    location = location,
                    date = formattedDate
            )
        }

        showSpecials.value = showSpecialsList
    }
}
