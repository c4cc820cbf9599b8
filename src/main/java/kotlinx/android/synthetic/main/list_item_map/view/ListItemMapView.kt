// View accessors of layout list_item_map, in place of the ones the Kotlin Android Extensions plugin
// generated: each finds the view with the same id.
package kotlinx.android.synthetic.main.list_item_map.view

import a2z.Mobile.Event2410.R
import android.view.View
import android.widget.TextView

val View.title: TextView
    get() = findViewById<TextView>(R.id.title)!!
