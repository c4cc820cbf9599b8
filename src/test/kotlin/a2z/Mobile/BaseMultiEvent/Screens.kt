package a2z.Mobile.BaseMultiEvent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test support: runs the main looper while the app's background work goes on. */
object Screens {
    /** Idles the main looper until the condition holds (fails after the time is up). */
    @JvmStatic
    fun until(millis: Long = 15_000, what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out waiting for $what", condition())
    }

    /** The next activity the app starts, waiting for it. */
    @JvmStatic
    fun nextStarted(millis: Long = 15_000): Intent {
        var next: Intent? = null
        until(millis, "an activity to start") {
            next = shadowOf(StandInEvent.app()).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** Starts the activity the intent names, as the system would. */
    @JvmStatic
    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }
}
