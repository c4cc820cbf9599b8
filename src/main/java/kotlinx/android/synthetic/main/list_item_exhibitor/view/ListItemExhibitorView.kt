// View accessors of layout list_item_exhibitor, in place of the ones the Kotlin Android Extensions plugin
// generated: each finds the view with the same id.
package kotlinx.android.synthetic.main.list_item_exhibitor.view

import a2z.Mobile.Event2410.R
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView

val View.exhibitorName: TextView
    get() = findViewById<TextView>(R.id.exhibitorName)!!

val View.boothText: TextView
    get() = findViewById<TextView>(R.id.boothText)!!

val View.starBtn: ImageButton
    get() = findViewById<ImageButton>(R.id.starBtn)!!

val View.visitedCheckbox: CheckBox
    get() = findViewById<CheckBox>(R.id.visitedCheckbox)!!

val View.enhancedBadge: TextView
    get() = findViewById<TextView>(R.id.enhancedBadge)!!

val View.videoBadge: TextView
    get() = findViewById<TextView>(R.id.videoBadge)!!
