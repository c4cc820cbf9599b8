package a2z.Mobile.BaseMultiEvent.rewrite

import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Steps shared by the screen tests: the drawer's intents, waiting on the app, reading lists. */
object Screens {

    /**
     * Syncs and opens the event as [StandInEvent.open] does, with its last sync forgotten before and
     * after: the app's singletons outlive a test, and a remembered sync would keep one test's
     * database for the next.
     */
    fun open(event: StandInEvent, eventId: String): Intent {
        val forget = { PreferencesHelper.getInstance(StandInEvent.app()).remove2(eventId, "lastSync").commit() }
        forget()
        return event.open(eventId).also { forget() }
    }

    /** The intent the drawer builds for the event's navigation item of this type. */
    fun drawerIntent(type: String): Intent {
        val navigation = NavigationManager.getInstance().navigations.values.first { it.type == type }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        return NavigationIntents.launchNavigation(host, navigation)
    }

    /** Runs the main looper until the condition holds (background work runs on real threads). */
    fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
        }
    }

    /** The next activity the app started (permission requests passed over), waiting for it. */
    fun nextStarted(what: String, seconds: Int = 10): Intent {
        var next: Intent? = null
        waitFor(what, seconds) {
            do {
                next = shadowOf(StandInEvent.app()).nextStartedActivity
            } while (next?.action == "android.content.pm.action.REQUEST_PERMISSIONS")
            next != null
        }
        return next!!
    }

    /** Lays the list out and gives the text of the view [id] in each shown row. */
    fun rowTexts(list: RecyclerView, id: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }
}
