/*
 * Feeds a RecyclerView a list of events, optionally preceded by one header row, and reports taps,
 * long presses and favorite toggles to a listener. Adapter positions map to list indices through
 * toDataPosition, which shifts by one when the header text is non-blank. Item ids, binding and the
 * click handlers all rely on that mapping. The layout resource id doubles as the view type, so
 * onCreateViewHolder chooses the holder class from it. setEvents swaps the whole list and redraws
 * every row.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent
import a2z.Mobile.BaseMultiEvent.utils.RoundedTransformation
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests
import a2z.Mobile.Event2410.R

import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

class MEPEventAdapter(val mepEventClickListener: EventClickListener, private var header: String, private var showHeader: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val events : MutableList<ChirpeEvent> = mutableListOf()
    /**
     * A single rounded-corner transformation instance is shared by every event icon load.
     */
    private val eventWindow = RoundedTransformation(20, 2)

    init {
        // Stable ids let RecyclerView keep item identity across notifyDataSetChanged, and
        // getItemId supplies them.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.mep_header) MEPHeaderHolder(layout) else MEPEventHolder(layout)
    }

    /**
     * The header row counts only when there are events, so an empty list yields zero rows rather
     * than a lone header. For example, header "Recent" with 3 events gives 4 rows.
     */
    override fun getItemCount(): Int = when {
        header.isBlank() or events.isEmpty() -> events.size
        else -> events.size + 1
    }

    /**
     * Position 0 is the header whenever the text is non-blank. This case is only reached when
     * events exist, because getItemCount drops the header otherwise.
     */
    override fun getItemViewType(position: Int): Int =
            if (position == 0 && header.isNotBlank())
                R.layout.mep_header
            else R.layout.chirpe_event_item_dense
    /**
     * With a header, position 2 maps to events[1]; without one, positions equal list indices.
     */
    private fun toDataPosition(position: Int): Int = if (header.isNotBlank()) position - 1 else position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MEPEventHolder -> holder.bind(this.events[toDataPosition(position)])
            is MEPHeaderHolder -> holder.bind(header)
        }
    }

    /**
     * The header gets the fixed id -99, while event rows use their event id.
     */
    override fun getItemId(position: Int): Long = if (header.isNotBlank() && position == 0) -99L else events[toDataPosition(position)].eventId.toLong()

    fun setEvents(chirpeEvents: List<ChirpeEvent>) {
        this.events.clear()
        this.events.addAll(chirpeEvents)
        notifyDataSetChanged()
    }

    /**
     * The position argument is the index in the event list, not the adapter position that includes
     * the header.
     */
    interface EventClickListener {
        fun onFavoriteChanged(event: ChirpeEvent, favorited: Boolean)
        fun onEventClick(event: ChirpeEvent, position: Int)
        fun onEventLongClick(event: ChirpeEvent, position: Int): Boolean
    }

    inner class MEPHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var unbinder: Unbinder? = null
        init {
            unbinder?.unbind()
            unbinder = ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.header_text) lateinit var headerText: TextView
        fun bind(header: String) {
            headerText.text = header
        }

    }

    inner class MEPEventHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var unbinder: Unbinder? = null
        /**
         * ButterKnife.bind must run before the listeners are attached, because eventFavorite is a
         * lateinit field filled by that call.
         */
        init {
            unbinder?.unbind()
            unbinder = ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // adapterPosition is NO_POSITION while a row is being removed or the data
                    // awaits a new layout. The click is dropped then instead of indexing the list.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    mepEventClickListener.onEventClick(events[toDataPosition(adapterPosition)], toDataPosition(adapterPosition)
                    ) }
            }
            )
            itemView.setOnLongClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                mepEventClickListener.onEventLongClick(events[toDataPosition(adapterPosition)], toDataPosition(adapterPosition))
            }
            // isChecked is read after the checkbox has toggled itself, so it reports the new
            // state. Setting isChecked in bind fires no click, so recycling a row sends no
            // favorite change.
            eventFavorite.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) mepEventClickListener.onFavoriteChanged(events[toDataPosition(adapterPosition)],
                    eventFavorite.isChecked) }
        }


        @BindView(R.id.event_icon)
        lateinit var eventIcon: ImageView

        @BindView(R.id.event_name)
        lateinit var eventName: TextView

        @BindView(R.id.event_location)
        lateinit var eventLocation: TextView

        @BindView(R.id.event_date)
        lateinit var eventDate: TextView

        @BindView(R.id.event_favorite)
        lateinit var eventFavorite: AppCompatCheckBox

        @BindView(R.id.downloaded_icon)
        lateinit var downloadedIcon: ImageView

        fun bind(chirpeEvent: ChirpeEvent) {
            val context = itemView.context
            eventName.text = chirpeEvent.name
            eventLocation.text = chirpeEvent.address
            eventDate.text = chirpeEvent.getFormattedDate(context)
            eventFavorite.isChecked = chirpeEvent.isFavorited
            // Icons are requested at 200x200 and rounded. The calendar drawable shows while
            // loading and when the load fails.
            ImageRequests.loadResized(chirpeEvent.iconUrl, 200, 200)
                    .transform(eventWindow)
                    .placeholder(R.drawable.fa_calendar_o)
                    .error(R.drawable.fa_calendar_o)
                    .into(eventIcon)
            // GONE rather than INVISIBLE frees the icon's space when the event is not downloaded.
            downloadedIcon.visibility = if (chirpeEvent.isDownloaded) View.VISIBLE else View.GONE
        }
    }
}
