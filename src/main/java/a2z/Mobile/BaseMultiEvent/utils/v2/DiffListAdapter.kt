/*
 * Provides a RecyclerView adapter that swaps in whole lists through DiffUtil. Subclasses supply
 * item holders and a DiffCallback. submitList feeds the new list to the shared callback, stores
 * it, and then dispatches the computed changes. After the first submission, an empty list is shown
 * as one placeholder row, and that row hosts placeholderView inside a frame layout.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.Event2410.R
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

abstract class DiffListAdapter<T>(
    private val diffCallback: DiffCallback<T>,
    private val emptyItem: T
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This view is reparented into each PlaceholderHolder when that holder is created.
     */
    var placeholderView: View? = null

    companion object {
        const val VIEW_TYPE_PLACEHOLDER = 1313
    }

    private val items = mutableListOf<T>()
    /**
     * This flag stays true only until the first submitList, so an empty first load shows no rows
     * and no placeholder.
     */
    private var initialLoad = true
    private var emptyShown = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        createHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast assumes that every holder came from createHolder.
        bindHolder(holder as ItemViewHolder<T>, position)
    }

    open fun submitList(newItems: List<T>) {
        val newItemsCopy = newItems.toMutableList()

        // After the first load, an empty list is shown as a single placeholder row.
        if (newItems.isEmpty() && !initialLoad) {
            newItemsCopy.add(emptyItem)
            emptyShown = true
        } else {
            emptyShown = false
        }

        // setNewList moves the previously submitted list into the "old" slot. The callback must
        // therefore belong to this adapter alone and receive exactly one list per submit.
        val diffResult = DiffUtil.calculateDiff(diffCallback.setNewList(newItemsCopy))
        // Items are replaced before dispatching, so rebinds triggered by the dispatch already read
        // the new data.
        items.clear()
        items.addAll(newItemsCopy)
        diffResult.dispatchUpdatesTo(this)
        initialLoad = false
    }

    fun getItem(position: Int) = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    /**
     * When the placeholder is shown, the list holds exactly one element, so every position reports
     * the placeholder type.
     */
    override fun getItemViewType(position: Int) =
        if (emptyShown) VIEW_TYPE_PLACEHOLDER else getViewTypeForPosition(position)

    open fun createHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> =
        when (viewType) {
            VIEW_TYPE_PLACEHOLDER -> PlaceholderHolder(parent)
            else -> createItemHolder(parent, viewType)
        }

    abstract fun createItemHolder(container: ViewGroup, viewType: Int): ItemViewHolder<T>

    /**
     * By default this defers to RecyclerView's type 0 for every position.
     */
    open fun getViewTypeForPosition(position: Int) = super.getItemViewType(position)

    open fun bindHolder(holder: ItemViewHolder<T>, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    /**
     * Holds the last two submitted lists. Position-based comparisons index into them, and
     * isItemEqual decides identity.
     */
    abstract class DiffCallback<T> : DiffUtil.Callback() {
        private var oldItems: List<T> = emptyList()
        private var newItems: List<T> = emptyList()

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            this.isItemEqual(oldItems[oldItemPosition], newItems[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            this.isContentEqual(oldItems[oldItemPosition], newItems[newItemPosition])

        fun setNewList(newList: List<T>): DiffCallback<T> {
            oldItems = newItems
            newItems = newList
            return this
        }

        abstract fun isItemEqual(oldItem: T, newItem: T): Boolean

        /**
         * By default, content equality falls back to equals().
         */
        open fun isContentEqual(oldItem: T, newItem: T) = newItem == oldItem
    }

    inner class PlaceholderHolder(parent: ViewGroup) :
        ItemViewHolder<T>(R.layout.component_frame_layout, parent) {

        override fun bind(item: T) {
        }

        init {
            // A View can have only one parent, so placeholderView is detached from any earlier
            // holder before it is added to this frame.
            placeholderView?.let {
                it.parent?.let { parent ->
                    (parent as ViewGroup).removeView(it)
                }
                (itemView as ViewGroup).addView(it)
            }
        }
    }
}
