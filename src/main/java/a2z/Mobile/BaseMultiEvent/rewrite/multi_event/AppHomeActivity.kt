/*
 * Hosts the multi-event home screen. It binds its views, lists events through a chain of animation
 * adapters, fades the title as the app bar collapses, and passes bottom-tab choices to the
 * presenter. Event lists from the presenter replace the adapter's contents wholesale. Tapping the
 * toolbar opens search with a shared-element transition from the search card. getViewBundle packs
 * the launching URL's query parameters and the selected tab into a Bundle.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent
import a2z.Mobile.Event2410.R

import android.app.ActivityOptions
import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import recyclerflipper.ProgressEmptyRecyclerFlipper

class AppHomeActivity: BaseEventActivity(), MEPEventAdapter.EventClickListener, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.main_coordinator) lateinit var mainCoordinator: CoordinatorLayout
    @BindView(R.id.app_home_toolbar) lateinit var appHomeToolbar: Toolbar
    @BindView(R.id.bottom_navigation) lateinit var bottomNavView: BottomNavigationView
    @BindView(R.id.dummy_search_card) lateinit var dummySearchCard: CardView
    @BindView(R.id.framelayout_title) lateinit var framelayoutTitle: FrameLayout
    @BindView(R.id.meet_app_bar_layout) lateinit var meetAppBarLayout: AppBarLayout
    @BindView(R.id.eventList) lateinit var eventList: RecyclerView
    private lateinit var mProgressEmptyRecyclerFlipper: ProgressEmptyRecyclerFlipper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_home)
        ButterKnife.bind(this)

        setupToolbar(appHomeToolbar)

        initEventList()
        meetAppBarLayout.addOnOffsetChangedListener(this)
        initBottomNavigation()
    }

    private fun initBottomNavigation() {
        bottomNavView.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            // Returning true marks the tapped item as selected. The presenter receives the menu
            // item id, which is also what getViewBundle later reports as current_tab.
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                presenter?.onTabSelected(item.itemId)
                return true
            }
        })
    }

    private fun initEventList() {
        eventList.layoutManager = LinearLayoutManager(this)
        // The header text is passed through, so the adapter shows a header row above the events
        // whenever that string is non-blank and the list is non-empty.
        mepAdapter = MEPEventAdapter(this, getString(R.string.recent_header), true)

        // The flipper receives the unwrapped adapter, while the RecyclerView below gets the
        // outermost animation wrapper.
        mProgressEmptyRecyclerFlipper = ProgressEmptyRecyclerFlipper(
                mainCoordinator, R.id.eventList, R.id.empty, R.id.loading)
        mProgressEmptyRecyclerFlipper.setAdapter(mepAdapter)

        // Items fade in from 25% alpha, and the outer wrapper then scales them up from 92% size.
        // The RecyclerView must be given the outermost wrapper so that both effects apply.
        alphaInAdapter = AlphaInAnimationAdapter(mepAdapter, 0.25f)
        alphaInAdapter.setInterpolator(DecelerateInterpolator())
        scaleInAdapter = ScaleInAnimationAdapter(alphaInAdapter, 0.92f)
        scaleInAdapter.setInterpolator(DecelerateInterpolator())
        eventList.adapter = scaleInAdapter
    }

    fun setTitleText(s: String) {  }
    override fun setLoading(loading: Boolean) {  }
    override fun onIntent(shortcutIntent: Intent) {  }

    /**
     * Both paths replace the whole list and trigger a full rebind in the adapter.
     */
    override fun showEventsForTab(events: List<ChirpeEvent>, offlineMode: Boolean, tab: Int) { mepAdapter.setEvents(events) }
    override fun updateEvents(chirpeEvents: List<ChirpeEvent>) { mepAdapter.setEvents(chirpeEvents) }

    @OnClick(R.id.app_home_toolbar) @JvmName("toolbarClick\$app_premiumRelease") internal fun toolbarClick() { startSearch(dummySearchCard)}
    private fun startSearch(view: View) {
        val searchIntent = Intent(this, EventSearchActivity::class.java)
        // Shared-element transitions exist only from Lollipop on, so older devices just start the
        // search screen. The transition name pairs the search card with a view carrying the same
        // name in the started activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(searchIntent,
                    ActivityOptions.makeSceneTransitionAnimation(
                            this,
                            view,
                            getString(R.string.search_toolbar_transition)).toBundle())
        } else { startActivity(searchIntent) }
    }

    override fun showMessage(message: String) { Snackbar.make(mainCoordinator, message, Snackbar.LENGTH_SHORT).show() }

    private fun setupToolbar(toolbar: Toolbar) { setSupportActionBar(toolbar) }

    override fun onRefresh() { }
    override fun onRetry() { }

    /**
     * verticalOffset runs from 0 when the bar is fully expanded down to -totalScrollRange when it
     * is collapsed, so the ratio goes from 1 to 0. For example, a range of 200 and an offset of
     * -50 give (-50+200)/200 = 0.75 alpha for the title.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange.toFloat()
        val changeRatio: Float = (verticalOffset + totalScrollRange) / totalScrollRange
        framelayoutTitle.apply { alpha = changeRatio }
    }

    override fun getViewBundle(): Bundle {
        val baseMap = Bundle()
        // Each query parameter of the launching intent's data URL becomes a string entry, so ?id=5
        // gives id="5". An intent without data skips this step and yields only current_tab.
        if (!TextUtils.isEmpty(intent.dataString)) {
            UrlQuerySanitizer(intent.dataString).parameterList.forEach { baseMap.putString(it.mParameter, it.mValue) }
        }
        // This is written last, so a URL parameter named current_tab is replaced by the selected
        // tab id.
        baseMap.putInt("current_tab", bottomNavView.selectedItemId)
        return baseMap
    }

}
