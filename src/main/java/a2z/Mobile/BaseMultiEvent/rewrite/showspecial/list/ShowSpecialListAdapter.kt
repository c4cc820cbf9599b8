/*
 * Binds ShowSpecialDisplay rows into list_item_show_special views and narrows them by a search
 * string. Setting query re-runs the filter registered in init, which tests each row with
 * matchesQuery. A row tap goes to the ItemClickListener supplied by the owner.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list

import a2z.Mobile.BaseMultiEvent.utils.v2.BaseRecyclerAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemClickListener
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.Event2410.R
import android.view.ViewGroup
import android.widget.TextView

class ShowSpecialListAdapter(val listener: ItemClickListener<ShowSpecialDisplay>) :
        BaseRecyclerAdapter<ShowSpecialDisplay>() {

    // Label text placed before each location
    val locationPrefix = getMessage(6487)
    /**
     * The setter stores the value before calling applyFilter. The filter lambda reads query on
     * each call, so it sees the new text.
     */
    var query: String = ""
        set(value) {
            field = value
            applyFilter()
        }

    init {
        setFilter {
            it.matchesQuery(query)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ShowSpecialViewHolder(parent)
    }

    inner class ShowSpecialViewHolder(parent: ViewGroup) :
            BaseViewHolder(R.layout.list_item_show_special, parent) {

        override fun bind(item: ShowSpecialDisplay) {
            with(itemView) {
                ViewUtils.setText(findViewById<TextView>(R.id.title), item.title)
                ViewUtils.setText(findViewById<TextView>(R.id.company), item.company)
                // Joined with one space, e.g. the prefix followed by " " and "Hall A".
                ViewUtils.setText(findViewById<TextView>(R.id.location), "$locationPrefix ${item.location}")
                ViewUtils.setText(findViewById<TextView>(R.id.date), item.date)

                setOnClickListener {
                    // adapterPosition is read at click time, so the reported item is the one at
                    // that position now, not necessarily the one first bound.
                    listener.onItemClick(getItem(adapterPosition)!!)
                }
            }
        }
    }
}
