/*
 * Shows MapListDisplay items as rows built from list_item_map, each showing its title. Taps are
 * forwarded to the click listener given at construction, and each row's item is looked up through
 * the base adapter.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.list

import a2z.Mobile.BaseMultiEvent.utils.v2.BaseRecyclerAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemClickListener
import a2z.Mobile.Event2410.R
import android.view.ViewGroup
import kotlinx.android.synthetic.main.list_item_map.view.*

class MapListAdapter(private val clickListener: ItemClickListener<MapListDisplay>)
    : BaseRecyclerAdapter<MapListDisplay>() {

    // Every row uses the same holder, so viewType is not used.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return MapViewHolder(parent)
    }

    inner class MapViewHolder(parent: ViewGroup)
        : BaseViewHolder(R.layout.list_item_map, parent) {

        override fun bind(item: MapListDisplay) {
            val textView = itemView.title
            textView.text = item.title

            itemView.setOnClickListener {
                // adapterPosition is read at click time, so the item is looked up at the row's
                // current position rather than the one it had when bound.
                listener.onItemClick(getItem(adapterPosition)!!)
            }
        }
    }

    val listener: ItemClickListener<MapListDisplay>
        get() = clickListener

}
