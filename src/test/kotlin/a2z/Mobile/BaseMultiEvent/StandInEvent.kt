package a2z.Mobile.BaseMultiEvent

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.User
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents
import android.app.Application
import android.content.Intent
import android.provider.Settings
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/**
 * Test rule: the stand-in server on a free port with the setting event.server pointing at it, a
 * signed-out user, and events synced and opened the way the launch does it (DataSyncManager,
 * then NavigationIntents.startEvent).
 */
class StandInEvent : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer.start(0)
        System.setProperty("event.server", server.url())
        Settings.Secure.putString(app().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        Inject.get().localStorage.currentEventUser = User(contactId = null)
    }

    override fun after() {
        System.clearProperty("event.server")
        server.stop()
    }

    /** Syncs the event from the stand-in and opens it: the intent of the event's home screen. */
    fun open(eventId: String): Intent {
        DataSyncManager.getInstance(app()).syncEvent(eventId, true).blockingFirst()
        return NavigationIntents.startEvent(app(), eventId)
    }

    /** Signs in to the current event with e-mail and password: null when signed in, else the error text. */
    fun signIn(email: String, password: String): String? = await(Inject.get().userRepository.loginWithEmail(email, password))

    companion object {
        @JvmStatic
        fun app(): Application = RuntimeEnvironment.getApplication()

        /** Waits for a coroutine result of the app. */
        @JvmStatic
        fun <T> await(deferred: Deferred<T>): T = runBlocking { deferred.await() }
    }
}
