/*
 * Shows product list items in a recycler list and narrows them by a text filter. The filter
 * predicate is registered once in init and reads the mutable filterText. So setFilterText only
 * stores the new text and asks the base adapter to run the filter again. Each row binds the name,
 * company, booth label and a square resized image. Tapping a row hands the item now at that
 * position to the listener.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseRecyclerAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.getPixelDimension
import a2z.Mobile.Event2410.R
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fontawesome_typeface_library.FontAwesome

class ProductListAdapter(
        val listener: (ProductListItem) -> Unit) :
        BaseRecyclerAdapter<ProductListItem>() {

    private val context = Inject.getContainer().appContext
    private val imageSize = getPixelDimension(R.dimen.dp_48)
    private val placeholderIcon = com.mikepenz.iconics.IconicsDrawable(Inject.getContainer().appContext)
            .icon(FontAwesome.Icon.faw_cube)
            .colorRes(R.color.pink_swan)
    /**
     * Blank text means no filtering: the predicate lets every item through while filterText is
     * blank.
     */
    private var filterText: String = ""

    fun setFilterText(newText: String) {
        filterText = newText
        applyFilter()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter<ProductListItem>.BaseViewHolder =
            ProductViewHolder(parent)

    init {
        // Matching is a case-insensitive substring test on keywordSearchText, e.g. filter "pen"
        // matches the text "Ballpoint Pens".
        setFilter { item: ProductListItem -> filterText.isBlank() || item.keywordSearchText.contains(filterText, true) }
    }

    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    inner class ProductViewHolder(parent: ViewGroup) :
            BaseViewHolder(R.layout.list_item_product, parent) {

        override fun bind(item: ProductListItem) {
            itemView.findViewById<TextView>(ResourceIds.ViewIds.productTitle).text = item.productName
            itemView.findViewById<TextView>(ResourceIds.ViewIds.productCompany).text = item.companyName
            // With an empty booth label the row still shows the message text followed by a space.
            itemView.findViewById<TextView>(ResourceIds.ViewIds.productBooth).text = "${getMessage(6013)} ${item.boothLabel}"

            // The same placeholder icon is shown while the image loads and when the load fails.
            ImageRequests.loadResized(url = item.imageUrl, width = imageSize, height = imageSize)
                    .placeholder(placeholderIcon)
                    .error(placeholderIcon)
                    .into(itemView.findViewById<ImageView>(ResourceIds.ViewIds.productImage))

            // The item is looked up by adapterPosition at click time rather than captured in bind,
            // so the listener gets whatever item is at that row now; a null lookup is ignored.
            itemView.setOnClickListener { _ ->
                getItem(adapterPosition)?.let { clicked ->
                    listener.invoke(clicked)
                }
            }

        }

    }

}
