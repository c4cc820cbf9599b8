/*
 * Renders session display items as three kinds of rows: date headers, appointments, and sessions
 * whose child sessions can be expanded. The row kind comes from each item's sessionId and
 * appointmentId, where -1 marks a row that is not a session. Expansion state lives in the
 * adapter's expandedIds set. That set is seeded on the first non-empty submitList after
 * setExpandAll(true) and updated by each session row's expander toggle, so a recycled row shows
 * the right state when it is bound again. Taps on rows, child rows and favorite buttons go to the
 * OnSessionActionListener given at construction.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.CompoundButton
import a2z.Mobile.BaseMultiEvent.utils.v2.DiffListAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemViewHolder
import a2z.Mobile.BaseMultiEvent.utils.v2.getColorCompat
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.setVisibleIf
import a2z.Mobile.Event2410.R
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class SessionListAdapter(
        val listener: OnSessionActionListener
) : DiffListAdapter<SessionListDisplay>(SessionDiffCallback(), SessionListDisplay()) {
    /**
     * Only submitList reads this, so it must be set before the first non-empty list arrives to
     * have any effect.
     */
    private var expandAll: Boolean = false
    /**
     * Ids of sessions whose children are shown; it lives in the adapter because view holders are
     * reused for different items.
     */
    private val expandedIds = mutableSetOf<Int>()
    /**
     * Makes expand-all seed expandedIds once only, so later submissions keep whatever the user has
     * since collapsed or expanded.
     */
    private var initialExpandDone: Boolean = false

    fun setExpandAll(expand: Boolean) {
        expandAll = expand
    }

    override fun submitList(newItems: List<SessionListDisplay>) {
        // On the first load with expand-all enabled, every session starts expanded
        if (expandAll && !initialExpandDone && newItems.isNotEmpty()) {
            // An empty list leaves this flag false, so seeding waits for the first list that has
            // items.
            initialExpandDone = true
            newItems.forEach { expandedIds.add(it.sessionId) }
        }
        super.submitList(newItems)
    }

    /**
     * Worked cases: sessionId -1 with appointmentId -1 gives SESSION_HEADER; sessionId -1 with
     * appointmentId 7 gives APPOINTMENT; any other sessionId gives SESSION, and so does a null
     * item, since null is not equal to -1.
     */
    override fun getViewTypeForPosition(position: Int): Int {
        return when {
            getItem(position)?.sessionId == -1 -> when {
                getItem(position)?.appointmentId == -1 -> ViewTypes.SESSION_HEADER
                else -> ViewTypes.APPOINTMENT
            }
            else -> ViewTypes.SESSION
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createItemHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<SessionListDisplay> {
        // Any view type other than header or appointment, including SESSION, gets a session
        // holder.
        return when (viewType) {
            ViewTypes.SESSION_HEADER -> HeaderViewHolder(parent)
            ViewTypes.APPOINTMENT -> AppointmentViewHolder(parent)
            else -> SessionViewHolder(parent)
        } as ItemViewHolder<SessionListDisplay>
    }

    inner class SessionViewHolder(parent: ViewGroup) : ItemViewHolder<SessionListDisplay>(R.layout.list_item_session, parent) {
        init {
            itemView.findViewById<AppCompatImageButton>(ResourceIds.ViewIds.favoriteBtn).setColorFilter(Inject.get().themeColor)
            itemView.findViewById<CompoundButton>(ResourceIds.ViewIds.childExpanderBtn).setText(getMessage(6532))
            // The toggle reads its item back from itemView.tag, which bindDetails sets, so it
            // depends on bind having run first; it records the new state in expandedIds for later
            // binds.
            itemView.findViewById<CompoundButton>(ResourceIds.ViewIds.childExpanderBtn).checkChangedListener = { expanded: Boolean ->
                val layout = itemView.findViewById<LinearLayout>(ResourceIds.ViewIds.childHolder)
                layout.setVisibleIf { expanded }
                val id = (itemView.tag as SessionListDisplay).sessionId

                if (expanded) {
                    expandedIds.add(id)
                } else {
                    expandedIds.remove(id)
                }
            }
        }

        override fun bind(item: SessionListDisplay) {
            bindDetails(itemView, item)
            itemView.findViewById<CompoundButton>(ResourceIds.ViewIds.childExpanderBtn).setVisibleIf { item.children.isNotEmpty() }
            itemView.findViewById<View>(ResourceIds.ViewIds.parentClickHandler)
                    .setOnClickListener { listener.onSessionClick(item) }

            // Old children are cleared first because this holder may last have shown another
            // session with different children.
            itemView.findViewById<LinearLayout>(ResourceIds.ViewIds.childHolder).removeAllViews()
            item.children.forEach { childItem ->
                val child = LayoutInflater.from(itemView.context).inflate(R.layout.list_item_session_child, null, false)
                bindDetails(child, childItem)
                child.findViewById<AppCompatImageButton>(ResourceIds.ViewIds.favoriteBtn).setColorFilter(Inject.get().themeColor)
                // A child row is clickable as a whole, while the parent row uses its
                // parentClickHandler view.
                child.setOnClickListener { listener.onSessionClick(childItem) }
                itemView.findViewById<LinearLayout>(ResourceIds.ViewIds.childHolder).addView(child)
            }
            // The expander shows only if at least one child view was actually added.
            itemView.findViewById<CompoundButton>(ResourceIds.ViewIds.childExpanderBtn).setVisibleIf { itemView.findViewById<LinearLayout>(ResourceIds.ViewIds.childHolder).childCount > 0 }
            // Restores this session's expansion from expandedIds; for example, an id seeded by
            // expand-all shows as checked.
            itemView.findViewById<CompoundButton>(ResourceIds.ViewIds.childExpanderBtn).isChecked = expandedIds.contains(item.sessionId)
        }

        /**
         * Used for both parent and child rows. It stores the item as the view's tag, and each text
         * view is hidden when its value is null.
         */
        private fun bindDetails(view: View, item: SessionListDisplay) {
            view.tag = item

            view.findViewById<TextView>(ResourceIds.ViewIds.titleText).text = item.title
            view.findViewById<TextView>(ResourceIds.ViewIds.titleText).setVisibleIf { item.title != null }

            view.findViewById<TextView>(ResourceIds.ViewIds.subTitleText).text = item.time
            view.findViewById<TextView>(ResourceIds.ViewIds.subTitleText).setVisibleIf { item.time != null }

            view.findViewById<TextView>(ResourceIds.ViewIds.tertiaryText).text = item.rooms
            view.findViewById<TextView>(ResourceIds.ViewIds.tertiaryText).setVisibleIf { item.rooms != null }

            view.findViewById<AppCompatImageView>(ResourceIds.ViewIds.registeredIcon).setVisibleIf { item.isRegistered }

            // Filled star for a favorite, outlined star otherwise.
            view.findViewById<AppCompatImageButton>(ResourceIds.ViewIds.favoriteBtn).setImageResource(when (item.isFavorite) {
                true -> R.drawable.ic_action_star
                false -> R.drawable.ic_action_star_outline
            })
            view.findViewById<AppCompatImageButton>(ResourceIds.ViewIds.favoriteBtn)
                    .setOnClickListener { listener.onFavoriteClick(item) }
        }
    }

    /**
     * A date header row shows only the item's title.
     */
    inner class HeaderViewHolder(parent: ViewGroup) : ItemViewHolder<SessionListDisplay>(R.layout.list_item_session_header, parent) {
        override fun bind(item: SessionListDisplay) {
            itemView.findViewById<TextView>(ResourceIds.ViewIds.dateLabel).text = item.title
        }
    }

    inner class AppointmentViewHolder(parent: ViewGroup) : ItemViewHolder<SessionListDisplay>(R.layout.list_item_appointment, parent) {
        init {
            itemView.findViewById<AppCompatImageView>(ResourceIds.ViewIds.apptIcon).setColorFilter(Inject.get().themeColor)
        }

        override fun bind(item: SessionListDisplay) {

            itemView.findViewById<TextView>(ResourceIds.ViewIds.apptTitle).text = item.title
            itemView.findViewById<TextView>(ResourceIds.ViewIds.apptTime).text = item.time
            itemView.findViewById<TextView>(ResourceIds.ViewIds.noteText).text = item.notes
            itemView.findViewById<TextView>(ResourceIds.ViewIds.sourceLabel).text = item.source

            // A source of exactly "Mobile" gets the darker 500 shade; any other source, null
            // included, gets the 300 shade.
            val colorRes = when {
                item.source == "Mobile" -> R.color.blue_grey_500
                else -> R.color.blue_grey_300
            }
            itemView.findViewById<TextView>(ResourceIds.ViewIds.sourceLabel).setBackgroundColor(getColorCompat(colorRes, itemView.context))

            itemView.setOnClickListener { listener.onSessionClick(item) }
        }
    }

    /**
     * The values getViewTypeForPosition returns and createItemHolder switches on.
     */
    companion object ViewTypes {
        const val SESSION_HEADER = 11
        const val APPOINTMENT = 12
        const val SESSION = 13
    }

    /**
     * Receives taps on parent, child and appointment rows, plus favorite-button taps on parent and
     * child session rows.
     */
    interface OnSessionActionListener {
        fun onSessionClick(item: SessionListDisplay)
        fun onFavoriteClick(item: SessionListDisplay)
    }
}
