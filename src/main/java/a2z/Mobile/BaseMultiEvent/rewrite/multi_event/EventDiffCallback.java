/*
 * Compares two event list snapshots for DiffUtil, so a RecyclerView adapter can animate only
 * changed rows. Items match by event id, contents match when the displayed fields are equal, and
 * getChangePayload reports only the fields that differ in a Bundle keyed by column name.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.List;

class EventDiffCallback extends DiffUtil.Callback {

    private final List<ChirpeEvent> oldList;

    private final List<ChirpeEvent> newList;

    EventDiffCallback(List<ChirpeEvent> oldList, List<ChirpeEvent> newList) {
        // The old list is copied so later changes to the adapter's list do not change this
        // snapshot; the new list is kept by reference, and a null old list fails in the ArrayList
        // constructor.
        this.oldList = new ArrayList<>(oldList);
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        // A null new list counts as size zero, so DiffUtil treats every old item as removed.
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return newList.get(newItemPosition).getEventId() == oldList.get(oldItemPosition).getEventId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        // Name, location and both dates use equals on the new item, so a null value there throws;
        // the event id comparison appears twice with the same operands.
        return newList.get(newItemPosition).getEventId() == oldList.get(oldItemPosition).getEventId()
                && newList.get(newItemPosition).getEventId() == oldList.get(oldItemPosition).getEventId()
                && newList.get(newItemPosition).getName().equals(oldList.get(oldItemPosition).getName())
                && newList.get(newItemPosition).isFavorited() == oldList.get(oldItemPosition).isFavorited()
                && newList.get(newItemPosition).isDownloaded() == oldList.get(oldItemPosition).isDownloaded()
                && newList.get(newItemPosition).getLocation().equals(oldList.get(oldItemPosition).getLocation())
                && newList.get(newItemPosition).getEndDate().equals(oldList.get(oldItemPosition).getEndDate())
                && newList.get(newItemPosition).getStartDate().equals(oldList.get(oldItemPosition).getStartDate());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        final ChirpeEvent newEvent = newList.get(newItemPosition);
        final ChirpeEvent oldEvent = oldList.get(oldItemPosition);

        Bundle diffBundle = new Bundle();
        if (newList.get(newItemPosition).getEventId() == oldList.get(oldItemPosition).getEventId()) {
            if (newEvent.getEventId() != oldEvent.getEventId()) {
                diffBundle.putInt("EventID", newEvent.getEventId());
            }
        }

        // For example, if only the favourite flag flipped to true, the bundle holds just
        // "Favorited" = true and the adapter can redraw only that part of the row.
        if (!newEvent.getName().equals(oldEvent.getName())) {
            diffBundle.putString("Name", newEvent.getName());
        }

        if (newEvent.isFavorited() != oldEvent.isFavorited()) {
            diffBundle.putBoolean("Favorited", newEvent.isFavorited());
        }

        if (newEvent.isDownloaded() != oldEvent.isDownloaded()) {
            diffBundle.putBoolean("Downloaded", newEvent.isDownloaded());
        }

        if (!newEvent.getLocation().equals(oldEvent.getLocation())) {
            diffBundle.putString("Location", newEvent.getLocation());
        }

        if (!newEvent.getEndDate().equals(oldEvent.getEndDate())) {
            diffBundle.putString("EndDate", newEvent.getEndDate());
        }

        if (!newEvent.getStartDate().equals(oldEvent.getStartDate())) {
            diffBundle.putString("StartDate", newEvent.getStartDate());
        }

        // An empty bundle returns null, which tells DiffUtil there is no partial payload to apply.
        if (diffBundle.size() == 0) {
            return null;
        }

        return diffBundle;
    }
}
