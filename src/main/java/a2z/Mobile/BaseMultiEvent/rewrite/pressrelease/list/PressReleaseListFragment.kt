/*
 * Shows press releases in a RecyclerView that the user can sort by company, title or date from the
 * options menu, filter by search text, and tap to open a detail screen. The fragment's view model
 * is created in onCreateView, and onViewCreated then applies the company sort, logs a load event
 * and starts feeding each non-null releases list into the adapter. Each sort method records a key
 * in sortType, re-sorts the adapter with one of three comparators and sets the action bar title.
 * Search text reaches the adapter through a debouncer, and each debounced query is also logged as
 * an analytics event.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.PressReleaseDetailActivity
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.Debounce
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemClickListener
import a2z.Mobile.BaseMultiEvent.utils.v2.Throttler
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.Event2410.R

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.component_recycler_view.*

/** Press release list screen. */
class PressReleaseListFragment :
    Fragment(),
    ItemClickListener<PressReleaseDisplay>,
    SearchView.OnQueryTextListener {

    private val analyticsTracker: AnalyticsManager = Inject.instance.analytics

    // Assigned in onCreateView; ViewModelProviders.of(this) scopes it to this fragment, so the
    // same instance comes back while the fragment's ViewModelStore lives.
    lateinit var viewModel: PressReleaseListViewModel

    // Receives this fragment as its click listener, so taps on rows arrive in onItemClick.
    private val adapter = PressReleaseAdapter(this)

    private val searchDebouncer = Debounce(500)
    private val clickThrottler = Throttler(1000)

    // Holds one of the three keys below. It must be set before trackLoad reads it, which is why
    // onViewCreated calls sortByCompany first; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var sortType: String
    private val sortCompanyKey = "sort_company"
    private val sortTitleKey = "sort_title"
    private val sortDateKey = "sort_date"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        viewModel = ViewModelProviders.of(this).get(PressReleaseListViewModel::class.java)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /* RecyclerView Setup */
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter

        // Company is the default order, and this call must come before trackLoad so the load
        // event's page name carries a sort key.
        sortByCompany()
        trackLoad()

        // Runs after the default sort, and each list the view model emits replaces the adapter's
        // items.
        viewModel.releases.observeNonNull(this) { adapter.setItems(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_press_release_list, menu)
        val searchViewId = R.id.action_search
        val searchMenuItem = menu.findItem(searchViewId)
        // Text changes in the search box go to onQueryTextChange on this fragment.
        val searchView = searchMenuItem?.actionView as SearchView
        searchView.setOnQueryTextListener(this)

        val sortCompanyItem = menu.findItem(R.id.action_sort_company)
        // The same message ids are reused by the sort methods for the action bar title, so each
        // menu label matches the title shown once that sort is chosen.
        sortCompanyItem.setTitle(getMessage(6188))

        val sortTitleItem = menu.findItem(R.id.action_sort_title)
        sortTitleItem.setTitle(getMessage(6189))

        val sortDateItem = menu.findItem(R.id.action_sort_date)
        sortDateItem.setTitle(getMessage(6190))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_sort_company -> sortByCompany()
            R.id.action_sort_title -> sortByTitle()
            R.id.action_sort_date -> sortByDate()
        }
        // Sort items are handled above, but the result still comes from super rather than true.
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(item: PressReleaseDisplay) {
        // The detail screen gets the item's id under the "prid" extra, started through
        // Throttler(1000).
        clickThrottler.throttle {
            val intent = Intent(activity, PressReleaseDetailActivity::class.java)
            intent.putExtra("prid", item.id)
            startActivity(intent)
        }
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The adapter filter and the analytics event both run inside the debouncer, and the
        // keyword is appended to the page name as a query parameter.
        searchDebouncer.execute {
            adapter.searchText = newText
            val params = AnalyticsEvent2.newBuilder()
                .setActivity("Search")
                .setCategory("PressReleaseList")
                .setCurrentPage(AnalyticsEvent2.appendQueryParam("PressReleaseList", "Keyword", newText))
                .build()
            analyticsTracker.trackEvent(params)
        }
        // True tells SearchView the change was handled here.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to SearchView's default action; filtering already
        // happens on each text change.
        return false
    }

    private fun sortByCompany() {
        sortType = sortCompanyKey
        adapter.sort(CompanyComparator)

        // Update Action Bar Title
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.title = getMessage(6188)
        }
    }

    private fun sortByTitle() {
        sortType = sortTitleKey
        adapter.sort(TitleComparator)

        // Update Action Bar Title
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.title = getMessage(6189)
        }
    }

    private fun sortByDate() {
        sortType = sortDateKey
        adapter.sort(DateComparator)

        // Update Action Bar Title
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.title = getMessage(6190)
        }
    }

    // Precondition: the fragment has arguments, since arguments!! throws otherwise. The referrer
    // is an empty string when the "referrer" key is absent, and the page reads e.g.
    // "PressReleaseList-sort_company".
    private fun trackLoad() {
        val params = AnalyticsEvent2.newBuilder()
            .setActivity("Load")
            .setCategory("PressReleaseList")
            .setCurrentPage("PressReleaseList-$sortType")
            .setReferrer(if (arguments!!.containsKey("referrer")) arguments!!.getString("referrer") else "")
            .build()
        analyticsTracker.trackEvent(params)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Orders ascending by company using compareTo.
    private object CompanyComparator : Comparator<PressReleaseDisplay> {
        override fun compare(a: PressReleaseDisplay, b: PressReleaseDisplay): Int {
            return a.company compareTo b.company
        }
    }

    // Orders ascending by title using compareTo.
    private object TitleComparator : Comparator<PressReleaseDisplay> {
        override fun compare(a: PressReleaseDisplay, b: PressReleaseDisplay): Int {
            return a.title compareTo b.title
        }
    }

    private object DateComparator : Comparator<PressReleaseDisplay> {
        override fun compare(a: PressReleaseDisplay, b: PressReleaseDisplay): Int {
            val aDate = a.dateEpoch
            val bDate = b.dateEpoch
            // Ascending by dateEpoch, so earlier releases come first: 100 vs 200 gives -1, equal
            // values give 0. Comparing instead of subtracting avoids a wrong sign when the
            // difference would not fit an Int.
            return when {
                aDate < bDate -> -1
                aDate == bDate -> 0
                else -> 1
            }
        }
    }
}
