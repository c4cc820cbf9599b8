/*
 * Single-method callback that receives an item of type T.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

interface ItemClickListener<T> {
    fun onItemClick(item: T)
}
