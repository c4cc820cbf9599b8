/*
 * Stores note edits in one of three places depending on the NoteItem: the SavedNote column of the
 * matching Session row, the SavedNote column of the matching Booth row, or a PersonalNote in the
 * PersonalNoteStore held in the preferences. attachView must run first, because it sets the view
 * that save and delete report to through finishEditing. Every booth write is followed by
 * BoothRepository.refreshBooth for the same booth id. A null item means a new personal note.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PersonalNote;
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PersonalNoteStore;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;

import java.util.UUID;

public class NotePresenterImpl implements NoteContract.NotePresenter {

    NoteContract.NoteView view;
    final BriteDatabase database;
    final SharedPreferences preferences;

    public NotePresenterImpl(BriteDatabase database, SharedPreferences preferences) {
        this.database = database;
        this.preferences = preferences;
    }

    @Override
    public void deleteNote(NoteItem noteItem) {
        // Nothing is stored yet for a new note, so the editor just closes without a result.
        if(noteItem == null){
            this.view.finishEditing(false);
        }else if(noteItem.getSession() != null){ //this is a session
            ContentValues values = new ContentValues();
            values.put("SavedNote", "");

            String WHERE = String.format("%s = ?", "SessionID");
            String sessionId = String.valueOf(noteItem.getSession().getSessionId());
            String[] where = {sessionId};

            // The session id is bound as the parameter of "SessionID = ?". If no row matches,
            // finishEditing is not called and the view stays open.
            long updatedRows = database.update("Session", values, WHERE,where);

            if(updatedRows > 0){
                this.view.finishEditing(true);
            }

        }else if(noteItem.getBooth() != null) { //this a booth
            ContentValues values = new ContentValues();
            values.put("SavedNote", "");

            String WHERE = String.format("%s = ?", "BoothID");
            String boothId = String.valueOf(noteItem.getBooth().getBoothId());
            String[] where = {boothId};

            int updatedRows = database.update("Booth", values, WHERE,where);
            // Runs whether or not a row was updated.
            BoothRepository.getInstance().refreshBooth(database, noteItem.getBooth().getBoothId());

            if(updatedRows > 0){
                this.view.finishEditing(true);
            }
        }else if(noteItem.getNote() != null){
            // The view finishes only when the store reports that the note was removed.
            boolean result = PersonalNoteStore.getInstance().removeNote(this.preferences, noteItem.getNote());
            if(result) this.view.finishEditing(true);
        }
    }

    @Override
    public void saveNote(NoteItem noteItem, Bundle noteData) {
        // Session and booth notes store only the body text; the title is not written because it
        // comes from the linked record.
        if(noteItem != null && noteItem.getSession() != null){
            ContentValues values = new ContentValues();
            values.put("SavedNote", noteData.getString("content"));

            String WHERE = String.format("%s = ?", "SessionID");
            String sessionId = String.valueOf(noteItem.getSession().getSessionId());
            String[] where = {sessionId};
            database.update("Session", values, WHERE,where);
        }else if(noteItem != null && noteItem.getBooth() != null){
            ContentValues values = new ContentValues();
            values.put("SavedNote", noteData.getString("content"));

            String WHERE = String.format("%s = ?", "BoothID");
            String boothId = String.valueOf(noteItem.getBooth().getBoothId());
            String[] where = {boothId};

            database.update("Booth", values, WHERE,where);
            BoothRepository.getInstance().refreshBooth(database, noteItem.getBooth().getBoothId());
        }else if(noteItem != null && noteItem.getNote() != null){
            PersonalNote oldNote = noteItem.getNote();
            // The note counts as unchanged when body and title both match. Otherwise a new note
            // replaces it, keeping its uuid and creation time and setting the update time to now,
            // so upsertNote stores it under the same uuid.
            if(oldNote.getBody().equals(noteData.getString("content")) && oldNote.getTitle().equals(noteData.getString("title"))){
                // unchanged note: nothing to save
            }else{
                PersonalNote note = PersonalNote.builder()
                        .setBody(noteData.getString("content"))
                        .setCreatedAt(oldNote.getCreatedAt())
                        .setUpdatedAt(System.currentTimeMillis())
                        .setUuid(oldNote.getUuid())
                        .setTitle(noteData.getString("title"))
                        .build();

                PersonalNoteStore.getInstance().upsertNote(this.preferences, note);
            }
        }else{
            // Reached when the item is null or has no session, booth or note. A new note is
            // created unless both fields are empty, with a random UUID and creation and update
            // times both set to now.
            if(TextUtils.isEmpty(noteData.getString("content")) && TextUtils.isEmpty(noteData.getString("title"))){
                // empty note: nothing to save
            }else{
                PersonalNote note = PersonalNote.builder()
                        .setBody(noteData.getString("content"))
                        .setCreatedAt(System.currentTimeMillis())
                        .setUpdatedAt(System.currentTimeMillis())
                        .setUuid(UUID.randomUUID())
                        .setTitle(noteData.getString("title"))
                        .build();
                PersonalNoteStore.getInstance().upsertNote(this.preferences, note);
            }
        }
        // Reported as finished even when nothing was written, such as for an unchanged or empty
        // note.
        if(this.view != null){
            this.view.finishEditing(true);
        }

    }

    @Override
    public void attachView(NoteContract.NoteView mvpView, Bundle args) {
        this.view = mvpView;
        // The bundle comes from the view. With a note_item the stored note is shown; otherwise the
        // title field is focused for a blank note.
        if(args.containsKey("note_item")){
            this.view.showNote((NoteItem) args.getParcelable("note_item"));
        }else{
            this.view.focusTitleField();
        }
    }

    @Override
    public void detachView() {
        // Cleared so that later save calls skip finishEditing.
        this.view = null;
    }
}
