// View accessors of layout fragment_login, in place of the ones the Kotlin Android Extensions plugin
// generated: each finds the view with the same id.
package kotlinx.android.synthetic.main.fragment_login

import a2z.Mobile.Event2410.R
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import android.widget.TextView

val Fragment.tabLayout: TabLayout
    get() = view!!.findViewById<TabLayout>(R.id.tabLayout)!!

val Fragment.viewPager: ViewPager
    get() = view!!.findViewById<ViewPager>(R.id.viewPager)!!

val Fragment.loginBtn: Button
    get() = view!!.findViewById<Button>(R.id.loginBtn)!!

val Fragment.forgotPwBtn: Button
    get() = view!!.findViewById<Button>(R.id.forgotPwBtn)!!

val Fragment.loginHeader: TextView
    get() = view!!.findViewById<TextView>(R.id.loginHeader)!!

val Fragment.loginFooter: TextView
    get() = view!!.findViewById<TextView>(R.id.loginFooter)!!

val Fragment.progressView: View
    get() = view!!.findViewById<View>(R.id.progressView)!!
