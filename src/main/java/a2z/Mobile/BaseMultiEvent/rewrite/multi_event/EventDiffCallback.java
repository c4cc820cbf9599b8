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
        this.oldList = new ArrayList<>(oldList);
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return newList.get(newItemPosition).eventId() == oldList.get(oldItemPosition).eventId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        return newList.get(newItemPosition).eventId() == oldList.get(oldItemPosition).eventId()
                && newList.get(newItemPosition).id() == oldList.get(oldItemPosition).id()
                && newList.get(newItemPosition).name().equals(oldList.get(oldItemPosition).name())
                && newList.get(newItemPosition).favorited() == oldList.get(oldItemPosition).favorited()
                && newList.get(newItemPosition).downloaded() == oldList.get(oldItemPosition).downloaded()
                && newList.get(newItemPosition).location().equals(oldList.get(oldItemPosition).location())
                && newList.get(newItemPosition).endDate().equals(oldList.get(oldItemPosition).endDate())
                && newList.get(newItemPosition).startDate().equals(oldList.get(oldItemPosition).startDate());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        final ChirpeEvent newEvent = newList.get(newItemPosition);
        final ChirpeEvent oldEvent = oldList.get(oldItemPosition);

        Bundle diffBundle = new Bundle();
        if (newList.get(newItemPosition).eventId() == oldList.get(oldItemPosition).eventId()) {
            if (newEvent.id() != oldEvent.id()) {
                diffBundle.putInt("EventID", newEvent.eventId());
            }
        }

        if (!newEvent.name().equals(oldEvent.name())) {
            diffBundle.putString("Name", newEvent.name());
        }

        if (newEvent.favorited() != oldEvent.favorited()) {
            diffBundle.putBoolean("Favorited", newEvent.favorited());
        }

        if (newEvent.downloaded() != oldEvent.downloaded()) {
            diffBundle.putBoolean("Downloaded", newEvent.downloaded());
        }

        if (!newEvent.location().equals(oldEvent.location())) {
            diffBundle.putString("Location", newEvent.location());
        }

        if (!newEvent.endDate().equals(oldEvent.endDate())) {
            diffBundle.putString("EndDate", newEvent.endDate());
        }

        if (!newEvent.startDate().equals(oldEvent.startDate())) {
            diffBundle.putString("StartDate", newEvent.startDate());
        }

        if (diffBundle.size() == 0) {
            return null;
        }

        return diffBundle;
    }
}
