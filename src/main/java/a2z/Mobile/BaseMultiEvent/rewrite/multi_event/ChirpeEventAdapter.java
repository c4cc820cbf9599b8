/*
 * Shows a list of ChirpeEvent items in a RecyclerView and reports taps, long presses and favorite
 * toggles to an ItemActionListener. Data arrives in three ways: accept (as an RxJava consumer) and
 * setEvents both replace the whole list and redraw every row, while updateEvents computes a diff
 * so only changed rows are updated. Each row shows the name, address, formatted date, favorite
 * state, icon and a recent marker. A partial bind carrying a Favorited payload touches only the
 * checkbox. Each ViewHolder reads the shared items list at its current adapter position when a
 * click arrives.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.sections.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.utils.RoundedTransformation;
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests;
import a2z.Mobile.Event2410.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import java.util.List;

class ChirpeEventAdapter extends BaseRecyclerAdapter<ChirpeEventAdapter.ViewHolder, ChirpeEvent> implements Consumer<List<ChirpeEvent>> {

    /**
     * Set of methods, which gets propagated to the user of this adapter.
     */
	interface ItemActionListener {

        void onItemClick(ChirpeEvent event, int position);

        boolean onItemLongClick(ChirpeEvent event, int position);

        void onItemFavoriteChanged(ChirpeEvent event, boolean checked);

    }

    /**
     * Receives every row action and is set once, in the constructor.
     */
    private ItemActionListener listener;
    /**
     * Selects the compact row layout in onCreateViewHolder and is fixed for the adapter's
     * lifetime, so all rows share one layout.
     */
    private boolean dense;
    /**
     * One rounded transformation is shared by all icon loads rather than created on each bind.
     */
    private RoundedTransformation transformation;

    /**
     * Lets the adapter subscribe directly to a stream of event lists, and each emission replaces
     * the list wholesale.
     */
    @Override
    public void accept(List<ChirpeEvent> chirpeEvents) throws Exception {
        setEvents(chirpeEvents);
    }

    @Override
    public ChirpeEventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = dense ? R.layout.chirpe_event_item_dense : R.layout.chirpe_event_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChirpeEventAdapter.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ChirpeEvent event = items.get(position);

        holder.eventName.setText(event.getName());
        holder.eventLocation.setText(event.getAddress());
        holder.eventDate.setText(event.getFormattedDate(context));
        holder.eventFavorite.setChecked(event.isFavorited());

        // Loads the event icon at 300 by 300 through ImageRequests, using the shared
        // transformation and the calendar drawable, into eventIcon.
        ImageRequests.loadResized(event.getIconUrl(), 300, 300)
            .transform(transformation)
            .placeholder(R.drawable.fa_calendar_o)
            .error(R.drawable.fa_calendar_o)
            .into(holder.eventIcon);

        // Uses GONE rather than INVISIBLE so rows that are not recent reserve no space for the
        // marker.
        holder.recentIndicator.setVisibility(event.isDownloaded() ? View.VISIBLE : View.GONE);
        holder.downloadedIcon.setVisibility(event.isDownloaded() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(ChirpeEventAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, which is handed to the superclass overload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        // Only the first payload is read, and it must be a Bundle for this cast to succeed.
        Bundle payload = (Bundle) payloads.get(0);
        // A Favorited entry updates only the checkbox and leaves the icon and text untouched; any
        // other payload falls back to the superclass.
        if (payload.containsKey("Favorited")) {
            holder.eventFavorite.setChecked(payload.getBoolean("Favorited"));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }

    }

    ChirpeEventAdapter(ItemActionListener listener, Context context, boolean dense) {
        super();
        this.listener = listener;
        this.dense = dense;
        transformation = new RoundedTransformation(20, 2);
    }

    void updateEvents(List<ChirpeEvent> events) {
        // The diff is computed against the old contents before items is replaced; computing it
        // afterwards would compare the new list with itself and find no changes.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new EventDiffCallback(items, events));
        items.clear();
        items.addAll(events);
        // Dispatching after the list swap lets RecyclerView bind the changed positions from the
        // new data.
        result.dispatchUpdatesTo(ChirpeEventAdapter.this);
    }

    /**
     * Sets the data source for this adapter.
     * This will notify any attached observers that the underlying data has been changed.
     */
    void setEvents(List<ChirpeEvent> events) {
        // clear from the base class empties items before the new events are appended, so no rows
        // from the old list remain.
        clear();
        items.addAll(events);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The event's id serves as the row's item id.
        return items.get(position).getEventId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * View holder for event items.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.event_icon) ImageView eventIcon;
        @BindView(R.id.event_name) TextView eventName;
        @BindView(R.id.event_location) TextView eventLocation;
        @BindView(R.id.event_date) TextView eventDate;
        @BindView(R.id.event_favorite) AppCompatCheckBox eventFavorite;
        @BindView(R.id.downloaded_icon) ImageView downloadedIcon;
        @BindView(R.id.recent_indicator) ImageView recentIndicator;

        public ViewHolder(View view) {
            super(view);
            // Binding must come before the listeners below, because they reference eventFavorite.
            ButterKnife.bind(this, view);

			// Listeners are attached once per holder and look up the event at click time, so a
			// recycled holder reports the row it currently shows.
			view.setOnClickListener ((v) -> {
                onItemClick(v);
            });

            view.setOnLongClickListener ((v) -> {
               return onItemLongClick(v);
            });

			eventFavorite.setOnClickListener(v -> {
                onFavoriteClick(v);
            });

        }

        private void onItemClick(View v) {
            // The position is read when the click happens, so the event passed matches the list
            // after any diff updates.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition());
        }

        private boolean onItemLongClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
            return listener.onItemLongClick(items.get(getAdapterPosition()), getAdapterPosition());
        }

        private void onFavoriteClick(View v) {
            // Sends the checkbox state after the click has toggled it; for example, tapping an
            // unchecked box sends true.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onItemFavoriteChanged(items.get(getAdapterPosition()), eventFavorite.isChecked());
        }

    }

}
