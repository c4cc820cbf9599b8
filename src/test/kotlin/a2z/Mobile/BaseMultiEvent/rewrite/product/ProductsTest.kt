/*
 * Checks the two product screens reached from the drawer on a tall 360 by 1600 dp screen, finding
 * views by their text rather than by id. The first test opens the products list, clicks the
 * clickable ancestor of a product name and starts ProductDetailActivity from the next started
 * intent. The second opens the all-products grid, narrows it with the toolbar SearchView and
 * checks the product id the tapped card sends.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.product.detail.ProductDetailActivity
import a2z.Mobile.Event2410.R
import android.support.v7.widget.SearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The products from the drawer: the list by type, a product's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ProductsTest {
    /**
     * A new StandInEvent for each test; its server provides the products both screens list.
     */
    @get:Rule
    val event = StandInEvent()

    @Test
    fun productListAndDetail() {
        val home = AppStart.start<FragmentDrawerActivity>(AppStart.home(event))
        val list = AppStart.start<FragmentDrawerActivity>(AppStart.tapDrawer(home, "Products"))
        val root = list.window.decorView
        assertTrue(AppStart.until { AppStart.textView(root, "Ledgerline WMS Cloud") != null })
        // Type headers, other product names and booth labels must all be on screen; containsAll
        // ignores order and extra texts.
        assertTrue(AppStart.texts(root).containsAll(listOf("Sensors and Tags", "Zephyr Count Drone", "Booth B210")))

        AppStart.pass(1100)
        // Clicks the nearest ancestor of the name that has a click listener, which is how the row
        // is reached.
        AppStart.ancestor(AppStart.textView(root, "Ledgerline WMS Cloud")!!) { it.hasOnClickListeners() }.performClick()
        val intent = AppStart.nextStarted(list)
        assertEquals(ProductDetailActivity::class.java.name, intent.component!!.className)
        val detail = AppStart.start<ProductDetailActivity>(intent)
        // The exhibitor and booth are joined with a bullet, U+2022, and the line must match
        // exactly.
        assertTrue(AppStart.until { AppStart.textView(detail.window.decorView, "Ledgerline Software \u2022 Booth A122") != null })
        // The product's type and description are shown on the detail screen.
        assertTrue(AppStart.texts(detail.window.decorView).containsAll(listOf("Software", "Hosted warehouse management.")))
    }

    @Test
    fun productGridFromTheDrawerSearchesAndOpensAProduct() {
        val home = AppStart.start<FragmentDrawerActivity>(AppStart.home(event))
        val grid = AppStart.start<FragmentDrawerActivity>(AppStart.tapDrawer(home, "All Products"))
        val root = grid.window.decorView
        assertTrue(AppStart.until { AppStart.textView(root, "Keystone RFID Tag") != null })
        assertTrue(AppStart.texts(root).containsAll(listOf("RouteView Tracking", "StackSafe Crate 600", "Zephyr Count Drone", "Booth A110")))

        (shadowOf(grid).optionsMenu.findItem(R.id.action_search).actionView as SearchView).setQuery("returnable", false)
        // A product that does not match the query disappearing shows the filter has run before the
        // tap.
        assertTrue(AppStart.until { AppStart.textView(root, "RouteView Tracking") == null })
        AppStart.pass(1100)
        AppStart.ancestor(AppStart.textView(root, "StackSafe Crate 600")!!) { it.hasOnClickListeners() }.performClick()
        // The tapped card passes its product id in the productid extra.
        assertEquals(7002, AppStart.nextStarted(grid).getIntExtra("productid", 0))
    }
}
