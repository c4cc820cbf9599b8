package a2z.Mobile.BaseMultiEvent.rewrite.map.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;

import com.squareup.b.b_2;

class MapPresenterFactory implements PresenterProvider {

  private final b_2 database;
  private final AppSettingsManager config;

  MapPresenterFactory(b_2 database, AppSettingsManager config) {
    this.database = database;
    this.config = config;
  }

  @Override
  public Presenter getPresenter() {
    return newPresenter();
  }

  public MapPresenterImpl newPresenter() {
    return new MapPresenterImpl(database, config);
  }
}
