/*
 * Shows the show-special list: a RecyclerView fed from ShowSpecialListViewModel's LiveData, an
 * options menu with a search box and two sort choices, and a tap handler that opens
 * ShowSpecialDetailActivity. Search text passes through a debouncer into the adapter's query and
 * an analytics event. Each sort choice sets the adapter's comparator, the action-bar title and
 * sortType.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager
import a2z.Mobile.BaseMultiEvent.rewrite.showspecial.detail.ShowSpecialDetailActivity
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.Debounce
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemClickListener
import a2z.Mobile.BaseMultiEvent.utils.v2.Throttler
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

class ShowSpecialListFragment : Fragment(), ItemClickListener<ShowSpecialDisplay>, SearchView.OnQueryTextListener {

    lateinit var viewModel: ShowSpecialListViewModel
    private val analytics: AnalyticsManager = Inject.getInstance().a2zAnalytics

    /**
     * Built with this fragment as its click listener, so row taps come back to onItemClick.
     */
    private val adapter = ShowSpecialListAdapter(this)
    private val searchDebouncer = Debounce(500)
    private val itemClickThrottle = Throttler(1000)

    /**
     * Set only by applySortByCompany or applySortByTitle. Because it is lateinit, reading it
     * before either runs throws.
     */
    lateinit var sortType: String

    private val sortByCompanyKey = "sort_company"
    private val sortByTitleKey = "sort_title"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // Scoped to this fragment, so the provider hands back an existing view model and its
        // loaded data when one is already stored for this fragment.
        viewModel = ViewModelProviders.of(this).get(ShowSpecialListViewModel::class.java)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycler = view.findViewById<RecyclerView>(R.id.recyclerView)

        with(recycler) {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            adapter = this@ShowSpecialListFragment.adapter
        }

        // Must run before trackScreenLoad, which reads sortType to build the page name, e.g.
        // "ShowSpecialList-sort_company".
        applySortByCompany()
        trackScreenLoad()

        ViewUtils.observe(viewModel.showSpecials, this) {
            adapter.setItems(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_show_special_list, menu)

        val searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
        searchView.setOnQueryTextListener(this)

        // Uses the same message ids as the action-bar titles set in applySortByCompany and
        // applySortByTitle, so each menu entry matches its title.
        menu.findItem(R.id.action_sort_company).title = getMessage(6180)
        menu.findItem(R.id.action_sort_title).title = getMessage(6181)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_sort_company -> applySortByCompany()
            R.id.action_sort_title -> applySortByTitle()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(item: ShowSpecialDisplay) {
        // The launch runs inside itemClickThrottle, so that throttler decides whether rapid repeat
        // taps each start a detail screen.
        itemClickThrottle.throttle {
            val intent = Intent(activity, ShowSpecialDetailActivity::class.java)
            // The id is sent under the "ssid" key, and the receiving screen must read the same
            // key.
            intent.putExtra("ssid", item.id)
            startActivity(intent)
        }
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The filter update and the search event both run inside the debouncer's block with the
        // text from this call, logged as a Keyword parameter on ShowSpecialsList.
        searchDebouncer.execute {
            adapter.query = newText
            analytics.trackEvent(AnalyticsEvent2.newBuilder()
                    .setActivity("Search")
                    .setCategory("ShowSpecialsList")
                    .setCurrentPage(AnalyticsEvent2.appendQueryParam("ShowSpecialsList", "Keyword", newText))
                    .build())
        }
        // Returning true marks the change as handled by this listener.
        return true
    }

    /**
     * Returning false lets SearchView perform its default submit action, since filtering already
     * follows each text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    private fun applySortByCompany() {
        sortType = sortByCompanyKey
        // The safe cast leaves the title unchanged when the host is not an AppCompatActivity.
        adapter.sort(CompanyComparator)
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getMessage(6180))
    }

    private fun applySortByTitle() {
        sortType = sortByTitleKey
        adapter.sort(TitleComparator)
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getMessage(6181))
    }

    private fun trackScreenLoad() {
        val referrer: String? = when {
            arguments!!.containsKey("referrer") -> arguments!!.getString("referrer")
            else -> ""
        }

        // trackScreenLoad is called only from onViewCreated, right after applySortByCompany, so
        // the page name always carries sort_company.
        val event = AnalyticsEvent2.newBuilder()
                .setActivity("Load")
                .setCategory("ShowSpecialsList")
                .setCurrentPage("ShowSpecialList-$sortType")
                .setReferrer(referrer)
                .build()

        analytics.trackEvent(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
