/*
 * Shows beacon log and message pairs in a RecyclerView. Each row gets a title that is bold when
 * the log is unread according to stored preferences, a body text, and a relative time. Taps are
 * passed to the listener as an adapter position. setItems swaps in a new list and redraws every
 * row.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon.list;

import a2z.Mobile.BaseMultiEvent.rewrite.sections.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.Event2410.R;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class BeaconMessageAdapter extends BaseRecyclerAdapter<BeaconMessageAdapter.ViewHolder, Pair<BeaconMessageLog, BeaconMessage>> {
    interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener itemClickListener;

    BeaconMessageAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beacon_list_item, parent, false);
        return new ViewHolder(itemView, itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Read state is looked up in preferences on every bind, so rows reflect changes made
        // elsewhere once they are rebound.
        boolean isRead = isRead(context, items.get(position).first);
        if (!isRead) {
            holder.notificationTitle.setTypeface(null, Typeface.BOLD);
        } else {
            holder.notificationTitle.setTypeface(null, Typeface.NORMAL);
        }
        // When the message is null, title and text are left as they are, but the time is still
        // set.
        if (items.get(position).second != null) {
            holder.notificationTitle.setText(items.get(position).second.getNotificationTitle());
            // Falls back to the message string only when the notification string is empty and the
            // message string is not. Example: notification "" and message "Hi" shows "Hi"; if both
            // are empty, "" is shown.
            if (TextUtils.isEmpty(items.get(position).second.getNotificationString()) && !TextUtils.isEmpty(items.get(position).second.getMessageString())) {
                holder.notificationText.setText(items.get(position).second.getMessageString());
            }
            else {
                holder.notificationText.setText(items.get(position).second.getNotificationString());
            }
        }
        // The entry time is treated as seconds and multiplied by 1000 for milliseconds. Example:
        // "1500" becomes 1500000 ms.
        holder.notificationTime.setText(DateUtils.getRelativeTimeSpanString(context, Long.parseLong(items.get(position).first.getDateTimeEntered()) * 1000L));
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.notification_time)
        TextView notificationTime;
        @BindView(R.id.notification_title)
        TextView notificationTitle;
        @BindView(R.id.notification_text)
        TextView notificationText;
        final ItemClickListener listener;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder's position
            // is not currently known, and the listener receives it unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * The read set is stored under the current event id from the "chirpe" preferences. A log
     * counts as read when its id, as a string, is in that set; for example, log id 7 matches "7".
     */
    private boolean isRead(Context context, BeaconMessageLog log) {
        PreferencesHelper helper = PreferencesHelper.getInstance(context);
        String currentEventId = helper.getString("chirpe", "current_event_id");
        Set<String> readNotifications = new HashSet<>(helper.getStringSet(currentEventId, "read_beacon_notifications"));
        return readNotifications.contains(String.valueOf(log.getLogId()));
    }

    /**
     * notifyDataSetChanged rebinds every visible row, because the old and new lists are not
     * compared.
     */
    void setItems(List<Pair<BeaconMessageLog, BeaconMessage>> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
