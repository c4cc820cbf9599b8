/*
 * Binds press-release display items into rows of the show-special layout and filters them by
 * search text. Setting searchText stores the text and reapplies the filter registered in init,
 * which keeps items whose matchesSearch is true. A row click passes that row's item to the
 * listener.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseRecyclerAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemClickListener
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.setDisplayText
import a2z.Mobile.Event2410.R

import android.view.ViewGroup
import android.widget.TextView

class PressReleaseAdapter(
        val listener: ItemClickListener<PressReleaseDisplay>
) : BaseRecyclerAdapter<PressReleaseDisplay>() {

    //Reuse 'Show' list layout
    val locationLabel: String = getMessage(6487)

    /**
     * Any assignment refilters, even one that repeats the current value.
     */
    var searchText: String = ""
        set(value) {
            field = value
            applyFilter()
        }

    init {
        setFilter { item -> item.matchesSearch(searchText) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return PressReleaseViewHolder(parent)
    }

    inner class PressReleaseViewHolder(parent: ViewGroup)
        : BaseViewHolder(R.layout.list_item_show_special, parent) {

        override fun bind(item: PressReleaseDisplay) {
            itemView.findViewById<TextView>(ViewIds.title).setDisplayText(item.title)
            itemView.findViewById<TextView>(ViewIds.company).setDisplayText(item.company)
            // The location is shown after the label and a space, so an empty location still shows
            // the label.
            itemView.findViewById<TextView>(ViewIds.location).setDisplayText("$locationLabel ${item.location}")
            itemView.findViewById<TextView>(ViewIds.date).setDisplayText(item.dateDisplay)
            // adapterPosition is read when the click happens, not at bind time, so the listener
            // gets the row's current item.
            itemView.setOnClickListener { listener.onItemClick(getItem(adapterPosition)!!) }
        }
    }
}
