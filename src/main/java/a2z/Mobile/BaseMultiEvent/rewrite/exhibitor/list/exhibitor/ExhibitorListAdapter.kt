/*
 * Shows exhibitor rows in a list and passes taps to a Listener supplied by the owner. Each
 * ViewHolder tints its visited checkbox with the theme color once, when it is created. After that,
 * bind fills the name, booth text, badges, star and checkbox from an ExhibitorListDisplay. The
 * click handlers look the row up again by adapterPosition at click time. They therefore report the
 * item now at that position, not the one captured when the row was bound.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor

import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.DiffListAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemViewHolder
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.Event2410.R

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.list_item_exhibitor.view.*

class ExhibitorListAdapter(val listener: Listener) : DiffListAdapter<ExhibitorListDisplay>(ExhibitorDiffCallback(), ExhibitorListDisplay()) {
    interface Listener {
        fun onStarClicked(booth: ExhibitorListDisplay)
        fun onItemClicked(booth: ExhibitorListDisplay)
        fun onVisitedChanged(booth: ExhibitorListDisplay)
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    // This is read only in the ViewHolder init block. A change affects only holders created
    // afterwards, and existing rows keep their visibility until they are recreated.
    var checkboxesVisible = false

    inner class ViewHolder(parent: ViewGroup) : ItemViewHolder<ExhibitorListDisplay>(R.layout.list_item_exhibitor, parent) {
        init {
            val color = Inject.get().themeColor

            itemView.visitedCheckbox.visibility = if (checkboxesVisible) View.VISIBLE else View.GONE
            itemView.visitedCheckbox.buttonTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                    intArrayOf(color, color)
            )
        }

        override fun bind(item: ExhibitorListDisplay) {
            itemView.exhibitorName.text = item.title
            itemView.boothText.text = getMessage(6348) + " " + item.booths
            itemView.enhancedBadge.visibility = if (item.isEnhanced) View.VISIBLE else View.GONE
            itemView.enhancedBadge.setTextColor(Inject.get().themeColor)
            itemView.videoBadge.visibility = if (item.hasVideo) View.VISIBLE else View.GONE
            itemView.videoBadge.setTextColor(Inject.get().themeColor)

            itemView.starBtn.setImageResource(if (item.isFavorite) R.drawable.ic_action_star else R.drawable.ic_action_star_outline)
            itemView.starBtn.setColorFilter(Inject.get().themeColor)
            itemView.starBtn.setOnClickListener { getItem(adapterPosition)?.let { listener.onStarClicked(it) } }

            // Detach the listener before setting isChecked. Otherwise, restoring the bound state
            // on a recycled row would fire onVisitedChanged as if the user had tapped the box.
            itemView.visitedCheckbox.setOnCheckedChangeListener(null)
            itemView.visitedCheckbox.isChecked = item.isVisited
            itemView.visitedCheckbox.setOnCheckedChangeListener { buttonView, isChecked -> getItem(adapterPosition)?.let { listener.onVisitedChanged(it) } }

            itemView.setOnClickListener { getItem(adapterPosition)?.let { listener.onItemClicked(it) } }
        }
    }
}
