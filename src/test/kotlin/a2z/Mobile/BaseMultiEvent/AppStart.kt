package a2z.Mobile.BaseMultiEvent

import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents
import a2z.Mobile.Event2410.R
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test steps through the app as a user takes them: the start, the drawer, waiting for the screen. */
object AppStart {

    /** Opens event 2410 as the launch does and waits out its splash: the home intent the app builds. */
    fun home(event: StandInEvent): Intent {
        val splash = start<SplashActivity2>(event.open("2410"))
        return nextStarted(splash)
    }

    /**
     * Syncs and opens the event as [StandInEvent.open] does, with its last sync forgotten before and
     * after: the app's singletons outlive a test, and a remembered sync would keep one test's
     * database for the next.
     */
    fun open(event: StandInEvent, eventId: String): Intent {
        val forget = { PreferencesHelper.getInstance(StandInEvent.app()).remove(eventId, "lastSync").commit() }
        forget()
        return event.open(eventId).also { forget() }
    }

    /** The intent the drawer builds for the event's navigation item of this type. */
    fun drawerIntent(type: String): Intent {
        val navigation = NavigationManager.getInstance().navigations.values.first { it.type == type }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        return NavigationIntents.launchNavigation(host, navigation)
    }

    /** Taps the drawer item titled [title] on [drawer]: the intent the app starts. */
    fun tapDrawer(drawer: Activity, title: String): Intent {
        val menu = drawer.findViewById<NavigationView>(R.id.nav_view).menu
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }
        (drawer as NavigationView.OnNavigationItemSelectedListener).onNavigationItemSelected(item)
        return nextStarted(drawer)
    }

    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(intent: Intent): A {
        val cls = Class.forName(intent.component!!.className) as Class<A>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /** The next activity the app started (waiting out the app's short delays). */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        until { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertNotNull("nothing started from ${activity.javaClass.simpleName}", next)
        return next!!
    }

    /** The next activity the app started (permission requests passed over), waiting for it. */
    fun nextStarted(what: String = "an activity to start", seconds: Int = 30): Intent {
        var next: Intent? = null
        waitFor(what, seconds) {
            do {
                next = shadowOf(StandInEvent.app()).nextStartedActivity
            } while (next?.action == "android.content.pm.action.REQUEST_PERMISSIONS")
            next != null
        }
        return next!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets [millis] pass, on the wall clock and the main looper's. */
    fun pass(millis: Long) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper (its clock too, for delays and animations) until [done] holds or [seconds] pass. */
    fun until(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** As [until], failing the test with [what] when the time is up. */
    fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        if (until(seconds, condition)) return
        idle()
        assertTrue("timed out waiting for $what", condition())
    }

    /** The texts shown in [root]'s views (each visible TextView, depth first). */
    fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> listOf()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> listOf()
    }

    /** The visible TextView under [root] showing [text]. */
    fun textView(root: View, text: String): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView -> root.takeIf { it.text.toString() == text }
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { textView(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** The first view of type [cls] under [root]. */
    fun <V : View> find(root: View, cls: Class<V>): V? = when {
        cls.isInstance(root) -> cls.cast(root)
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), cls) }.firstOrNull()
        else -> null
    }

    /** The nearest view around [view] (itself included) that passes [test]. */
    fun ancestor(view: View, test: (View) -> Boolean): View {
        var v: View = view
        while (!test(v)) v = v.parent as View
        return v
    }

    /** The first RecyclerView under [root] whose adapter has items, laid out. */
    fun list(root: View): RecyclerView? = when (root) {
        is RecyclerView -> root.takeIf { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
        is NavigationView -> null
        is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { list(root.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** The texts of every row of the list, each row bound in a holder of its own (rows off screen too). */
    fun rows(list: RecyclerView): List<String> {
        val adapter = list.adapter ?: return emptyList()
        return (0 until adapter.itemCount).flatMap { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView)
        }
    }

    /** Lays the list out and gives the text of the view [id] in each shown row. */
    fun rowTexts(list: RecyclerView, id: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }
}
