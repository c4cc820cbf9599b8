/*
 * Drives event 2410 from its splash to the FragmentDrawerActivity home. It checks the drawer
 * against the server's Navigation rows, the screen each drawer item and route opens, ad rotation,
 * the buzz badge and the analytics the server tracks. home starts a fresh home for each test, and
 * shownScreen names the screen an activity shows, so the tests compare plain class names.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.activity

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdView
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AdManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2
import a2z.Mobile.BaseMultiEvent.rewrite.multi_event.AppHomeActivity
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.Event2410.R
import android.app.Activity
import android.content.Intent
import android.support.design.widget.NavigationView
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the splash to the event's home: its drawer, the screens the drawer opens, ads, badge, analytics. */
@RunWith(RobolectricTestRunner::class)
class DrawerHomeTest {
    @get:Rule
    val event = StandInEvent()

    /**
     * Syncs through event.open rather than AppStart.open, so lastSync is not cleared before or
     * after the sync.
     */
    private fun home(): FragmentDrawerActivity {
        val splash = AppStart.start<Activity>(event.open("2410"))
        assertTrue(splash is SplashActivity2)
        val home = AppStart.start<Activity>(AppStart.nextStarted())
        return home as FragmentDrawerActivity
    }

    /**
     * An OverlayActivity and the drawer home keep their screen under different fragment tags. When
     * no such fragment is found, the activity's own class name stands for the screen, which is why
     * the expected maps mix fragment and activity names.
     */
    private fun shownScreen(activity: Activity): String {
        val tag = if (activity is OverlayActivity) OverlayActivity.OVERLAY_FRAG_TAG else FragmentDrawerActivity.DRAWER_FRAG_TAG
        val fragment = (activity as? AppCompatActivity)?.supportFragmentManager?.findFragmentByTag(tag)
        return fragment?.javaClass?.simpleName ?: activity.javaClass.simpleName
    }

    @Test
    fun splashOpensTheHomeWithTheDrawerOfTheEventsNavigationRows() {
        val home = home()

        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        // Lists are compared, so the drawer must keep the served rows' order as well as their
        // titles.
        assertEquals(event.server.rows("2410", "Navigation").map { it["Title"] }, titles)
        assertEquals("SessionDatePagerFragment", shownScreen(home))
        assertEquals(AppHomeActivity::class.java.name, AppStart.tapDrawer(home, "All Events").component!!.className)
        // This polls until both screen loads have reached the server. Each event's values are
        // matched as text, so SplashScreen and SessionList may appear in any of its fields.
        AppStart.waitFor("screen loads tracked") {
            val categories = event.server.trackedEvents().map { it.values.toString() }
            categories.any { "SplashScreen" in it } && categories.any { "SessionList" in it }
        }
    }

    @Test
    fun eachDrawerItemOpensTheScreenItsRouteNames() {
        val expected = mapOf(
            "Exhibitors" to "ExhibitorListTabFragment", "Products" to "ProductListFragment",
            "Speakers" to "SpeakerListFragment", "Tracks" to "SessionTrackFragment", "Maps" to "MapListFragment",
            "Press Release" to "PressReleaseListFragment", "Show Specials" to "ShowSpecialListFragment",
            "VideoGallery" to "VideoListActivity", "Buzz" to "BuzzListFragment", "Planner" to "PlannerFragment",
            "Leaderboard" to "SimpleFragment", "MyNotes" to "NoteListActivity", "Login" to "LoginFragment",
            "Content" to "WebviewFragment")
        val home = home()
        val failures = mutableListOf<String>()
        val opened = mutableMapOf<String, String>()
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        for (navigation in NavigationManager.getInstance().navigations.values) {
            // A null url counts as empty. Rows whose url starts with event are passed over here,
            // and event2410 URLs are routed directly further down.
            if (navigation.type !in expected || navigation.url.orEmpty().startsWith("event")) continue
            // Failures, assertion errors included, are collected instead of thrown, so one run
            // reports every broken route.
            try {
                home.onNavigationItemSelected(menu.findItem(navigation.id))
                // Keyed by type, so a later row of the same type replaces the earlier row's
                // screen.
                opened[navigation.type] = shownScreen(AppStart.start<Activity>(AppStart.nextStarted()))
            } catch (e: Throwable) {
                failures += "${navigation.type}: $e"
            }
        }
        // Routes the event's rows do not use: the other fragment types and activities
        val others = mapOf(
            "exhibitorlist?keyword=crate" to "ExhibitorListFragment", "productlist" to "ProductGridFragment",
            "session?keyword=keynote" to "SessionListFragment")
        val anyNavigation = NavigationManager.getInstance().navigations.values.first()
        // Each entry pairs a name with the intent to start: routeUrl for the event2410 URLs,
        // routeNavigation with an empty Intent and id 1 for the other types, and the overlay
        // builder for 13.
        val intents = others.keys.map { it to NavigationIntents.routeUrl("event2410://$it", home, false, anyNavigation) } +
            listOf("Networking" to "WebContentFragment", "NativeContentPage" to "NativeContentFragment",
                "Beacons" to "BeaconListActivity", "PhotoBooth" to "PhotoboothActivity", "QRReader" to "QRScanner",
                "WalkingMap" to "WalkingMapActivity").map {
                it.first to NavigationIntents.routeNavigation(home, it.first, Intent(), "1", null)
            } + listOf("13" to OverlayActivity.OverlayActivityBuilder(13).createIntent(home))
        val expectedOthers = others + mapOf("Networking" to "WebContentFragment", "NativeContentPage" to "NativeContentFragment",
            "Beacons" to "BeaconListActivity", "PhotoBooth" to "PhotoboothActivity", "QRReader" to "QRScanner",
            "WalkingMap" to "WalkingMapActivity", "13" to "AppointmentDetailFragment")
        for ((name, intent) in intents) {
            try {
                // A null intent from routing fails here with a NullPointerException and is
                // reported under its name.
                opened[name] = shownScreen(AppStart.start<Activity>(intent!!))
            } catch (e: Throwable) {
                failures += "$name: $e"
            }
        }
        // Checked before the map, so a failed run shows every route that threw.
        assertEquals(emptyList<String>(), failures)
        assertEquals(expected + expectedOthers, opened)
    }

    @Test
    fun adsOfTheEventRotateOnTheHome() {
        // Syncs first so that AdManager can load the event's ads; home() syncs and opens the event
        // again afterwards.
        event.open("2410")
        AdManager.getInstance().loadAds(A2zApplication.getInstance().photoBoothService)
        AppStart.waitFor("ads loaded") { AdManager.getInstance().ads?.size == 2 }
        val home = home()

        val ad = home.findViewById<AdView>(R.id.parent_ad)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.parent_ad_frame).visibility)
        assertEquals(8000, AdManager.getInstance().rotateTimeMillis)
        assertTrue(ad.isFlipping)
        ad.showNext()
        // With two ads, showNext moves the flipper from index 0 to the second child.
        assertEquals(1, ad.displayedChild)
        AppStart.waitFor("banner ad load tracked") {
            event.server.trackedEvents().any { "BannerAd" in it.values.toString() && "24105" in it.values.toString() }
        }
    }

    @Test
    fun buzzBadgeCountsTheUnreadMessages() {
        // of the event's buzz served by now (3001, 3002; 3003 is scheduled later), 3001 is read
        event.open("2410")
        val storage = Inject.get().localStorage
        // Clears the stored read set and zeroes the last fetch time for the event, so only the
        // markBuzzRead below counts as read.
        storage.setEvent(2410, storage.getEvent(2410).copy(readBuzz = emptySet(), lastBuzzFetch = 0))
        Inject.get().eventRepository.markBuzzRead(2410, 3001)
        val home = home()

        val buzz = NavigationManager.getInstance().buzzNavigation
        val item = home.findViewById<NavigationView>(R.id.nav_view).menu.findItem(buzz.id)
        // Two served messages less one read gives 1. The as? cast keeps the wait polling while the
        // action view is missing or is not a TextView.
        AppStart.waitFor("buzz badge") { (item.actionView as? TextView)?.text?.toString() == "1" }
        assertEquals(View.VISIBLE, item.actionView.visibility)
    }
}
