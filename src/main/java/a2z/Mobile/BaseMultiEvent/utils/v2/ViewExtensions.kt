/*
 * Kotlin shorthands for view, LiveData, Deferred and fragment tasks. Most forward straight to
 * ViewUtils, so their behaviour is defined there, and several names are aliases of one call. Every
 * LiveData form skips null values, both Deferred forms wait in a GlobalScope coroutine, and the
 * text helpers match ignoring case.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import kotlinx.coroutines.Deferred
import kotlin.coroutines.CoroutineContext

fun ViewPager.addPageSelectedListener(action: (Int) -> Unit) = ViewUtils.addOnPageSelectedListener(this, action)

/**
 * Inserts item just before the iterator's cursor, so the following next() is unaffected and
 * previous() returns item.
 */
fun <T> addTo(iterator: MutableListIterator<T>, item: T) = iterator.add(item)

/**
 * This and the five LiveData forms after it all call the same ViewUtils.observe, so action never
 * sees a null value under any of the names.
 */
fun <T> LiveData<T>.bindTo(owner: LifecycleOwner, action: (T) -> Unit) = ViewUtils.observe(this, owner, action)

fun <T> LiveData<T>.observe(owner: LifecycleOwner, action: (T) -> Unit) = ViewUtils.observe(this, owner, action)

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, action: (T) -> Unit) = ViewUtils.observe(this, owner, action)

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, action: (T) -> Unit) = ViewUtils.observe(this, owner, action)

fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, action: (T) -> Unit) = ViewUtils.observe(this, owner, action)

fun <T> LiveData<T>.subscribe(owner: LifecycleOwner, action: (T) -> Unit) = ViewUtils.observe(this, owner, action)

fun <T> Deferred<T>.collect(context: CoroutineContext, action: (T) -> Unit) = ViewUtils.observe(this, context, action)

fun <T> Deferred<T>.onComplete(context: CoroutineContext, action: (T) -> Unit) = ViewUtils.observe(this, context, action)

fun Int.colorCompat(context: Context?): Int = getColorCompat(this, context)

/**
 * A null receiver gives false; an empty query gives true for any non-null text, as
 * "abc".contains("") is true.
 */
fun String?.containsIgnoreCase(query: String): Boolean = ViewUtils.contains(this, query)

fun search(text: String?, query: String): Boolean = ViewUtils.contains(text, query)

fun <T> Fragment.getArgument(key: String): T? = ViewUtils.getArgument(this, key)

fun <F : Fragment> F.withArguments(config: Parcelable): F {
    // Replaces any existing arguments; the config can be read back with getArgument("config").
    arguments = Bundle().apply { putParcelable("config", config) }
    return this
}

fun localizedString(messageId: Int): String = getMessage(messageId)

/** Runs [action] just before [view] is first drawn; its result is returned from onPreDraw. */
fun runWhenReady(view: View, action: () -> Boolean) {
    view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removed before action runs, so action runs only for the first pre-draw; action
            // returning false cancels that drawing pass.
            view.viewTreeObserver.removeOnPreDrawListener(this)
            return action()
        }
    })
}

fun TextView.setDisplayText(text: String?) = ViewUtils.setText(this, text)

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The predicate is evaluated once, now; later changes to what it reads do not update the
 * visibility.
 */
fun View.setVisibleIf(predicate: () -> Boolean) = ViewUtils.setVisibleWhen(this, predicate)

fun View.setVisibleWhen(predicate: () -> Boolean) = ViewUtils.setVisibleWhen(this, predicate)

fun showError(fragment: Fragment, message: String) = ViewUtils.showError(fragment, message)

fun showMessage(fragment: Fragment, message: String) {
    // Does nothing while the fragment has no activity.
    fragment.activity?.let { ViewUtils.showMessage(it, message) }
}
