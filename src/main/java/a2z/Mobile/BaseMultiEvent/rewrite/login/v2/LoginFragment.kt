/*
 * Builds a login screen whose tabs come from the comma-separated LoginType setting, with one input
 * page per login scheme in a view pager. onViewCreated wires the pager, tabs, localized header and
 * footer, and the forgot-password and login buttons, then subscribes to the view model's login
 * result. A login attempt starts from the button or from the input page through onLoginSubmit. It
 * finds the visible input page by its pager tag, validates it, and passes the page's two inputs
 * and login type to the view model. On success an overlay host is finished and a drawer host is
 * sent home; on failure the progress view is hidden and the error is shown.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ProfileItem
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.addPageSelectedListener
import a2z.Mobile.BaseMultiEvent.utils.v2.colorCompat
import a2z.Mobile.BaseMultiEvent.utils.v2.isCacheEnabled
import a2z.Mobile.BaseMultiEvent.utils.v2.localizedString
import a2z.Mobile.BaseMultiEvent.utils.v2.showError
import a2z.Mobile.BaseMultiEvent.utils.v2.showGenericError
import a2z.Mobile.BaseMultiEvent.utils.v2.showMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.subscribe
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_login.*
import kotlinx.android.synthetic.main.fragment_login_input.*

class LoginFragment : Fragment(), LoginInputFragment.LoginSubmitListener {


    private val analytics = Inject.ion.a2zAnalytics
    // Both lateinit fields are first assigned in onViewCreated, so reading them before that
    // throws.
    lateinit var adapter: LoginPagerAdapter
    lateinit var viewModel: LoginViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only drawer hosts get a top padding equal to the standard action bar height; other hosts
        // get none.
        if (activity is AbsDrawerActivity) {
            view.setPadding(
                0,
                resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material),
                0,
                0
            )
        }

        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // A setting of "email,badgeId" gives two schemas and so two tabs.
        val loginTypes = Inject.ion.provideAppSettingsManager().getSetting("LoginType").split(",")
        adapter = LoginPagerAdapter(childFragmentManager, buildSchemas(loginTypes))
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        // With a single scheme the tab strip is hidden, since there is nothing to switch between.
        if (adapter.count < 2) {
            tabLayout.visibility = View.GONE
        } else {
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
            tabLayout.setTabTextColors(R.color.light_white.colorCompat(activity), Color.WHITE)
            tabLayout.setBackgroundColor(Inject.ion.themeColor)
        }

        val header = localizedString(6528)
        // A header or footer whose localized text is null or blank is hidden instead of shown
        // empty.
        if (header.isNullOrBlank()) {
            loginHeader.visibility = View.GONE
        } else {
            loginHeader.text = header
        }

        val footer = localizedString(6550)
        if (footer.isNullOrBlank()) {
            loginFooter.visibility = View.GONE
        } else {
            loginFooter.text = footer
        }

        // Links are added even when the footer has been hidden.
        Linkify.addLinks(loginFooter, Linkify.ALL)

        forgotPwBtn.text = localizedString(6361)
        forgotPwBtn.setOnClickListener {
            startActivity(
                Intent(
                    activity!!,
                    ForgotPasswordActivity::class.java
                )
            )
        }
        loginBtn.setTextColor(Inject.ion.themeColor)
        loginBtn.setOnClickListener { attemptLogin() }

        // Sets the label for page 0 before any page-selection event has arrived.
        updateLoginButton(0)

        viewPager.addPageSelectedListener { updateLoginButton(it) }

        // The pair's first value is the success flag and its second value is the message to show.
        viewModel.loginResult.subscribe(this) {
            if (it.first) {
                showMessage(this, it.second)
                if (activity is OverlayActivity) {
                    activity?.finish()
                } else if (activity is AbsDrawerActivity) {
                    (activity as AbsDrawerActivity).goHome(false)
                }
            } else {
                progressView.visibility = View.GONE
                showError(this, it.second)
            }
        }

        analytics.trackEvent(
            AnalyticsEvent2.newBuilder().setCategory("Login")
                .setActivity("UserLogin")
                .setCurrentPage("UserLogin")
                .setValue("")
                .build()
        )

    }

    // Each key becomes a ProfileItem whose title is the raw key (later passed to the input page)
    // and whose subtitle is its localized label. "all" returns from the whole function, not just
    // the lambda, so "email,all" yields only email and badgeId and drops every other entry. A key
    // not listed gets no subtitle set.
    private fun buildSchemas(loginSchemas: List<String>): List<ProfileItem> {
        return loginSchemas.map {
            ProfileItem.builder().setTitle(it).setId(0).setUrl("").setEnabled(false).setFeatured(false)
                .also { builder ->
                    when (it) {
                        "badgeId" -> builder.setSubtitle(localizedString(3254))
                        "email" -> builder.setSubtitle(localizedString(88))
                        "email-ecode" -> builder.setSubtitle(localizedString(88))
                        "memberid-password" -> builder.setSubtitle(localizedString(935))
                        "ecode" -> builder.setSubtitle(localizedString(264))
                        "all" -> return buildSchemas(listOf("email", "badgeId"))
                    }
                }.build()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // The sign-up item is added only when AllowNewProfile is true, so otherwise the menu stays
        // without it.
        if (Inject.ion.provideAppSettingsManager().getBoolean("AllowNewProfile")) {
            inflater?.inflate(R.menu.menu_login, menu)

            menu?.findItem(R.id.login_sign_up)?.title = localizedString(6456)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.login_sign_up) {
            startActivity(Intent(activity, RegisterActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onLoginSubmit() {
        attemptLogin()
    }

    private fun attemptLogin() {
        val inputFrag = loginInputFragment

        // Invalid input does nothing here. When the cache check fails, a generic error is shown
        // and the progress view is not made visible.
        if (inputFrag.isInputValid()) {
            if (isCacheEnabled()) {
                progressView.visibility = View.VISIBLE
                viewModel.attemptLogin(
                    inputOne = inputFrag.inputOne.text,
                    inputTwo = inputFrag.inputTwo.text,
                    loginType = inputFrag.loginType
                )
            } else {
                showGenericError()
            }
        }
    }

    private fun updateLoginButton(position: Int) {
        // Fills the login_with_x placeholder with the current page's subtitle, such as the email
        // label on the email tab.
        loginBtn.text = getString(R.string.login_with_x, adapter.getPageTitle(position))
    }

    // Pages are built on demand by the FragmentPagerAdapter. Each one gets its schema title as the
    // login type, and its tab text is the schema subtitle.
    inner class LoginPagerAdapter(fm: FragmentManager, private val loginSchemas: List<ProfileItem>) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return LoginInputFragment.newInstance(loginSchemas[position].title)
        }

        override fun getCount(): Int = loginSchemas.count()
        override fun getPageTitle(position: Int) = loginSchemas[position].subtitle
    }

    private val loginInputFragment: LoginInputFragment
        get() {

            // The FragmentPagerAdapter sets the fragments tag to this.
            val tag = "android:switcher:${R.id.viewPager}:${viewPager.currentItem}"
            return childFragmentManager.findFragmentByTag(tag) as LoginInputFragment
        }


    companion object
}
