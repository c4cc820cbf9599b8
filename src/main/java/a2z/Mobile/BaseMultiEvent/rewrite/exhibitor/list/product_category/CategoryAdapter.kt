/*
 * Renders a flat list of categories as collapsible headers and child rows, and passes taps back
 * through the two callbacks given at construction. Each item's view type comes from its childId.
 * The layout ids double as the view type values, so getItemViewType and onCreateViewHolder must
 * agree on them. A tap on a header also sets its collapse arrow before the item is passed on.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.product_category

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.Event2410.R
import android.support.v7.widget.AppCompatImageView
import android.view.ViewGroup
import android.widget.TextView

class CategoryAdapter(
        private val headerClicked: (ProductCategoryViewModel.CategoryDisplay) -> Unit,
        private val rowClicked: (ProductCategoryViewModel.CategoryDisplay) -> Unit
) : a2z.Mobile.BaseMultiEvent.utils.v2.BaseRecyclerAdapter<ProductCategoryViewModel.CategoryDisplay>() {

    companion object {
        /**
         * Layout resource ids that are also returned as view type numbers by getItemViewType.
         */
        internal const val HEADER = R.layout.list_item_collapsible_header
        internal const val ROW = R.layout.list_item_collapsible_row
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): a2z.Mobile.BaseMultiEvent.utils.v2.BaseRecyclerAdapter<ProductCategoryViewModel.CategoryDisplay>.BaseViewHolder {
        // Any type other than HEADER gets a row holder.
        return when(viewType) {
            HEADER -> { HeaderViewHolder(parent) }
            else -> { RowViewHolder(parent)}
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only childId 0 marks a header. A null item and the -1 childId of an "all subcategories"
        // row both map to ROW.
        return when (getItem(position)?.childId) {
            0 -> HEADER
            else -> ROW
        }
    }

    inner class RowViewHolder(parent: ViewGroup) : a2z.Mobile.BaseMultiEvent.utils.v2.BaseRecyclerAdapter<ProductCategoryViewModel.CategoryDisplay>.BaseViewHolder(ROW, parent) {
        override fun bind(item: ProductCategoryViewModel.CategoryDisplay) {
            itemView.findViewById<TextView>(ResourceIds.ViewIds.itemText).text = item.displayName

            itemView.setOnClickListener {
                rowClicked(item)
            }
        }
    }

    inner class HeaderViewHolder(parent: ViewGroup) : a2z.Mobile.BaseMultiEvent.utils.v2.BaseRecyclerAdapter<ProductCategoryViewModel.CategoryDisplay>.BaseViewHolder(HEADER, parent) {
        override fun bind(item: ProductCategoryViewModel.CategoryDisplay) {

            itemView.findViewById<TextView>(ResourceIds.ViewIds.itemText).text = item.displayName

            itemView.setOnClickListener {
                // Looks at the item below this header to tell whether its children are listed now;
                // past the last position this is null.
                val next = getItem(adapterPosition+1)

                // Uses the list as it is before the toggle. For example, a header followed by a
                // child with childId 5 gives the down arrow, while a header followed by another
                // header gives the up arrow.
                val hasChildren = next != null && next.childId != 0
                itemView.findViewById<AppCompatImageView>(ResourceIds.ViewIds.collapseIcon)
                        .setImageResource(if (hasChildren) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up)

                // The caller's callback runs only after the icon has been set.
                headerClicked(item)
            }
        }
    }
}
