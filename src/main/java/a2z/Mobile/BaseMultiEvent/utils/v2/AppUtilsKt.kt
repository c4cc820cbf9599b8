/*
 * Application-wide helper functions for starting activities, reading messages, resources and
 * colors, and building screens. Most helpers reach the app through the Inject.ion container or
 * A2zApplication's static state, so they depend on that state being available when called.
 * createFragment and getTabIndex share one numeric screen-id scheme: getTabIndex turns a screen
 * name into an id, and createFragment turns that id into a new fragment carrying the intent
 * extras.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.ExhibitorListTabFragment
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor.ExhibitorListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.login.v2.LoggedInFragment
import a2z.Mobile.BaseMultiEvent.rewrite.login.v2.LoginFragment
import a2z.Mobile.BaseMultiEvent.rewrite.map.list.MapListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.other.NativeContentFragment
import a2z.Mobile.BaseMultiEvent.rewrite.other.SimpleFragment
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebContentFragment
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebviewFragment
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list.PressReleaseListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2.ProductGridFragment
import a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2.ProductListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.buzz.list.BuzzListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.planner.AppointmentDetailFragment
import a2z.Mobile.BaseMultiEvent.rewrite.planner.PlannerFragment
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.SessionDatePagerFragment
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.SessionListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.session.track.SessionTrackFragment
import a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list.ShowSpecialListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.speaker.list.SpeakerListFragment
import a2z.Mobile.BaseMultiEvent.utils.Inject
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import java.net.UnknownHostException

/**
 * Starts the intent from the app's current activity. If no activity can handle it, the
 * ActivityNotFoundException is logged and the call returns normally.
 */
fun startActivitySafely(intent: Intent) {
    try {
        A2zApplication.getCurrentActivity().startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        timber.log.Timber.e(e)
    }
}

/**
 * Looks up a text message by id through the MessageManager built on the application context.
 */
fun getMessage(messageId: Int): String {
    return MessageManager.getInstance(Inject.ion.provideAppContext()).getMessage(messageId)
}

fun isUserLoggedIn(): Boolean {
    return Inject.ion.userRepository.getCurrentUser().isLoggedIn()
}

/**
 * Compares the exact class, so only a plain UnknownHostException maps to message 6055, the same
 * one showGenericError shows. Subclasses fall through to their own message, and a throwable with
 * no message gives an empty string.
 */
fun getErrorMessage(e: Throwable): String {
    if (e.javaClass == UnknownHostException::class.java) {
        return getMessage(6055)
    } else {
        return e.message ?: ""
    }
}

fun isCacheEnabled(): Boolean {
    return A2zApplication.isCacheEnabled()
}

fun getPixelDimension(resId: Int): Int {
    return Inject.ion.provideAppContext().resources.getDimensionPixelSize(resId)
}

fun getStringRes(stringId: Int): String {
    return Inject.ion.provideAppContext().getString(stringId)
}

/**
 * Does nothing when there is no current activity.
 */
fun showGenericError() {
    A2zApplication.getCurrentActivity()?.let {
        ViewUtils.showMessage(it, getMessage(6055))
    }
}

/**
 * Builds the tag that FragmentPagerAdapter gives its pages, so id is the pager's view id and index
 * is the page position.
 */
fun findSwitcherFragment(id: Int, fragmentManager: FragmentManager, index: Int): Fragment? {
    return fragmentManager.findFragmentByTag("android:switcher:$id:$index")
}

/**
 * With a null context the colour cannot be resolved, so white is returned instead.
 */
fun getColorCompat(id: Int, context: Context?): Int {
    return if (context != null) ContextCompat.getColor(context, id) else Color.WHITE
}

/**
 * Ids 0 to 18 each map to a screen, and any other id gives an empty Fragment. Id 0 checks the
 * login state when it is called, so the same id yields LoggedInFragment or LoginFragment depending
 * on the current user.
 */
fun createFragment(id: Int, intent: Intent?): Fragment {
    val fragment = when (id) {
        0 -> {
            if (isUserLoggedIn()) LoggedInFragment() else LoginFragment()
        }
        1 -> {
            ExhibitorListTabFragment()
        }
        2 -> {
            ExhibitorListFragment()
        }
        3 -> {
            ProductListFragment()
        }
        4 -> {
            ProductGridFragment()
        }
        5 -> {
            SessionDatePagerFragment()
        }
        6 -> {
            SessionListFragment()
        }
        7 -> {
            SessionTrackFragment()
        }
        8 -> {
            SpeakerListFragment()
        }
        9 -> {
            ShowSpecialListFragment()
        }
        10 -> {
            PressReleaseListFragment()
        }
        11 -> {
            MapListFragment()
        }
        12 -> {
            PlannerFragment()
        }
        13 -> {
            AppointmentDetailFragment()
        }
        14 -> {
            BuzzListFragment()
        }
        15 -> {
            WebviewFragment()
        }
        16 -> {
            SimpleFragment()
        }
        17 -> {
            WebContentFragment()
        }
        18 -> {
            NativeContentFragment()
        }
        else -> {
            Fragment()
        }
    }
    // A null intent leaves the arguments null.
    fragment.arguments = intent?.extras
    return fragment
}

/**
 * Gives the createFragment id for a screen name. For example, "products" gives 4, which
 * createFragment builds as ProductGridFragment. Matching is case-sensitive, a null name gives -1,
 * and no name maps to 7 or to 13 through 18.
 */
fun getTabIndex(name: String?): Int {
    // -2 marks names that are known but have no index here; anything else gives -1
    return when (name) {
        "login" -> 0
        "exhibitors_productcategory" -> 1
        "exhibitors" -> 2
        "products_producttype" -> 3
        "productlist", "products" -> 4
        "schedule" -> 5
        "sessions" -> 6
        "show_specials" -> 9
        "press_releases" -> 10
        "maps" -> 11
        "planner" -> 12
        "networking" -> -2
        "Session", "session" -> -2
        "qr" -> -2
        "speakers", "speakerlist" -> 8
        "speaker" -> -2
        "track" -> -2
        "product" -> -2
        "showspecial", "showspecials" -> -2
        "exhibitorlist" -> -2
        "pressrelease" -> -2
        "map" -> -2
        "leaderboard" -> -2
        "photobooth", "photoboothgallery" -> -2
        "videogallery", "videos" -> -2
        "nativepage", "ebooth" -> -2
        else -> -1
    }
}
