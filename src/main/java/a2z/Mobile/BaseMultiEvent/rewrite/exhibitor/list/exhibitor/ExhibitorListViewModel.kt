/*
 * Loads the booths for one exhibitor list and publishes a filtered, marked-up list through
 * viewState. applyConfig starts one of three repository loads, each run on an io thread. Each load
 * keeps the booth from every result pair and calls replaceBooths on the main thread to rebuild the
 * cached list. updateViewState then builds the shown list from that cache. It runs after each
 * load, search change or toggle, and whenever the user's favorites change.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.LiveDataNonNull
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils

import android.arch.lifecycle.ViewModel
import android.os.Bundle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers

class ExhibitorListViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * When true, updateViewState keeps only rows that are favorited or visited, and the visited
     * button is shown.
     */
    private var showOnlyMarked = false
    private val boothRepository =  Inject.get().boothRepository
    private val eventId = Inject.get().eventId
    private val userRepository = Inject.get().userRepository

    val viewState = LiveDataNonNull(ViewState())

    /**
     * This cache holds booths with both flags false. Favorite and visited flags are applied only
     * to copies in updateViewState, so a change to the user's marks needs a rebuild, not a reload.
     */
    private val booths = mutableListOf<ExhibitorListDisplay>()

    private var searchQuery = ""

    init {
        ViewUtils.observe(userRepository.getFavoritedExhibitors(), Dispatchers.Main) {
            // Skip the update until a load has filled the cache, so an empty list is not published
            // before the booths arrive.
            if (booths.isNotEmpty()) {
                updateViewState()
            }
        }
    }

    fun applyConfig(config: ExhibitorListFragment.Config){
        if(config.prodCatId != null) loadBoothsByProdCat(config.prodCatId)
        else if(config.subProdCatId != null) loadBoothsBySubProdCat(config.subProdCatId)
        else loadBoothsBySearch(config.keyword)

        showOnlyMarked = config.favoritesOnly
    }

    fun setSearchText(searchText: String){
        this.searchQuery = searchText
        updateViewState()
    }

    fun toggleVisited(exhibitorId: Int){
        // Flip the stored mark: pass true if the exhibitor is not yet in the visited set, and
        // false if it is.
        userRepository.updateVisitedExhibitor(exhibitorId, !userRepository.getCurrentUser().visitedExhibitors.contains(exhibitorId))
        updateViewState()
    }
    fun toggleFavorite(exhibitorId: Int){
        userRepository.updateFavoritedExhibitor(exhibitorId, !userRepository.getCurrentUser().favoritedExhibitors.contains(exhibitorId))
        updateViewState()
    }

    private fun loadBoothsBySearch(searchText: String?) {
        disposables.add(boothRepository.loadFilteredBooths(
            eventId,
            300,
            Bundle(),
            Integer.MAX_VALUE,
            emptyMap()
        ).flatMap {
            Observable.just<List<Booth>>(it.map { it.first!! })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { processed: List<Booth> -> replaceBooths(processed, searchText) },
                { processError: Throwable? -> }
            ))
    }

    private fun loadBoothsByProdCat(prodCatId: Int) {
        val extras = Bundle()
        extras.putInt("prodcatid", prodCatId)
        disposables.add(boothRepository.loadFilteredBooths(eventId, 303, extras, Integer.MAX_VALUE, emptyMap())
            .flatMap {
                Observable.just<List<Booth>>(it.map { it.first!! })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { processed ->  replaceBooths(processed, null) },
                { processError: Throwable? -> }
            ))
    }

    private fun loadBoothsBySubProdCat(subProdCatId: Int) {
        val extras = Bundle()
        extras.putInt("subprodcatid", subProdCatId)
        disposables.add(boothRepository.loadFilteredBooths(eventId, 302, extras, Integer.MAX_VALUE, emptyMap())
            .flatMap {
                Observable.just<List<Booth>>(it.map { it.first!! })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { processed -> replaceBooths(processed, null) },
                { processError: Throwable? -> }
            ))
    }

    private fun replaceBooths(processed: List<Booth>, searchText: String?) {
        booths.clear()
        // A null searchText becomes an empty string, which every string contains, so the category
        // loads keep all booths. For example, searchText "ab" keeps a row whose keywordSearchText
        // is "Fab Co", because the match ignores case.
        booths.addAll(processed.map { toExhibitorItem(it) }.filter { it.keywordSearchText.contains(searchText.orEmpty(), true) })
        updateViewState()
    }

    private fun updateViewState() {
        //Begin a chain
        var tmpList = booths.toList()

        // Map booths to appear visited or favorite
        val favorites = userRepository.getCurrentUser().favoritedExhibitors
        val visited = userRepository.getCurrentUser().visitedExhibitors

        // Example: with favorites {5} and visited {7}, booth 5 is marked favorite only and booth 7
        // visited only. Every other booth gets both flags false.
        tmpList = tmpList.map { booth -> booth.copy(isFavorite = booth.boothId in favorites, isVisited = booth.boothId in visited) }

        //Apply Favorites Filter
        if (showOnlyMarked) {
            tmpList = tmpList.filter { it.isFavorite || it.isVisited }
        }

        //Apply SearchText Filter
        tmpList = tmpList.filter { ViewUtils.matchesQuery(it.keywordSearchText, searchQuery) }

        //Update view state
        viewState.value = viewState.value.copy(
            displayVisitedButton = showOnlyMarked,
            displayList = tmpList
        )
    }

    private fun toExhibitorItem(booth: Booth): ExhibitorListDisplay {
        // Both flags start false and are set in updateViewState. The video badge shows when
        // videoCount is above zero, and the enhanced badge when upgradeLevel is above one, with
        // nulls counted as zero. The search text joins name, address, booth labels and brands with
        // no separator.
        return ExhibitorListDisplay(booth.boothId, booth.exhibitorName, booth.boothLabels, false, false, (booth.videoCount ?: 0) > 0, (booth.upgradeLevel ?: 0) > 1, keywordSearchText = (booth.exhibitorName ?: "") + (booth.address1 ?: "") + (booth.boothLabels ?: "") + (booth.brands ?: ""))
    }

    override fun onCleared() {
        // clear disposes the loads still running, so their callbacks no longer reach this view
        // model.
        disposables.clear()
        super.onCleared()
    }

}
