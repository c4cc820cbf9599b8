package a2z.Mobile.BaseMultiEvent.utils.v2

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object ViewUtils {

    /** Shows [message] in a snackbar over the activity's content. */
    @JvmStatic
    fun showMessage(activity: Activity, message: String) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showError(fragment: Fragment, message: String) {
        fragment.activity?.let { showMessage(it, message) }
    }

    @JvmStatic
    fun showToast(fragment: Fragment, message: String) {
        fragment.context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /** The fragment argument stored under [key], or null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getArgument(fragment: Fragment, key: String): T? = fragment.arguments?.get(key) as T?

    /** Calls [action] with each non-null value while [owner] is active. */
    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, action: (T) -> Unit) {
        liveData.observe(owner, Observer<T> { value -> value?.let(action) })
    }

    /** Calls [action] on [context] with the result of [deferred] once it is done. */
    @JvmStatic
    fun <T> observe(deferred: Deferred<T>, context: CoroutineContext, action: (T) -> Unit) {
        GlobalScope.launch(context) { action(deferred.await()) }
    }

    @JvmStatic
    fun <T> consume(deferred: Deferred<T>, context: CoroutineContext, action: (T) -> Unit) =
            observe(deferred, context, action)

    @JvmStatic
    fun contains(text: String?, query: String): Boolean = text?.contains(query, ignoreCase = true) == true

    @JvmStatic
    fun matchesQuery(text: String?, query: String): Boolean = contains(text, query)

    @JvmStatic
    fun addOnPageSelectedListener(viewPager: ViewPager, action: (Int) -> Unit) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                action(position)
            }
        })
    }

    /** Sets [text] on [textView], which is hidden while there is no text to show. */
    @JvmStatic
    fun setText(textView: TextView, text: String?) {
        textView.text = text
        textView.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setVisibleWhen(view: View, predicate: () -> Boolean) {
        view.visibility = if (predicate()) View.VISIBLE else View.GONE
    }
}
