/*
 * Loads every item that has a note and pushes it to the notes view. A refresh builds three
 * one-shot streams: sessions with notes and booths with notes from the database, and personal
 * notes from preferences. Each stream is turned into a NoteItem list, and the three are
 * concatenated so the view receives the lists in that fixed order on the main thread. A running
 * item count is reset on each refresh and summed as lists arrive; on completion the view shows its
 * sections and, if the count is zero, an empty state. The view must be attached before refresh,
 * and detaching drops pending work.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.list;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PersonalNoteStore;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;

import android.content.SharedPreferences;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class NotesListPresenter
    implements NotesContract.NotesPresenter
{

  private final com.squareup.sqlbrite2.BriteDatabase database;
  private NotesContract.NotesView view;
  /**
   * Holds the refresh subscription so detachView can drop it; clear() keeps the container usable
   * for later refreshes.
   */
  private CompositeDisposable disposables;
  /**
   * Total items delivered in the current refresh; for example, 2 sessions, 0 booths and 1 note
   * give 3.
   */
  private int count;
  private final SharedPreferences prefs;

  NotesListPresenter(final com.squareup.sqlbrite2.BriteDatabase database, final SharedPreferences prefs)
  {
    this.database = database;
    this.prefs = prefs;
    disposables = DisposableUtils.reuseOrCreate(disposables);
  }

  @Override
  public void refresh(final boolean manualRefresh)
  {
    view.setRefreshing(true);
    resetCount();

    // take(1) keeps only the current query result; a query stream re-emits on every table change,
    // so without it toList would never emit and concat would never reach booths.
    final Observable<List<NoteItem>> sessions = database.createQuery("Session", Session.factory.withNotes().statement)
        .mapToList(Session.cursorMapper)
        .take(1)
        .flatMapIterable(items -> items)
        .map(session -> {
          // Each NoteItem carries exactly one source, and the other two slots are null.
          return NoteItem.create(session, null, null);
        })
        .toList()
        .toObservable();
    final Observable<List<NoteItem>> booths = database.createQuery("Booth",
        Booth.factory.withNotes().statement)
        .mapToList(Booth.cursorMapper)
        .take(1)
        .flatMapIterable(items -> items)
        .map(booth -> {
          return NoteItem.create(null, booth, null);
        })
        .toList()
        .toObservable();
    final Observable<List<NoteItem>> notes = PersonalNoteStore.getInstance()
        .observeNotes(prefs)
        .flatMapIterable(items -> items)
        .map(note -> {
          return NoteItem.create(null, null, note);
        })
        .toList()
        .toObservable();

    // concat subscribes to booths only after sessions completes and to notes only after booths
    // completes.
    disposables.add(Observable.concat(sessions, booths, notes)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(this::onSubscribe)
        .subscribe(this::onItems, this::onError, this::onComplete));
  }

  private void onSubscribe(Disposable disposableObserver)
      throws Exception
  {
    // Empties the view when the chain is subscribed, before the first list arrives, so a refresh
    // never appends to old items.
    view.clearAll();
  }

  private void onItems(List<NoteItem> notes)
      throws Exception
  {
    view.showNotes(notes);
    addCount(notes.size());
  }

  private void onError(Throwable e)
      throws Exception
  {
    view.setRefreshing(false);
    // An error from any of the three sources ends the whole chain, so the remaining sources are
    // not shown.
    view.showEmptyState();
    timber.log.Timber.e(e);
  }

  private void onComplete()
      throws Exception
  {
    view.showSections();
    view.setRefreshing(false);

    // Zero only when all three lists came back empty.
    if (getCount() == 0)
    {
      view.showEmptyState();
    }
  }

  @Override
  public void attachView(final NotesContract.NotesView view, final Bundle savedInstanceState)
  {
    this.view = view;
    if (savedInstanceState.keySet()
        .size() > 0)
    {
      refresh(false);
    }
  }

  @Override
  public void detachView()
  {
    view = null;
    // Drops the running query so no callback reaches the nulled view.
    disposables.clear();
  }

  private void resetCount()
  {
    count = 0;
  }

  private void addCount(final int count)
  {
    this.count += count;
  }

  private int getCount()
  {
    return count;
  }
}
