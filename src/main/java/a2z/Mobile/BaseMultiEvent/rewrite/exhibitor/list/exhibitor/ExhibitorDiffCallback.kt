/*
 * Treats two exhibitor rows as the same item when their boothId values match, for the list differ.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor

import a2z.Mobile.BaseMultiEvent.utils.v2.DiffListAdapter

class ExhibitorDiffCallback : DiffListAdapter.DiffCallback<ExhibitorListDisplay>() {
    override fun isItemEqual(oldItem: ExhibitorListDisplay, newItem: ExhibitorListDisplay) =
            oldItem.boothId == newItem.boothId
}
