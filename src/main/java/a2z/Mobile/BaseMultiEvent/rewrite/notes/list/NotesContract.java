/*
 * Declares the list's presenter and view contract: the presenter reloads notes, and the view
 * receives note batches, section headers, refresh state, the empty state and clearing.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.list;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;

import java.util.List;

public interface NotesContract {

    interface NotesPresenter extends Presenter<NotesView> {

        void refresh(boolean manualRefresh);

    }

    interface NotesView extends View2 {
        void showSections();

        void showNotes(List<NoteItem> results);

        void setRefreshing(boolean refreshing);

        void showEmptyState();

        void clearAll();

    }
}
