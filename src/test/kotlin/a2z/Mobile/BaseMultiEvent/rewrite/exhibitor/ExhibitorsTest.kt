/*
 * Walks the exhibitor screens of event 2410 as a user would. Activities are started through
 * AppStart, views are found by their shown text and tapped, and results are read from the next
 * started intent, the view tree or the server's expo plan for contact 1001. A row is found by
 * climbing from a text view to the nearest ancestor that holds the wanted control. The tall screen
 * qualifier lets the lists lay out more rows at once, since a RecyclerView only makes views for
 * rows that fit.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity
import a2z.Mobile.Event2410.R
import android.support.design.widget.TabLayout
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.widget.CheckBox
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.DiffListAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor.ExhibitorListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity
import android.content.Intent
import android.os.Parcelable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The exhibitors from the drawer: the tabs, the list with its star (expo plan), a profile with its map, note and meeting request. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ExhibitorsTest {
    @get:Rule
    val event = StandInEvent()

    @Test
    fun exhibitorTabsStarAndProfile() {
        val home = AppStart.home(event)
        // Signed in first, so the star below reaches the server's expo plan straight away.
        assertNull(event.signIn("ana.lopez@attendee.example", "harbor2026"))
        val drawer = AppStart.start<FragmentDrawerActivity>(home)
        val list = AppStart.start<FragmentDrawerActivity>(AppStart.tapDrawer(drawer, "Exhibitors"))
        val root = list.window.decorView
        assertTrue(AppStart.until { AppStart.textView(root, "Northwind Freight") != null })
        val tabs = list.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Exhibitors", "Product Categories"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(AppStart.texts(root).containsAll(listOf("Booth A101", "Software and Services")))

        // Climbs from a shown name to the first ancestor that contains a star button, which is
        // that name's row; the !! fails the test if the name isn't on screen.
        val row = { name: String -> AppStart.ancestor(AppStart.textView(root, name)!!) { it.findViewById<View>(R.id.starBtn) != null } }
        AppStart.pass(1100)
        row("Northwind Freight").findViewById<View>(R.id.starBtn).performClick()
        // The star adds booth 24101 to the expo plan kept for event 2410 and contact 1001.
        assertTrue(AppStart.until { 24101 in event.server.expoPlan(2410, 1001) })

        row("Northwind Freight").performClick()
        val intent = AppStart.nextStarted(list)
        assertEquals(ExhibitorProfileActivity::class.java.name, intent.component!!.className)
        // The row tap opens the profile with boothid 24101, the same booth the star stored.
        assertEquals(24101, intent.getIntExtra("boothid", 0))
        val profile = AppStart.start<ExhibitorProfileActivity>(intent)
        assertTrue(AppStart.until { AppStart.textView(profile.window.decorView, "Booth A101") != null })

        // Each of the three profile actions starts a screen: the calendar opens fragment type 13
        // with a config that names the exhibitor, the map opens MapActivity and the notes open
        // NoteActivity.
        profile.findViewById<View>(R.id.calendar_sv).performClick()
        val meeting = AppStart.nextStarted(profile)
        assertEquals(13, meeting.getIntExtra("key_fragment_type", -1))
        assertTrue(meeting.getParcelableExtra<Parcelable>("config").toString().contains("Northwind Freight"))
        profile.findViewById<View>(R.id.map_it_sv).performClick()
        assertEquals(MapActivity::class.java.name, AppStart.nextStarted(profile).component!!.className)
        profile.findViewById<View>(R.id.notes_sv).performClick()
        assertEquals(NoteActivity::class.java.name, AppStart.nextStarted(profile).component!!.className)
    }

    private fun exhibitors(): FragmentDrawerActivity {
        val drawer = AppStart.start<FragmentDrawerActivity>(AppStart.home(event))
        val list = AppStart.start<FragmentDrawerActivity>(AppStart.tapDrawer(drawer, "Exhibitors"))
        assertTrue(AppStart.until { AppStart.textView(list.window.decorView, "Northwind Freight") != null })
        return list
    }

    @Test
    fun searchNarrowsTheListAndShowsTheEmptyState() {
        val list = exhibitors()
        val root = list.window.decorView
        val item = AppStart.find(root, Toolbar::class.java)!!.menu.findItem(R.id.action_search)
        item.expandActionView()
        val search = item.actionView as SearchView
        // The one exhibitor left for rfid doesn't have the word in its name, so the search matches
        // more than names; exactly one item remains.
        search.setQuery("rfid", false)
        assertTrue(AppStart.until { AppStart.textView(root, "Northwind Freight") == null })
        assertNotNull(AppStart.textView(root, "Keystone Labels"))
        assertEquals(1, AppStart.list(root)!!.adapter!!.itemCount)

        // nothing matches: the one row left is the list's empty placeholder
        search.setQuery("no such exhibitor", false)
        assertTrue(AppStart.until { AppStart.textView(root, "Keystone Labels") == null })
        val adapter = AppStart.list(root)!!.adapter!!
        assertEquals(listOf(DiffListAdapter.VIEW_TYPE_PLACEHOLDER), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }

    @Test
    fun visitedCheckboxInThePlannerKeptAfterReload() {
        val drawer = AppStart.start<FragmentDrawerActivity>(AppStart.home(event))
        // The favorite is set through the repository rather than the star, so the planner's second
        // tab lists booth 24103.
        Inject.get().userRepository.updateFavoritedExhibitor(24103, true)
        val plannerIntent = AppStart.tapDrawer(drawer, "My Planner")
        val planner = AppStart.start<FragmentDrawerActivity>(plannerIntent)
        planner.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val box = { root: View -> AppStart.ancestor(AppStart.textView(root, "Crateworks Packaging")!!) { it.findViewById<View>(R.id.visitedCheckbox) != null }.findViewById<CheckBox>(R.id.visitedCheckbox) }
        assertTrue(AppStart.until { AppStart.textView(planner.window.decorView, "Crateworks Packaging") != null })
        assertEquals(View.VISIBLE, box(planner.window.decorView).visibility)
        // Checking the box makes 24103 the only visited exhibitor of the current user.
        box(planner.window.decorView).performClick()
        assertEquals(setOf(24103), Inject.get().userRepository.getCurrentUser().visitedExhibitors)

        // Reopened from the same planner intent, the box must come back checked, so the visited
        // state outlives the screen.
        val again = AppStart.start<FragmentDrawerActivity>(plannerIntent)
        again.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(AppStart.until { AppStart.textView(again.window.decorView, "Crateworks Packaging") != null })
        assertTrue(box(again.window.decorView).isChecked)
    }

    @Test
    fun categoryOpensItsExhibitors() {
        val list = exhibitors()
        val root = list.window.decorView
        list.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(AppStart.until { AppStart.textView(root, "Warehouse Equipment") != null })
        AppStart.pass(1100)
        // Tapping the category shows its subcategories; tapping the subcategory opens
        // OverlayActivity with fragment type 2 and subProdCatId 203.
        AppStart.ancestor(AppStart.textView(root, "Warehouse Equipment")!!) { it.isClickable }.performClick()
        assertTrue(AppStart.until { AppStart.textView(root, "Packaging") != null })
        AppStart.ancestor(AppStart.textView(root, "Packaging")!!) { it.isClickable }.performClick()

        val intent = AppStart.nextStarted(list)
        assertEquals(2, intent.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1))
        assertEquals(203, intent.getParcelableExtra<ExhibitorListFragment.Config>("config").subProdCatId)
        val category = AppStart.start<OverlayActivity>(intent)
        val shown = category.window.decorView
        // That subcategory lists two of the exhibitors and leaves out booth 24101's.
        assertTrue(AppStart.until { AppStart.textView(shown, "Keystone Labels") != null })
        assertNotNull(AppStart.textView(shown, "Crateworks Packaging"))
        assertNull(AppStart.textView(shown, "Northwind Freight"))
    }

    @Test
    fun profileShowsContactsAndTracksTheirTaps() {
        val home = AppStart.start<FragmentDrawerActivity>(AppStart.home(event))
        // An ebooth link with boothid 24102 is routed into an intent for ExhibitorProfileActivity,
        // so the profile opens without the list.
        val link = a2z.Mobile.BaseMultiEvent.utils.NavigationIntents.routeUrl("event2410://ebooth?boothid=24102", home, false, null)
        val profile = AppStart.start<ExhibitorProfileActivity>(link)
        val root = profile.window.decorView
        assertTrue(AppStart.until { AppStart.textView(root, "info@bluewater.example") != null })
        assertTrue(AppStart.texts(root).containsAll(listOf("555-0101", "https://www.bluewater.example")))
        profile.findViewById<View>(R.id.company_email).performClick()
        // A tap on the e-mail view is tracked on the server as SendEmail.
        assertTrue(AppStart.until { event.server.trackedEvents().any { it.containsValue("SendEmail") } })
        // a tap on the linked address or site hands it on to mail or the browser
        for ((id, uri) in listOf(R.id.company_email to "mailto:info@bluewater.example", R.id.company_website to "https://www.bluewater.example")) {
            // Each view's text holds exactly one ClickableSpan; calling it starts ACTION_VIEW with
            // the mailto or web address as its data.
            val view = profile.findViewById<TextView>(id)
            (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).single().onClick(view)
            val opened = shadowOf(profile).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(uri, opened.dataString)
        }
    }

    /** Stars changed while signed out are kept on the device, each booth's last change (a removal too) sent at sign-in. */
    @Test
    fun starsChangedSignedOutAreSentAtSignIn() {
        val list = exhibitors()
        val root = list.window.decorView
        val star = { name: String -> AppStart.ancestor(AppStart.textView(root, name)!!) { it.findViewById<View>(R.id.starBtn) != null }.findViewById<View>(R.id.starBtn) }
        AppStart.pass(1100)
        // Signed out, the taps leave the server plan at 24103 and 24105. Booth 24101 is starred
        // once, and the booth the planner test favorites as 24103 is tapped twice, with an idle
        // after each tap, ending as a removal. After sign-in 24101 is added, 24103 removed and
        // 24105 kept, giving 24101 and 24105 on both the server and the user.
        star("Northwind Freight").performClick()
        star("Crateworks Packaging").performClick()
        AppStart.idle()
        star("Crateworks Packaging").performClick()
        AppStart.idle()
        assertEquals(setOf(24103, 24105), event.server.expoPlan(2410, 1001))

        assertNull(event.signIn("ana.lopez@attendee.example", "harbor2026"))
        assertEquals(setOf(24101, 24105), event.server.expoPlan(2410, 1001))
        assertEquals(setOf(24101, 24105), Inject.get().userRepository.getCurrentUser().favoritedExhibitors)
    }
}
