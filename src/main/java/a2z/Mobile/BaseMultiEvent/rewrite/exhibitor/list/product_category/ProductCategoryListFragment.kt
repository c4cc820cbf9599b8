/*
 * Shows product categories in a RecyclerView and routes taps. A header tap asks
 * ProductCategoryViewModel to toggle that category, and a row tap opens an exhibitor list overlay.
 * The view model's displayItems feed the adapter, and each change of the search text is passed to
 * setSearchText. The adapter's click lambdas read viewModel only when a tap happens, so creating
 * the adapter before the view model is assigned works.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.product_category

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor.ExhibitorListFragment
import a2z.Mobile.BaseMultiEvent.utils.v2.DividerDecoration
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.Throttler
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

/**
 * Lists the product categories of the event; a category expands into its sub-categories.
 *
 * Picking a sub-category, or the "all sub-categories" row of a category, opens the list of the
 * exhibitors filed under it. The tab pager that hosts this page decides when its search menu shows.
 */
class ProductCategoryListFragment : Fragment(), SearchView.OnQueryTextListener {
    /**
     * Assigned in onViewCreated; onQueryTextChange and the click lambdas rely on that having
     * happened.
     */
    private lateinit var viewModel: ProductCategoryViewModel
    private lateinit var categoryAdapter: CategoryAdapter
    private val clickThrottler = Throttler(1000)

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerDecoration())

        categoryAdapter = CategoryAdapter(
                headerClicked = { viewModel.toggleCategory(it) },
                rowClicked = { openExhibitors(it) }
        )
        recyclerView.adapter = categoryAdapter

        viewModel = ViewModelProviders.of(this).get(ProductCategoryViewModel::class.java)
        ViewUtils.observe(viewModel.displayItems, this) {
            // toList() copies the emitted items, so the adapter keeps its own list rather than the
            // one the view model holds.
            categoryAdapter.setItems(it.toList())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.fragment_search_menu, menu)

        // The non-null cast requires fragment_search_menu to provide action_search with a
        // SearchView action view; otherwise it throws.
        val searchView = menu?.findItem(R.id.action_search)?.actionView as SearchView
        searchView.setOnQueryTextListener(this)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already follows each text change.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        viewModel.setSearchText(newText)
        return true
    }

    /**
     * Opens the exhibitor list of the category ("all sub-categories" row, childId -1) or of the
     * sub-category of the row.
     */
    private fun openExhibitors(item: ProductCategoryViewModel.CategoryDisplay) {
        clickThrottler.throttle {
            // For parentId 7, childId -1 gives Config(prodCatId = 7, subProdCatId = null), and
            // childId 12 gives Config(null, 12). Only one of the two ids is ever set.
            val wholeCategory = item.childId == -1
            val config = ExhibitorListFragment.Config(
                    prodCatId = if (wholeCategory) item.parentId else null,
                    subProdCatId = if (wholeCategory) null else item.childId
            )

            val builder = OverlayActivity.OverlayActivityBuilder(2)
                    .setTitle(viewModel.getCategoryName(item.parentId))
            if (!wholeCategory) {
                builder.setSubtitle(item.displayName)
            }

            val intent = builder.createIntent(requireContext())
            intent.putExtra("config", config)
            intent.putExtra("referrer", "ProductCategoryList")
            startActivity(intent)
        }
    }
}
