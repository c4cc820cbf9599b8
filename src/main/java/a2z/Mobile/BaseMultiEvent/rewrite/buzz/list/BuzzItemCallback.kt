/*
 * Two list entries count as the same item exactly when their buzzId values match.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list

import a2z.Mobile.BaseMultiEvent.utils.v2.DiffListAdapter

class BuzzItemCallback : DiffListAdapter.DiffCallback<BuzzListDisplay>() {
    override fun isItemEqual(oldItem: BuzzListDisplay, newItem: BuzzListDisplay): Boolean {
        return oldItem.buzzId == newItem.buzzId
    }
}
