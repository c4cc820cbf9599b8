/*
 * A product type's id and its tab name.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

data class ProductTypeItem(val id: Int, val name: String)
