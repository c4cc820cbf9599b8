/*
 * Pairs the note editor view with its presenter. The view shows a note, focuses the title for a
 * new one, or finishes. The presenter saves and deletes notes.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;

import android.os.Bundle;

public interface NoteContract {

    interface NoteView extends View2{
        void showNote(NoteItem note);
        void focusTitleField();
        /**
         * true signals a stored change; false closes without a result.
         */
        void finishEditing(boolean value);
    }

    interface NotePresenter extends Presenter<NoteView>{
        void deleteNote(NoteItem noteItem);
        void saveNote(NoteItem noteItem, Bundle noteData);
    }
}
