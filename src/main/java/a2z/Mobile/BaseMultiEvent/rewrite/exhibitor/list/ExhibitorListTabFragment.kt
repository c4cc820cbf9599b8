/*
 * Hosts a two-page tab pager, where page 0 shows the exhibitor list and page 1 the product
 * category list, with tab titles taken from messages 6000 and 6001 and the tab strip tinted with
 * the injected theme color. Each page selection hands the options menu to the selected page,
 * rebuilds the menu and sends a "Load" event to both analytics trackers through updateTabState.
 * updateTabState first reads and then overwrites the shared a2zAnalytics currentPage, so the
 * referrer it reports depends on the page recorded before the call.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor.ExhibitorListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.product_category.ProductCategoryListFragment
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils
import a2z.Mobile.BaseMultiEvent.utils.v2.findSwitcherFragment
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.Event2410.R
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ExhibitorListTabFragment : Fragment() {
  private val analytics = Inject.get().a2zAnalytics
  private val eventTracker: GoogleAnalyticsTracker = Inject.get().googleAnalytics

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_tab_pager, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The first page's load event is sent here directly, before the adapter and the page listener
    // are attached.
    updateTabState(0)

    view!!.findViewById<ViewPager>(ViewIds.viewPager).apply {
      adapter = TabPagerAdapter(childFragmentManager)
    }

    // Only the selected page contributes to the options menu.
    ViewUtils.addOnPageSelectedListener(view!!.findViewById<ViewPager>(ViewIds.viewPager)) { position ->
      findSwitcherFragment(view!!.findViewById<ViewPager>(ViewIds.viewPager).id,
        childFragmentManager, position)?.setHasOptionsMenu(true)
      // position xor 1 turns 0 into 1 and 1 into 0, which gives the other page, so this pairing
      // holds only while getCount stays at 2.
      findSwitcherFragment(view!!.findViewById<ViewPager>(ViewIds.viewPager).id,
        childFragmentManager, position xor 1)?.setHasOptionsMenu(false)
      activity?.invalidateOptionsMenu()
      updateTabState(position)
    }

    view!!.findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(view!!.findViewById<ViewPager>(ViewIds.viewPager))
    view!!.findViewById<TabLayout>(ViewIds.tabLayout).setBackgroundColor(Inject.get().themeColor)
  }

  private fun updateTabState(position: Int) {
    // This is read before currentPage is overwritten below, and it is true when the previous page
    // was already one of these two tabs, meaning the user switched tabs rather than arrived.
    val listEventExists = Inject.get().a2zAnalytics.currentPage == "ExhibitorList" ||
      Inject.get().a2zAnalytics.currentPage == "ProductCategoryList"
    analytics.currentPage = when (position) {
      0 -> "ExhibitorList"
      else -> "ProductCategoryList"
    }
    val eventBuilder = AnalyticsEvent2.newBuilder()
      .setActivity("Load")
      .setCategory(
        when (position) {
          0 -> "ExhibitorList"
          else -> "ProductCategoryList"
        }
      )
      .setCurrentPage(
        when (position) {
          0 -> "ExhibitorList"
          else -> "ProductCategoryList"
        }
      )
    // The "referrer" argument is used only on arrival, and a tab switch reports the other tab as
    // the referrer; for example, selecting position 1 while on page 0 sends referrer
    // "ExhibitorList".
    if (ViewUtils.getArgument<String>(this, "referrer") != null && !listEventExists) {
      eventBuilder.setReferrer(ViewUtils.getArgument(this, "referrer"))
    } else {
      eventBuilder.setReferrer(
        when (position) {
          0 -> "ProductCategoryList"
          else -> "ExhibitorList"
        }
      )
    }
    analytics.trackEvent(eventBuilder.build())
    eventTracker.trackUiAction(
      "",
      when (position) {
        0 -> "EXHIBITOR_LIST"
        else -> "PRODUCTCATEGORYLIST"
      },
      "PRODUCTCATEGORYLIST",
      0,
      0,
      0,
      "EXHIBITOR_LIST"
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
      return when (position) {
        // FragmentPagerAdapter calls this only when the child fragment manager does not already
        // hold the page, and every position other than 0 maps to the category list.
        0 -> ExhibitorListFragment()
        else -> ProductCategoryListFragment()
      }
    }

    override fun getPageTitle(position: Int): CharSequence? {
      return when (position) {
        0 -> getMessage(6000)
        else -> getMessage(6001)
      }
    }

    /**
     * onViewCreated's xor 1 pairing relies on this count of two.
     */
    override fun getCount(): Int {
      return 2
    }
  }
}
