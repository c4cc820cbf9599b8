/*
 * Shows sessions as swipeable pages, one per date, with scrollable tabs above the pager. Once the
 * view exists it gets a SessionPagerViewModel and observes its sessions through observeNonNull.
 * Each update builds a new DatePagerAdapter whose pages are SessionListFragment instances, links
 * the tabs to the pager, and moves to the date nearest the current time. The options menu adds a
 * search action that starts OverlayActivity with a SessionListFragment config. The observer is
 * removed in onDestroyView because it is tied to the fragment, which outlives its view.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.utils.DateFormatter
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SessionDatePagerFragment : Fragment() {

    private lateinit var viewModel: SessionPagerViewModel
    private val analytics = Inject.instance.a2zAnalytics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this flag Android never calls onCreateOptionsMenu for this fragment, so the
        // search item would not appear.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_tab_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.findViewById<TabLayout>(ResourceIds.ViewIds.tabLayout).setBackgroundColor(Inject.instance.themeColor)

        val tabLayout = view.findViewById<TabLayout>(ResourceIds.ViewIds.tabLayout)
        // Scrollable mode keeps each tab at its natural width instead of squeezing every date into
        // the screen width.
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        val viewPager = view.findViewById<ViewPager>(ResourceIds.ViewIds.viewPager)
        // Keeps up to three pages on each side of the current one alive, so nearby dates are not
        // rebuilt on every swipe.
        viewPager.offscreenPageLimit = 3

        viewModel = ViewModelProviders.of(this).get(SessionPagerViewModel::class.java)

        viewModel.sessions.observeNonNull(this) { dateDisplays ->
            val pager = view.findViewById<ViewPager>(ResourceIds.ViewIds.viewPager)
            // childFragmentManager is used because the page fragments are nested inside this
            // fragment.
            pager.adapter = DatePagerAdapter(childFragmentManager, dateDisplays)

            val tabLayout = view.findViewById<TabLayout>(ResourceIds.ViewIds.tabLayout)
            // This runs after the adapter is set, so the tabs are built from the adapter's page
            // titles.
            tabLayout.setupWithViewPager(view.findViewById<ViewPager>(ResourceIds.ViewIds.viewPager))

            // Opens on the date nearest to now instead of always opening on the first page.
            pager.currentItem = findClosestDateIndex(dateDisplays)
        }

        // Track load event
        analytics.setCurrentPage("SessionList")
        analytics.trackEvent(
                AnalyticsEvent2.newBuilder().setActivity("Load").setCategory("SessionList").setCurrentPage("SessionList").build()
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.fragment_search_menu, menu)
        val searchItem = menu?.findItem(R.id.action_search)
        searchItem?.setOnActionExpandListener(SearchExpandListener())
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_search -> {
                openSearch()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openSearch() {
        val overlayIntent = Intent(activity, OverlayActivity::class.java)
        val config = SessionListFragment.Config(true)
        overlayIntent.putExtra("config", config)
        overlayIntent.putExtra("key_fragment_type", 6)
        startActivity(overlayIntent)
    }

    /**
     * Return the index of closest date for today
     */
    private fun findClosestDateIndex(displays: List<SessionDateDisplay>): Int {
        val currentTime = Date().time
        var closestTime = Long.MAX_VALUE
        var closestIndex = -1

        // dateLabel must match this pattern exactly, or parse throws. Locale.US makes parse expect
        // English day and month names.
        val format = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.US)
        for ((index, display) in displays.withIndex()) {
            val date = format.parse(display.dateLabel)
            // The absolute value weighs past and future dates the same. Parsed dates fall at
            // midnight, so with labels for days 1, 2 and 3 at 15:00 on day 2, the gaps are 39h,
            // 15h and 9h, and index 2 wins.
            val difference = Math.abs(date.time - currentTime)

            // Strict less-than keeps the earlier index when two gaps are equal.
            if (difference < closestTime) {
                closestIndex = index
                closestTime = difference
            }
        }
        // Stays -1 when the list is empty.
        return closestIndex
    }

    override fun onDestroyView() {
        // The observer was registered with the fragment as owner, so without this step every
        // recreated view would add another observer.
        viewModel.sessions.removeObservers(this)
        super.onDestroyView()
    }

    internal inner class DatePagerAdapter(fm: FragmentManager, private val items: List<SessionDateDisplay>) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Each page lists the sessions for one date, passing the date's id as parentSessionId
            // and hiding the header.
            val config = SessionListFragment.Config(false, parentSessionId = items[position].id, showHeader = false)
            return SessionListFragment.newInstance(config)
        }

        override fun getCount() = items.size

        /**
         * Runs the raw dateLabel through DateFormatter for the tab text.
         */
        override fun getPageTitle(position: Int) = DateFormatter.format(activity, items[position].dateLabel)
    }

    internal class SearchExpandListener : MenuItem.OnActionExpandListener {
        /**
         * Returning false blocks inline expansion, so selecting search goes through
         * onOptionsItemSelected and opens the overlay.
         */
        override fun onMenuItemActionExpand(item: MenuItem?) = false
        override fun onMenuItemActionCollapse(item: MenuItem?) = false
    }
}
