package a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.BackPressHandler
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.createFragment
import a2z.Mobile.Event2410.R
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.view.MenuItem
import android.view.View

// Shows one fragment, picked by its type, in the drawer screen; the drawer twin of OverlayActivity
class FragmentDrawerActivity : AbsDrawerActivity() {

    companion object {
        const val KEY_APPBAR_SCROLLABLE = "key_appbar_scrollable"
        const val DRAWER_FRAG_TAG = "drawer_frag_tag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title comes from the navigation item (set by the base); without one, from the extra
        intent.getStringExtra(OverlayActivity.KEY_TITLE)?.let { setActionBarTitle(it) }

        // Screens such as login keep the toolbar in place instead of scrolling it away
        if (!intent.getBooleanExtra(KEY_APPBAR_SCROLLABLE, true)) {
            (parentToolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
        }

        // The fragment lives in the drawer layout's scrolling holder, as in SettingsActivity
        findViewById<View>(R.id.parent_nested_scroll).visibility = View.VISIBLE
        if (supportFragmentManager.findFragmentByTag(DRAWER_FRAG_TAG) == null) {
            val fragmentType = intent.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentHolder, createFragment(fragmentType, intent), DRAWER_FRAG_TAG)
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(DRAWER_FRAG_TAG)
        return (fragment?.onOptionsItemSelected(item) ?: false) || super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(DRAWER_FRAG_TAG)
        if (fragment !is BackPressHandler || !fragment.handleBackPress()) {
            super.onBackPressed()
        }
    }
}
