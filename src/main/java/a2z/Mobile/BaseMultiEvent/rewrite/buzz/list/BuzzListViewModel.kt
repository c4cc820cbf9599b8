/*
 * Keeps the current event's buzz items and publishes them as display rows through viewState. init
 * loads without forcing a refresh, and refresh() asks for one. Each load replaces buzzList and
 * rebuilds the rows, taking the read flags from the event's readBuzz set.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list

import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.EventRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.Buzz
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.LiveDataNonNull
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils
import a2z.Mobile.BaseMultiEvent.utils.v2.showGenericError
import kotlinx.coroutines.Dispatchers

class BuzzListViewModel : BaseViewModel() {
    private val repository: EventRepository = Inject.get().eventRepository

    val viewState = LiveDataNonNull(ViewState())
    /**
     * The raw items are kept so that markBuzzRead can rebuild the rows without loading again.
     */
    private val buzzList = mutableListOf<Buzz>()

    init {
        loadBuzzList(false)
    }

    fun refresh() {
        loadBuzzList(true)
    }

    fun markBuzzRead(id: Int) {
        repository.markBuzzReadForCurrentEvent(id)
        buildDisplayItems()
    }

    private fun loadBuzzList(forceRefresh: Boolean) {
        // A refresh is forced only when isCacheEnabled() is true and the caller asked for one;
        // refresh() with the cache disabled passes false.
        val shouldForceRefresh = a2z.Mobile.BaseMultiEvent.utils.v2.isCacheEnabled() && forceRefresh

        // The result arrives on the main dispatcher, where the whole list is replaced rather than
        // merged.
        ViewUtils.consume(repository.getBuzzListForCurrentEvent(shouldForceRefresh), Dispatchers.Main) {
            buzzList.clear()
            buzzList.addAll(it)
            buildDisplayItems()
        }

        // This check is separate from the load's result, so with the cache disabled every load
        // also shows the generic error.
        if (!a2z.Mobile.BaseMultiEvent.utils.v2.isCacheEnabled()) {
            showGenericError()
        }
    }

    private fun buildDisplayItems() {
        // The read set is read fresh on each build, so a buzz marked read shows as read at once.
        val readBuzzSet = repository.currentEvent.readBuzz

        val displays = buzzList.map { buzz ->
            BuzzListDisplay(
                buzz.id,
                buzz.title,
                buzz.message,
                buzz.scheduledTime.time,
                buzz.sender,
                readBuzzSet.contains(buzz.id)
            )
        }
        viewState.value = viewState.value.copy(displayItems = displays)
    }
}
