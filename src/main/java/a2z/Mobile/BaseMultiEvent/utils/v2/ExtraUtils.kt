package a2z.Mobile.BaseMultiEvent.utils.v2

import android.app.Activity

object ExtraUtils {

    /** The intent extra stored under [key], or null when the activity was started without it. */
    @JvmStatic
    fun getExtra(activity: Activity, key: String): Any? = activity.intent?.extras?.get(key)
}
