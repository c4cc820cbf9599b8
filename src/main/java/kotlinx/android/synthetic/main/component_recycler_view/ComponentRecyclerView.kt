// View accessors of layout component_recycler_view, in place of the ones the Kotlin Android Extensions plugin
// generated: each finds the view with the same id.
package kotlinx.android.synthetic.main.component_recycler_view

import a2z.Mobile.Event2410.R
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView

val Fragment.recyclerView: RecyclerView
    get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
