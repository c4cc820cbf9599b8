/*
 * Feeds NoteItem rows into a RecyclerView and turns the whole list into shareable text. Each
 * NoteItem may carry a session, a booth or a personal note. bindNote fills the title, body, time
 * and edit icon views from whichever is present and routes clicks to the OnNoteClickListener
 * supplied at construction. buildShareText walks the same items list inherited from
 * BaseRecyclerAdapter, groups entries by kind and emits a bulleted plain-text summary with one
 * localized header per group.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.list;

import a2z.Mobile.BaseMultiEvent.rewrite.sections.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PersonalNote;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.BaseMultiEvent.utils.DateFormatter;
import a2z.Mobile.Event2410.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for displaying a list of notes
 */
class NotesAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, NoteItem> {

    /**
     * Receives row clicks; it is set once in the constructor and called with the item and its
     * adapter position.
     */
    private OnNoteClickListener listener;

    interface OnNoteClickListener {
        void onNoteClick(NoteItem note, int position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a ViewHolder whatever the viewType.
        ViewHolder noteHolder = (ViewHolder) holder;

        bindNote(noteHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    /**
     * Holds the row views; the ButterKnife bind call in the constructor fills these fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.note_title)
        TextView noteTitle;
        @BindView(R.id.note_text)
        TextView noteText;
        @BindView(R.id.note_time)
        TextView noteTime;
        @BindView(R.id.note_last_edit_icon)
        ImageView noteLastEditIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    NotesAdapter(OnNoteClickListener listener) {
        this.listener = listener;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindNote(final ViewHolder holder, final int position) {
        // The three blocks below are not exclusive: if an item carries more than one kind, a later
        // block overwrites the title, body and time set by an earlier one.
        NoteItem note = items.get(position);
        //first check for session notes
        if (note.getSession() != null) {
            Session session = note.getSession();
            holder.noteTitle.setText(session.getTitle());
            holder.noteText.setText(session.getSavedNote());
            // Date and start time are joined with a hyphen so the string matches the parse
            // pattern: full weekday name, day, full month name and year, then a hyphen and an
            // hour:minute time with an AM/PM marker.
            String stringEventStartTime = String.format("%s-%s", session.getSessionDate(), session.getStartTime());
            String stringEventEndTime = String.format("%s-%s", session.getSessionDate(), session.getEndTime());
            long startTime = DateFormatter.parseToMillis(stringEventStartTime, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
            long endTime = DateFormatter.parseToMillis(stringEventEndTime, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
            // Renders start and end as one localized range with abbreviated weekday and month, the
            // date and the time.
            String formattedTime = DateUtils.formatDateRange(holder.itemView.getContext(), startTime, endTime,
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);
            holder.noteTime.setText(formattedTime);
            // Session and booth rows hide the edit icon and the personal branch shows it again,
            // which matters because holders are reused across item kinds.
            holder.noteLastEditIcon.setVisibility(View.GONE);
        }
        //if there is a booth in the Note Item
        if (note.getBooth() != null) {
            holder.noteTitle.setText(note.getBooth().getExhibitorName());
            holder.noteText.setText(note.getBooth().getSavedNote());
            holder.noteLastEditIcon.setVisibility(View.GONE);
            // The time line shows localized message 6013 followed by the booth label in place of a
            // time.
            holder.noteTime.setText(String.format("%s %s", MessageManager.getInstance(holder.itemView.getContext()).getMessage(6013), note.getBooth().getBoothLabel()));

        }
        //if there is a personal note in the note item
        if (note.getNote() != null) {
            holder.noteTitle.setText(note.getNote().getTitle());
            holder.noteText.setText(note.getNote().getBody());
            holder.noteTime.setVisibility(View.VISIBLE);
            holder.noteLastEditIcon.setVisibility(View.VISIBLE);
            holder.noteLastEditIcon.setImageResource(R.drawable.ic_mode_edit_black);
            // Shows how long ago the note was last updated, measured from now, as a span such as
            // minutes or days.
            holder.noteTime.setText(DateUtils.getRelativeTimeSpanString(note.getNote().getUpdatedAt()));
        }


        // The lambda captures the position passed to this bind, so a click reports the index the
        // row had when it was bound.
        holder.itemView.setOnClickListener(v -> onNoteClicked(position, v));
    }

    private void onNoteClicked(final int position, View v) {
        // The item is looked up again in items at click time, so it reflects whatever the list
        // holds at that index then.
        listener.onNoteClick(items.get(position), position);
    }


    String buildShareText(Context context) {
        // A LinkedHashMap keeps groups in the order their first item appears: items [booth,
        // session, booth] put the exhibitor group "E" first, then "S".
        Map<String, List<String>> sortedEmbeddedNotes = new LinkedHashMap<>();

        for (int i = 0; i < items.size(); i++) {
            // The else-if chain files each item under one group only, checking booth before
            // session before personal note.
            if (items.get(i).getBooth() != null) {
                Booth booth = items.get(i).getBooth();
                if (!sortedEmbeddedNotes.containsKey("E")) {
                    sortedEmbeddedNotes.put("E", new ArrayList<>());
                }
                // Each booth entry is the exhibitor name, then tab-indented lines holding the word
                // Booth with its label, and the saved note.
                sortedEmbeddedNotes.get("E").add(String.format("%s\n\t%s %s\n\t%s",
                        booth.getExhibitorName(), "Booth", booth.getBoothLabel(), booth.getSavedNote()));


            } else if (items.get(i).getSession() != null) {
                Session session = items.get(i).getSession();
                if (!sortedEmbeddedNotes.containsKey("S")) {
                    sortedEmbeddedNotes.put("S", new ArrayList<>());
                }
                String stringEventStartTime = String.format("%s-%s", session.getSessionDate(), session.getStartTime());
                String stringEventEndTime = String.format("%s-%s", session.getSessionDate(), session.getEndTime());
                long startTime = DateFormatter.parseToMillis(stringEventStartTime, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
                long endTime = DateFormatter.parseToMillis(stringEventEndTime, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
                String formattedTime = DateUtils.formatDateRange(context, startTime, endTime,
                        DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);

                sortedEmbeddedNotes.get("S").add(String.format("%s\n\t%s\n\t%s", session.getTitle(), formattedTime, session.getSavedNote()));


            } else if (items.get(i).getNote() != null) {
                PersonalNote note = items.get(i).getNote();
                if (!sortedEmbeddedNotes.containsKey("P")) {
                    sortedEmbeddedNotes.put("P", new ArrayList<>());
                }

                // Personal notes get an absolute date and time here, not the relative span shown
                // in the list.
                String formattedTime = DateUtils.formatDateTime(context, note.getUpdatedAt(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);

                sortedEmbeddedNotes.get("P").add(String.format("%s\n\t%s\n\t%s", note.getTitle(), formattedTime, note.getBody()));
            }

        }

        StringBuilder buildString = new StringBuilder();
        // Each group becomes a bulleted localized header followed by its entries, each bulleted,
        // tab-indented and followed by a blank line; an empty items list returns an empty string.
        for (String key : sortedEmbeddedNotes.keySet()) {
            switch (key) {
                case "S":
                    buildString.append(String.format("\n\n\u2022 %s\n", MessageManager.getInstance(context).getMessage(6462)));
                    List<String> sessionList = sortedEmbeddedNotes.get(key);
                    for (int i = 0; i < sessionList.size(); i++) {
                        buildString.append(String.format("\t\u2022 %s\n\n", sessionList.get(i)));
                    }
                    break;
                case "E":
                    buildString.append(String.format("\n\n\u2022 %s\n", MessageManager.getInstance(context).getMessage(6463)));
                    List<String> exhibitorList = sortedEmbeddedNotes.get(key);
                    for (int i = 0; i < exhibitorList.size(); i++) {
                        buildString.append(String.format("\t\u2022 %s\n\n", exhibitorList.get(i)));
                    }
                    break;
                case "P":
                    buildString.append(String.format("\n\n\u2022 %s\n", MessageManager.getInstance(context).getMessage(6464)));
                    List<String> personalList = sortedEmbeddedNotes.get(key);
                    for (int i = 0; i < personalList.size(); i++) {
                        buildString.append(String.format("\t\u2022 %s\n\n", personalList.get(i)));
                    }
                    break;
            }
        }

        return buildString.toString();
    }
}
