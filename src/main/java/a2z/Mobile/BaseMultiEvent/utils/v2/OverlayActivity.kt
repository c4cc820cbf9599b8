/*
 * Hosts one fragment chosen by an integer type and is launched through OverlayActivityBuilder,
 * which puts the type and an optional title and subtitle into the Intent. onCreate reads these
 * back, colours the toolbar with the theme colour, picks a title and subtitle, and places the
 * fragment under OVERLAY_FRAG_TAG. The options menu and back press later use that tag to find the
 * fragment and give it the first chance to handle them.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.Event2410.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem

// Shows one fragment, picked by its type, under a themed toolbar
class OverlayActivity : BaseActivity() {

    class OverlayActivityBuilder(private val fragmentType: Int) {
        private var title: String? = null
        private var subtitle: String? = null

        fun setTitle(title: String): OverlayActivityBuilder {
            this.title = title
            return this
        }

        fun setSubtitle(subtitle: String): OverlayActivityBuilder {
            this.subtitle = subtitle
            return this
        }

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, OverlayActivity::class.java)
            // A missing title or subtitle is left out of the Intent, so onCreate falls back to its
            // defaults.
            if(title != null) intent.putExtra(KEY_TITLE, title)
            if(subtitle != null) intent.putExtra(KEY_SUBTITLE, subtitle)
            intent.putExtra(KEY_FRAGMENT_TYPE, fragmentType)
            return intent
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }

    companion object {
        const val KEY_FRAGMENT_TYPE = "key_fragment_type"
        const val KEY_TITLE = "key_title"
        const val KEY_SUBTITLE = "key_subtitle"
        const val OVERLAY_FRAG_TAG = "overlay_frag_tag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideHomeMenu = true

        setContentView(R.layout.activity_fragment_holder)
        findViewById<Toolbar>(ResourceIds.ViewIds.toolbar).setBackgroundColor(Inject.ion.themeColor)
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.ViewIds.toolbar))
        val fragmentType = ExtraUtils.getExtra(this, KEY_FRAGMENT_TYPE) as Int?
        fragmentType?.let {
            val title = ExtraUtils.getExtra(this, KEY_TITLE) as String?
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setTitle(if (title != null) title else getFragmentTitle(fragmentType))
                val subtitle = intent.getStringExtra(KEY_SUBTITLE)
                // When no subtitle was supplied, the keyword extra is shown instead, or nothing if
                // that is also absent.
                setSubtitle(if(subtitle != null) subtitle else intent.getStringExtra("keyword"))
            }
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentHolder, createFragment(fragmentType, intent), OVERLAY_FRAG_TAG)
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(OVERLAY_FRAG_TAG)
        // The fragment gets the item first, and the activity's default handling runs only if the
        // fragment is missing or returns false.
        return (fragment?.onOptionsItemSelected(item) ?: false) || super.onOptionsItemSelected(item)
    }

    private fun getFragmentTitle(fragmentType: Int) : String {
        // Each listed type maps to a message id looked up through getMessage. Types 1 and 2 share
        // one title, as do types 5 and 6, and any other type gets an empty string.
        return when(fragmentType) {
            0 -> getMessage(6355)
            1 -> getMessage(6354)
            2 -> getMessage(6354)
            3 -> getMessage(6449)
            4 -> getMessage(6227)
            5 -> getMessage(6021)
            6 -> getMessage(6021)
            // The call to first throws NoSuchElementException if no navigation entry has the type
            // Tracks.
            7 -> NavigationManager.getInstance().navigations.values.first { it.type == "Tracks" }.name
            8 -> getMessage(6047)
            9 -> getMessage(6447)
            10 -> getMessage(6368)
            11 -> getMessage(6409)

            else -> ""
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(OVERLAY_FRAG_TAG)
        // The default back behaviour runs unless the fragment implements BackPressHandler and
        // returns true from handleBackPress.
        if(fragment !is BackPressHandler || !fragment.handleBackPress()) {
            super.onBackPressed()
        }
    }
}
