/*
 * Builds the CategoryDisplay rows for exhibitor categories, which are read once from the database.
 * Rows whose subProdCatId is 0 are top-level categories, and other rows are subcategories tied to
 * them by prodCatId. Each change rebuilds the whole list in updateDisplay and publishes it on
 * displayItems as an insertion-ordered Set. The changes that do this are the load finishing, new
 * search text and an expand toggle. With a search, the list is filtered by name; without one, it
 * shows top-levels, each expanded one followed by its children.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.product_category

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ExhibitorCategory
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ProductCategoryViewModel : android.arch.lifecycle.ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Raw query rows, empty until the load callback replaces them all.
     */
    private val categories = mutableListOf<ExhibitorCategory>()
    private val database = Inject.instance.eventBriteQuery
    /**
     * prodCatIds of the groups whose children are shown; these are only read while no search is
     * active.
     */
    private val expandedParentIds = mutableSetOf<Int>()

    /**
     * A Set drops equal CategoryDisplay values, and Kotlin's mutableSetOf keeps insertion order.
     */
    val displayItems: MutableLiveData<Set<CategoryDisplay>> = MutableLiveData()
    /**
     * Throws NoSuchElementException when no top-level row with catId is loaded, which includes the
     * time before loading ends.
     */
    fun getCategoryName(catId: Int) = categories.first { it.prodCatId == catId && it.subProdCatId == 0 }.prodCatName ?: ""

    private var searchText = ""

    init {
        loadCategories()
    }

    /**
     * Blank text brings back the tree with its earlier expansion state, because expandedParentIds
     * is kept.
     */
    fun setSearchText(newText: String) {
        searchText = newText
        updateDisplay()
    }

    fun toggleCategory(selectedCategory: CategoryDisplay) {
        // Expanding and collapsing is disabled while a search is active
        if (searchText.isNotBlank()) return

        // Toggles by parentId, which a header shares with its children and its "all" row.
        if (expandedParentIds.contains(selectedCategory.parentId)) {
            expandedParentIds.remove(selectedCategory.parentId)
            updateDisplay()
        } else {
            expandedParentIds.add(selectedCategory.parentId)
            updateDisplay()
        }
    }

    /**
     * Disposing here keeps the load callback from writing to this view model after it is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private fun loadCategories() {
        // The query runs on an io thread and only its first emission is used. The builders are
        // built into ExhibitorCategory objects and delivered as one list on the main thread.
        disposables.add(
            database.createQuery(
                "ExhibitorCategory",
                ExhibitorCategory.factory.summaryQuery().statement,
                *arrayOf()
            )
                .mapToList(ExhibitorCategory.cursorMapper)
                .take(1)
                .flatMapIterable(Function<List<ExhibitorCategory.Builder>, Iterable<ExhibitorCategory.Builder>> { items -> items })
                .map(Function<ExhibitorCategory.Builder, ExhibitorCategory> { it.build() })
                .toList()
                .toObservable()
                .take(1)
                .replay()
                .autoConnect()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { exhCat ->
                    categories.clear()
                    categories.addAll(exhCat)
                    updateDisplay()
                }
        )

        // Runs right after subscribing, before the result can arrive, so observers first get an
        // empty set.
        updateDisplay()
    }

    private fun updateDisplay() {
        val items = mutableSetOf<CategoryDisplay>()
        // Label for the extra "all subcategories" row, which has childId -1 and its group's
        // prodCatId as parentId.
        val allText = Inject.instance.appContext.getString(R.string.all_subcategories)

        if (searchText.isNotBlank()) {
            categories.forEach { category ->
                when {
                    // Subcategory matches are checked first. For example, search "pump" over
                    // Fluids(1,0), Pumps(1,5) and Pump parts(1,6) yields Fluids, Pumps, Pump
                    // parts, with the header only once.
                    category.subProdCatName?.contains(searchText, ignoreCase = true) == true -> {
                        // findHeader throws if no top-level row has this prodCatId.
                        items.add(findHeader(category.prodCatId ?: -1))
                        items.add(toCategoryDisplay(category))
                    }
                    // A top-level name match adds the header and an "all" row, but not its
                    // children.
                    category.prodCatName!!.contains(searchText, ignoreCase = true) &&
                    category.subProdCatId == 0 -> {
                        items.add(toCategoryDisplay(category))
                        items.add(
                            CategoryDisplay(
                                allText,
                                -1,
                                category.prodCatId ?: -1
                            )
                        )
                    }
                }
            }
        } else {
            // Top-level rows keep query order.
            getTopLevelItems().forEach { topLevel ->
                items.add(topLevel)
                if (expandedParentIds.contains(topLevel.parentId)) {
                    val children = getChildItems(topLevel.parentId)
                    // The "all" row appears only with two or more children. An expanded group with
                    // children 5 and 6 gives header, All, 5, 6, while one with only child 5 gives
                    // header, 5.
                    if (children.size > 1) {
                        items.add(
                            CategoryDisplay(
                                allText,
                                -1,
                                topLevel.parentId
                            )
                        )
                    }
                    items.addAll(children)
                }
            }
        }

        // LiveData's setValue must run on the main thread, which is why the load result is
        // observed there.
        displayItems.value = items
    }

    private fun findHeader(prodCatId: Int): CategoryDisplay {
        // Throws NoSuchElementException when nothing matches.
        return getTopLevelItems().first { it.childId == 0 && it.parentId == prodCatId }
    }

    /**
     * The filter makes every header's childId 0, which is the value the adapter tests for.
     */
    private fun getTopLevelItems(): List<CategoryDisplay> {
        return categories
            .filter {
                it.subProdCatId == 0
            }
            .map {
                CategoryDisplay(
                    it.prodCatName ?: "",
                    it.subProdCatId ?: -1,
                    it.prodCatId ?: -1
                )
            }
    }

    /**
     * Takes rows whose subProdCatId is non-zero or null, named by their subcategory name.
     */
    private fun getChildItems(parentId: Int): List<CategoryDisplay> {
        return categories
            .filter {
                it.subProdCatId != 0 && it.prodCatId == parentId
            }
            .map {
                CategoryDisplay(
                    it.subProdCatName ?: "",
                    it.subProdCatId ?: -1,
                    it.prodCatId ?: -1
                )
            }
    }

    /**
     * Builds the same values that getTopLevelItems and getChildItems build for the same row, so
     * the Set treats them as equal.
     */
    private fun toCategoryDisplay(category: ExhibitorCategory): CategoryDisplay {
        return CategoryDisplay(
            when (category.subProdCatId) {
                0 -> category.prodCatName
                else -> category.subProdCatName
            } ?: "",
            category.subProdCatId ?: -1,
            category.prodCatId ?: -1
        )
    }

    /**
     * Equality covers all three fields, and updateDisplay relies on it to drop repeats.
     */
    data class CategoryDisplay(
        val displayName: String,
        val childId: Int,
        val parentId: Int
    )
}
