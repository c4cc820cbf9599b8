/*
 * Keeps two lists: allItems, replaced by setItems, and shownItems, rebuilt from it by applyFilter,
 * which filters, then sorts, then redraws the whole list with notifyDataSetChanged. setItems and
 * sort refresh at once; setFilter only stores the predicate, so a new filter shows only after the
 * next applyFilter call. Positions passed to getItem and onBindViewHolder index shownItems.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Keeps the full item list and shows the part of it that passes the filter, in the last sort
 * order given. Subclasses supply view holders built on [BaseViewHolder].
 */
abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<BaseRecyclerAdapter<T>.BaseViewHolder>() {

    private var allItems: List<T> = emptyList()
    private var shownItems: List<T> = emptyList()
    private var filter: ((T) -> Boolean)? = null
    private var comparator: Comparator<in T>? = null

    fun setItems(items: List<T>) {
        // toList takes a copy, so later changes to the caller's list stay out of the adapter until
        // setItems runs again.
        allItems = items.toList()
        applyFilter()
    }

    fun setFilter(predicate: (T) -> Boolean) {
        filter = predicate
    }

    fun sort(comparator: Comparator<in T>) {
        this.comparator = comparator
        applyFilter()
    }

    fun applyFilter() {
        val predicate = filter
        var items = if (predicate != null) allItems.filter(predicate) else allItems
        comparator?.let { items = items.sortedWith(it) }
        shownItems = items
        notifyDataSetChanged()
    }

    /**
     * Null for a position outside shownItems, in which case onBindViewHolder leaves the holder as
     * it was.
     */
    fun getItem(position: Int): T? = shownItems.getOrNull(position)

    override fun getItemCount(): Int = shownItems.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    abstract inner class BaseViewHolder(layoutRes: Int, parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

        abstract fun bind(item: T)
    }
}
