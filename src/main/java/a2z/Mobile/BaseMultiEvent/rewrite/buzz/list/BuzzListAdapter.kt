/*
 * Renders buzz rows for a list whose diffing uses BuzzItemCallback and whose default row is an
 * empty BuzzListDisplay. createItemHolder ignores the view type, so every row is a BuzzViewHolder.
 * Each bind fills the title, message and relative time, styles unread rows in bold, and passes
 * clicks to the listener given to the constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.utils.v2.DiffListAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemClickListener
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemViewHolder
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils
import a2z.Mobile.Event2410.R

import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.ViewGroup
import android.widget.TextView

class BuzzListAdapter(val listener: ItemClickListener<BuzzListDisplay>) : DiffListAdapter<BuzzListDisplay>(BuzzItemCallback(),
        BuzzListDisplay()) {

    override fun createItemHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BuzzListDisplay> {
        return BuzzViewHolder(parent)
    }

    /**
     * The company line is hidden once per holder in init, not on each bind, because no bind ever
     * shows it.
     */
    inner class BuzzViewHolder(parent: ViewGroup) : ItemViewHolder<BuzzListDisplay>(R.layout.list_item_show_special, parent) {

        init {
            // buzz items never show the company line
            ViewUtils.setVisibleWhen(itemView.findViewById<TextView>(ResourceIds.ViewIds.company)) { false }
        }

        override fun bind(item: BuzzListDisplay) {
            itemView.findViewById<TextView>(ResourceIds.ViewIds.title).text = item.title
            // The message goes into the layout's view with the location id.
            itemView.findViewById<TextView>(ResourceIds.ViewIds.location).text = item.message
            // abbreviated relative time with minute resolution
            itemView.findViewById<TextView>(ResourceIds.ViewIds.date).text =
                    DateUtils.getRelativeTimeSpanString(item.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, 327680).toString()

            // Both typefaces are set on every bind because holders are reused: a row that was bold
            // for an unread item has to go back to normal for a read one.
            itemView.findViewById<TextView>(ResourceIds.ViewIds.title).setTypeface(null, if (item.read) Typeface.NORMAL else Typeface.BOLD)
            itemView.findViewById<TextView>(ResourceIds.ViewIds.date).setTypeface(null, if (item.read) Typeface.NORMAL else Typeface.BOLD)

            // The listener is replaced on every bind so that a reused holder reports the item it
            // is showing now.
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }
}
