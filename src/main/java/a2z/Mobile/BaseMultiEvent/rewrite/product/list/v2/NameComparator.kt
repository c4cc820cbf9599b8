/*
 * Orders product list items by name, ignoring letter case, for sorting the displayed list.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

class NameComparator : Comparator<ProductListItem> {
    override fun compare(item1: ProductListItem, item2: ProductListItem): Int =
            compareValues(item1.productName.toLowerCase(), item2.productName.toLowerCase())
}
