/*
 * Standalone holder: it inflates layoutRes against parent without attaching it and leaves bind to
 * subclasses; it needs no enclosing adapter instance.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

abstract class ItemViewHolder<T>(layoutRes: Int, parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    abstract fun bind(item: T)
}
