/*
 * Supplies the map screen's presenter through the PresenterProvider interface, building each one
 * from the database and settings handed to the factory.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;

import com.squareup.sqlbrite2.BriteDatabase;

class MapPresenterFactory implements PresenterProvider {

  private final BriteDatabase database;
  private final AppSettingsManager config;

  MapPresenterFactory(BriteDatabase database, AppSettingsManager config) {
    this.database = database;
    this.config = config;
  }

  @Override
  public Presenter getPresenter() {
    return newPresenter();
  }

  /**
   * Every call builds a fresh MapPresenterImpl, and each new one starts its own booth query in its
   * constructor.
   */
  public MapPresenterImpl newPresenter() {
    return new MapPresenterImpl(database, config);
  }
}
