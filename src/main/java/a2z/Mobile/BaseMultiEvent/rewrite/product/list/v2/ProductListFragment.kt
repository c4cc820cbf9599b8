/*
 * Shows products in tabs: page 0 holds every product and each later page one product type from
 * ProductTypeListViewModel, so any position above 0 maps to productTypes[position - 1]. The tab
 * list, the page count and the analytics page names all derive from that one productTypes list,
 * which is replaced whenever the view model posts a new one. selectedPage is shared by the page
 * listener, trackLoad and the adapter's getItem, so only the selected page's grid adds the search
 * menu, including pages the pager creates later.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils
import a2z.Mobile.BaseMultiEvent.utils.v2.findSwitcherFragment
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Products by product type: the first tab holds all products, then one tab per product type, each
 * a [ProductGridFragment]. Only the selected page contributes to the options menu.
 */
class ProductListFragment : Fragment() {
    private val analytics = Inject.get().a2zAnalytics
    private lateinit var viewModel: ProductTypeListViewModel
    private var productTypes: List<ProductTypeItem> = emptyList()
    /**
     * Page whose grid may add an options menu; getItem reads it when it creates a page.
     */
    private var selectedPage = 0

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tab_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewPager = view.findViewById<ViewPager>(ViewIds.viewPager)
        val tabLayout = view.findViewById<TabLayout>(ViewIds.tabLayout)
        val pagerAdapter = TabPagerAdapter(childFragmentManager)
        // Seeds the selection from the pager, so the first page created gets the menu and the
        // first load event is tracked.
        selectedPage = viewPager.currentItem

        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.setBackgroundColor(Inject.get().themeColor)

        ViewUtils.addOnPageSelectedListener(viewPager) { position ->
            selectedPage = position
            // Pages not created yet give null and are skipped; getItem sets their flag when they
            // are created.
            for (index in 0 until pagerAdapter.count) {
                findSwitcherFragment(viewPager.id, childFragmentManager, index)
                        ?.setHasOptionsMenu(index == position)
            }
            // Rebuilds the menu, so only the newly selected page's search menu shows.
            activity?.invalidateOptionsMenu()
            trackLoad(position)
        }

        viewModel = ViewModelProviders.of(this).get(ProductTypeListViewModel::class.java)
        ViewUtils.observe(viewModel.productTypes, this) {
            productTypes = it
            // With no product types only the all-products page exists, so a tab bar would be
            // pointless.
            tabLayout.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            // The page count goes from 1 to types + 1, and the new titles show.
            pagerAdapter.notifyDataSetChanged()
        }

        trackLoad(selectedPage)
    }

    private fun trackLoad(position: Int) {
        // Page 0 is plain "ProductList"; for position 2 the id of productTypes[1] is appended as
        // ProductTypeID.
        val currentPage = if (position == 0) {
            "ProductList"
        } else {
            AnalyticsEvent2.appendQueryParam("ProductList", "ProductTypeID", productTypes[position - 1].id)
        }
        val eventBuilder = AnalyticsEvent2.newBuilder()
                .setActivity("Load")
                .setCategory("ProductList")
                .setCurrentPage(currentPage)
        // The referrer is set only when the argument is present.
        ViewUtils.getArgument<String>(this, "referrer")?.let { eventBuilder.setReferrer(it) }
        analytics.trackEvent(eventBuilder.build())
    }

    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Page 0 gets no arguments, so its grid loads all products.
            return ProductGridFragment().apply {
                if (position > 0) {
                    arguments = Bundle().apply {
                        putInt("producttypeid", productTypes[position - 1].id)
                    }
                }
                setHasOptionsMenu(position == selectedPage)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                // Page 0's title is a message looked up by number; the other pages use their
                // type's name.
                0 -> getMessage(6227)
                else -> productTypes[position - 1].name
            }
        }

        override fun getCount(): Int {
            // The extra page is the all-products page.
            return productTypes.size + 1
        }
    }
}
