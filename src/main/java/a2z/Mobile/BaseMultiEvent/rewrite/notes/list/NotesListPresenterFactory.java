/*
 * Supplies notes-list presenters; each getPresenter call builds a fresh NotesListPresenter that
 * shares the database and preferences passed in at construction.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.list;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;

import android.content.SharedPreferences;

public class NotesListPresenterFactory
    implements PresenterProvider
{
  private final com.squareup.sqlbrite2.BriteDatabase database;
  private final SharedPreferences prefs;

  public NotesListPresenterFactory(final com.squareup.sqlbrite2.BriteDatabase database, final SharedPreferences prefs)
  {
    this.database = database;
    this.prefs = prefs;
  }

  /**
   * Returns the concrete type, which getPresenter exposes as the generic Presenter.
   */
  public NotesListPresenter newPresenter()
  {
    return new NotesListPresenter(database, prefs);
  }

  @Override
  public Presenter getPresenter()
  {
    return newPresenter();
  }
}
