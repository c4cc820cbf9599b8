package a2z.Mobile.BaseMultiEvent

import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the tests of the feature jobs share: the drawer's intents, waiting, and reading views. */
object JobsB {
    /** The intent the drawer builds for the event's navigation item of this type. */
    fun drawer(type: String): Intent {
        val nav = NavigationManager.getInstance().navigations.values.first { it.type == type }
        return NavigationIntents.launchNavigation(Robolectric.buildActivity(Activity::class.java).setup().get(), nav)
    }

    /** Idles the main looper until the condition holds (background work runs on real threads). */
    fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not met in ${seconds}s", condition())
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

    /** The texts of the shown TextViews under this view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
