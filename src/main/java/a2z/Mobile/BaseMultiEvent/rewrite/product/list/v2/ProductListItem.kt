/*
 * Holds the display fields of one product row; keywordSearchText is the text the adapter filter
 * searches, and imageUrl may be null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

data class ProductListItem(val productId: Int,
                           val productName: String,
                           val boothLabel: String,
                           val companyName: String,
                           val imageUrl: String?,
                           val keywordSearchText: String) {
    /**
     * Labels the output ProductListDisplay and shortens the image field to imgUrl, unlike the
     * generated data class form.
     */
    override fun toString(): String {
        return "ProductListDisplay(id=$productId, " +
                "productName=$productName, " +
                "boothLabel=$boothLabel, " +
                "companyName=$companyName, " +
                "imgUrl=$imageUrl, " +
                "keywordSearchText=$keywordSearchText)"
    }
}
