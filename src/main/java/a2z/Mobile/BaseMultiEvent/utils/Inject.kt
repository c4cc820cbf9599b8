package a2z.Mobile.BaseMultiEvent.utils

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.A2zAnalytics
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.A2zGoogleAnalytics
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.BoothRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.LoginRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.SessionRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.SQLiteManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.SharedPreferencesManager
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
        @JvmStatic
        val ion: Inject by lazy { Inject() }
    }

    val baseUrl: String
        get() = "https://s31.expo-host.example/expoService/expoService.svc/"

    val appContext: Context
        get() = A2zApplication.getApp().applicationContext

    val appSettings: AppSettingsManager
        get() = AppSettingsManager.get()

    val sqLiteManager: SQLiteManager
        get() = SQLiteManager.getInstance()

    fun getExpoService(): A2ZExpoService = A2zApplication.getApp().a2zExpoService

    val loginRepository: LoginRepository
        get() = LoginRepository.getInstance()

    val boothRepository: BoothRepository
        get() = BoothRepository.getInstance()

    val sessionRepository: SessionRepository
        get() = SessionRepository.getInstance()

    val eventPrefs: SharedPreferences
        get() = SharedPreferencesManager.getInstance(appContext).getPreferencesForEvent(eventId)

    val eventId: String
        get() = localStorage.getCurrentEventId().toString()

    val externalEventId: Int
        get() = appSettings.getSetting("ExternalEventId").toInt()

    @get:Throws(IOException::class)
    val eventBriteQuery: com.squareup.sqlbrite2.BriteDatabase
        get() = sqLiteManager.openEventBrite(eventId)

    fun getSessionId(): String = eventPrefs.getString("session_id", "")

    val themeColor: Int
        get() = appSettings.getColor("ThemeColor")

    val googleAnalytics: A2zGoogleAnalytics
        get() = A2zGoogleAnalytics.get()

    val a2zAnalytics: A2zAnalytics
        get() = A2zAnalytics.getInstance(appContext)

    val picasso: Picasso
        get() = Picasso.with(appContext)

    val localStorage: LocalStorage
        get() = LocalStorage.INSTANCE

    val androidId: String
        get() = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)

    val userRepository: UserRepository
        get() = UserRepository.INSTANCE

    val eventRepository: EventRepository
        get() = EventRepository.INSTANCE
}
