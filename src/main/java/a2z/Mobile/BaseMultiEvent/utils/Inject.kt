/*
 * Acts as a single lookup point for app-wide services. One lazily created Inject answers for every
 * alias in the companion. Each instance property hands back another singleton or recomputes its
 * value on every read, so nothing is cached here. Several properties chain: eventId comes from
 * localStorage, eventPrefs and eventBriteQuery are keyed by that id, and sessionId and userKey
 * read from eventPrefs. Changing the current event in LocalStorage therefore redirects later reads
 * to that event's preferences, database and session id, while values fetched earlier keep the old
 * event's data.
 */
package a2z.Mobile.BaseMultiEvent.utils

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.BoothRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.ContactRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.SessionRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.EventRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.UserRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.LocalStorage
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.squareup.picasso.Picasso
import java.io.IOException

class Inject {

    companion object {
        /**
         * The default lazy delegate is synchronized, so the first access from any thread creates
         * the one instance and every later read returns it.
         */
        @JvmStatic
        val ion: Inject by lazy { Inject() }

        // The other names callers reach the one Inject by
        @JvmStatic
        fun get(): Inject = ion

        @JvmStatic
        fun getInstance(): Inject = ion

        /**
         * Without the JvmName, this getter would compile to getInstance() and clash with the
         * function above, so Java callers see instance() instead.
         */
        @get:JvmName("instance")
        val instance: Inject
            get() = ion

        fun getContainer(): Inject = ion

        /**
         * This is renamed for the same reason, so it does not clash with getContainer().
         */
        @get:JvmName("container")
        val container: Inject
            get() = ion

        fun getAppContainer(): Inject = ion

        fun component(): Inject = ion

        val inject: Inject
            get() = ion

        val cachedInstance: Inject
            get() = ion
    }

    val baseUrl: String
        get() = "https://s31.expo-host.example/expoService/expoService.svc/"

    val appContext: Context
        get() = A2zApplication.getInstance().applicationContext

    val context: Context
        get() = appContext

    fun provideAppContext(): Context = appContext

    val appSettings: AppSettingsManager
        get() = AppSettingsManager.getInstance()

    fun provideAppSettingsManager(): AppSettingsManager = appSettings

    val sqLiteManager: DatabaseManager
        get() = DatabaseManager.getInstance()

    fun getExpoService(): A2ZExpoService = A2zApplication.getInstance().expoService

    val loginRepository: ContactRepository
        get() = ContactRepository.getInstance()

    val boothRepository: BoothRepository
        get() = BoothRepository.getInstance()

    val sessionRepository: SessionRepository
        get() = SessionRepository.getInstance()

    val eventPrefs: SharedPreferences
        get() = PreferencesHelper.getInstance(appContext).getPreferences(eventId)

    val eventId: String
        get() = localStorage.currentEventId.toString()

    val externalEventId: Int
        get() = appSettings.getSetting("ExternalEventId").toInt()

    /**
     * This opens the database named by the current event id on every read and may throw
     * IOException, which the Throws annotation makes Java callers handle.
     */
    @get:Throws(IOException::class)
    val eventBriteQuery: com.squareup.sqlbrite2.BriteDatabase
        get() = sqLiteManager.openDatabase(eventId)

    /**
     * This falls back to an empty string when no session id is stored in the current event's
     * preferences, and userKey returns the same value.
     */
    val sessionId: String
        get() = eventPrefs.getString("session_id", "")

    val userKey: String
        get() = sessionId

    val themeColor: Int
        get() = appSettings.getColor("ThemeColor")

    val googleAnalytics: GoogleAnalyticsTracker
        get() = GoogleAnalyticsTracker.getInstance()

    val a2zAnalytics: AnalyticsManager
        get() = AnalyticsManager.getInstance(appContext)

    val analytics: AnalyticsManager
        get() = a2zAnalytics

    val analyticsManager: AnalyticsManager
        get() = a2zAnalytics

    val picasso: Picasso
        get() = Picasso.with(appContext)

    val localStorage: LocalStorage
        get() = LocalStorage.INSTANCE

    /**
     * This reads the platform ANDROID_ID secure setting through the application context's content
     * resolver.
     */
    val androidId: String
        get() = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)

    val userRepository: UserRepository
        get() = UserRepository.INSTANCE

    val eventRepository: EventRepository
        get() = EventRepository.INSTANCE
}
