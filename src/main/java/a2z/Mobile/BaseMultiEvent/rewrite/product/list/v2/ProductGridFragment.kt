package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.product.detail.ProductDetailActivity
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.DividerDecoration
import a2z.Mobile.BaseMultiEvent.utils.v2.Throttler
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

/**
 * Shows the products of the event, or only those of one product type when the argument
 * "producttypeid" is given, in as many columns as the screen width allows.
 *
 * On its own it adds a search menu that filters the products; as a page of [ProductListFragment]
 * the pager decides which page's menu shows.
 */
class ProductGridFragment : Fragment(), SearchView.OnQueryTextListener {
    private lateinit var viewModel: ProductListViewModel
    private lateinit var productAdapter: ProductListAdapter
    private val analytics = Inject.get().a2zAnalytics
    private val clickThrottler = Throttler(1000)

    /** The product type to show, or null for all products. */
    private val productTypeId: Int?
        get() = ViewUtils.getArgument<Int>(this, "producttypeid")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment == null) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        val columns = Math.max(1, resources.configuration.screenWidthDp / COLUMN_WIDTH_DP)
        recyclerView.layoutManager = GridLayoutManager(activity, columns)
        recyclerView.addItemDecoration(DividerDecoration())

        productAdapter = ProductListAdapter { item ->
            clickThrottler.throttle {
                val intent = Intent(activity, ProductDetailActivity::class.java)
                intent.putExtra("productid", item.productId)
                startActivity(intent)
            }
        }
        recyclerView.adapter = productAdapter

        viewModel = ViewModelProviders.of(this).get(ProductListViewModel::class.java)
        ViewUtils.observe(viewModel.productList, this) {
            productAdapter.setItems(it)
        }

        // The view model outlives a configuration change and keeps the products it loaded.
        if (viewModel.productList.value == null) {
            val typeId = productTypeId
            if (typeId != null) {
                viewModel.loadProductsByType(typeId)
            } else {
                viewModel.loadAllProducts()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // As a page, the hosting pager reports which product type is shown.
        if (parentFragment == null) {
            val eventBuilder = AnalyticsEvent2.newBuilder()
                    .setActivity("Load")
                    .setCategory("ProductList")
                    .setCurrentPage("ProductList")
            ViewUtils.getArgument<String>(this, "referrer")?.let { eventBuilder.setReferrer(it) }
            analytics.trackEvent(eventBuilder.build())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.fragment_search_menu, menu)

        val searchView = menu?.findItem(R.id.action_search)?.actionView as SearchView
        searchView.setOnQueryTextListener(this)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        productAdapter.setFilterText(newText)
        return true
    }

    companion object {
        /** The narrowest a column of products may get. */
        private const val COLUMN_WIDTH_DP = 320
    }
}
