/*
 * Shows a tabbed pager of planner lists chosen by the "PlannerScreen" app setting, plus a floating
 * action button that opens the new-appointment overlay. The inner adapter splits that setting on
 * "|" and builds an appointment session list for each "Itin" token and a favorites-only exhibitor
 * list for each "Exh" token, keeping titles and fragments in parallel lists. onViewCreated
 * installs the adapter, adds the button and shows it only while the selected page's title equals
 * the itinerary header. Each page change re-checks the button and logs an analytics load event.
 * Tabs are wired only when there is more than one page.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor.ExhibitorListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.SessionListFragment
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.TextHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity.OverlayActivityBuilder
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.runWhenReady
import a2z.Mobile.BaseMultiEvent.utils.v2.withArguments
import a2z.Mobile.Event2410.R

import android.content.res.ColorStateList
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PlannerFragment : Fragment() {

    /**
     * Theme color is read once, when the fragment is constructed, and is used as the button's
     * tint.
     */
    private val fabColor = Inject.container.themeColor
    private val tracker = Inject.container.a2zAnalytics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager makes the page fragments children of this fragment rather than of
        // the activity.
        val pagerAdapter = PlannerPagerAdapter(childFragmentManager)
        view!!.findViewById<ViewPager>(ViewIds.viewPager).adapter = pagerAdapter

        // The button layout is attached straight into the root view, so the root must be a
        // ViewGroup or this cast throws.
        LayoutInflater.from(activity).inflate(R.layout.component_floating_action_button, view as ViewGroup, true)
        (view!!.findViewById<FloatingActionButton>(ViewIds.fab)).backgroundTintList = ColorStateList.valueOf(fabColor)
        view!!.findViewById<FloatingActionButton>(ViewIds.fab).setOnClickListener { openNewAppointment() }
        // The same message is used as the "Itin" header, so the button starts visible only on the
        // appointment list. For example, the setting "Itin|Exh" opens on page 0, whose title
        // matches, so the button is shown.
        if (pagerAdapter.getPageTitle(view!!.findViewById<ViewPager>(ViewIds.viewPager).currentItem) == getMessage(6196)) {
            view!!.findViewById<FloatingActionButton>(ViewIds.fab).show()
        } else {
            view!!.findViewById<FloatingActionButton>(ViewIds.fab).hide()
        }
        view!!.findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only page selection is handled. Each switch toggles the button, and the logged
            // category is the page switched to, with the other page as referrer.
            override fun onPageSelected(position: Int) {
                if (pagerAdapter.getPageTitle(position) == getMessage(6196)) {

                    view!!.findViewById<FloatingActionButton>(ViewIds.fab).show()
                    tracker.trackEvent(AnalyticsEvent2.newBuilder()
                            .setActivity("Load")
                            .setCategory("MyItinerary")
                            .setCurrentPage("MyItinerary")
                            .setReferrer("MyExhibitors")
                            .build())
                } else {
                    view!!.findViewById<FloatingActionButton>(ViewIds.fab).hide()
                    tracker.trackEvent(AnalyticsEvent2.newBuilder()
                            .setActivity("Load").
                                    setCategory("MyExhibitors").
                                    setCurrentPage("MyExhibitors").
                                    setReferrer("MyItinerary")
                            .build())
                }
            }
        })

        // A tab strip for a single page adds nothing, so in that case the lone page title goes to
        // the action bar instead.
        if (pagerAdapter.count > 1) {
            view!!.findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(view!!.findViewById<ViewPager>(ViewIds.viewPager))
            view!!.findViewById<TabLayout>(ViewIds.tabLayout).setBackgroundColor(Inject.container.themeColor)
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.title = pagerAdapter.getPageTitle(0)
            runWhenReady(view!!.findViewById(ViewIds.tabLayout)) {
                false
            }
        }
    }

    /**
     * Invoked from the button. The fragment must be attached, because activity!! throws otherwise.
     */
    private fun openNewAppointment() {
        startActivity(
                // 13: overlay screen for a new appointment
                OverlayActivityBuilder(13)
                        .setTitle(getString(R.string.new_appointment))
                        .createIntent(activity!!)
        )
    }

    /**
     * Builds every page once, at construction, so later changes to the setting are not seen until
     * a new adapter is created.
     */
    inner class PlannerPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val appSettingsManager = Inject.container.appSettings

        private val fragments: List<Fragment>
        private val titles: List<String>

        /**
         * Token order fixes page order. For example, "Exh|Itin" puts exhibitors at position 0 and
         * the itinerary at 1. Unknown tokens are skipped, and a repeated token adds a second page
         * of the same kind.
         */
        init {
            val plannerScreen = appSettingsManager.getSetting("PlannerScreen")
            val screens = plannerScreen.split("|")
            val tempFrags = arrayListOf<Fragment>()
            val tempHeaders = arrayListOf<String>()
            screens.forEach {
                when (it) {
                    "Itin" -> {
                        // Each header is added together with its fragment, so titles[i] always
                        // labels fragments[i].
                        tempHeaders.add(getMessage(6196))

                        val config = SessionListFragment.Config(
                                isAppointments = true,
                                emptyStateTitle = getMessage(6540),
                                emptyStateMessage = getMessage(6542),
                                emptyStateImageIcon = TextHelper.toFaIcon(getMessage(6541))
                        )

                        // The config travels in the fragment's arguments, through withArguments.
                        tempFrags.add(SessionListFragment().withArguments(config))
                    }
                    "Exh" -> {
                        tempHeaders.add(getMessage(6195))

                        val config = ExhibitorListFragment.Config(
                                favoritesOnly = true,
                                emptyStateTitle = getMessage(6543),
                                emptyStateMessage = getMessage(6545),
                                emptyStateImageIconic = TextHelper.toFaIcon(getMessage(6544))
                        )

                        tempFrags.add(ExhibitorListFragment().withArguments(config))
                    }
                }
            }
            fragments = tempFrags
            titles = tempHeaders
        }

        /**
         * FragmentPagerAdapter asks for this only when it has no fragment for the position, and
         * the same prebuilt instance is returned every time.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

}
