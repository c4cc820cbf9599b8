/*
 * Loads a show special and its booth for the detail view and applies favorite changes. attachView
 * reads the special from the bundle, or queries it by id, then queries the booth and tags it with
 * the favorite flag from the current user. setFavorite updates the view first, then stores the
 * change through the user repository.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ShowSpecials;
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.UserRepository;
import a2z.Mobile.BaseMultiEvent.utils.Inject;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.disposables.Disposables;

class ShowSpecialDetailPresenterImpl implements ShowSpecialDetailContract.ShowSpecialDetailPresenter {

  private final com.squareup.sqlbrite2.BriteDatabase database;
  private final SharedPreferences favoritePrefs;
  private final SharedPreferences appPrefs;
  private ShowSpecialDetailContract.ShowSpecialDetailView view;
  /**
   * The current user's favorited exhibitors, not the booth row, decide the favorite flag shown on
   * attach.
   */
  private final UserRepository userRepository = Inject.get().getUserRepository();

  private io.reactivex.disposables.Disposable disposable = Disposables.empty();

  ShowSpecialDetailPresenterImpl(com.squareup.sqlbrite2.BriteDatabase exhibitorsDb, SharedPreferences favoritePrefs,
      SharedPreferences appPrefs) {
    this.database = exhibitorsDb;
    this.favoritePrefs = favoritePrefs;
    this.appPrefs = appPrefs;
  }

  @Override public void attachView(ShowSpecialDetailContract.ShowSpecialDetailView view, Bundle viewBundle) {
    this.view = view;

    // A parcelled special takes priority over an ssid. With neither key present nothing is shown,
    // and view stays set without any content.
    if (viewBundle.containsKey("showspecial")) {
      final ShowSpecials showSpecials = viewBundle.getParcelable("showspecial");
      final Booth exhibitor = loadBooth(showSpecials.getBoothId());
      view.showShowSpecial(showSpecials, withFavorite(exhibitor, userRepository.getCurrentUser()
          .getFavoritedExhibitors()
          .contains(exhibitor.getBoothId())));
    } else if (viewBundle.containsKey("ssid")) {
      final ShowSpecials showSpecials = loadShowSpecial(viewBundle.getInt("ssid"));
      final Booth exhibitor = loadBooth(showSpecials.getBoothId());
      view.showShowSpecial(showSpecials, withFavorite(exhibitor, userRepository.getCurrentUser()
          .getFavoritedExhibitors()
          .contains(exhibitor.getBoothId())));
    }
  }

  @Override public void detachView() {
    this.view = null;
  }

  private ShowSpecials loadShowSpecial(int ssid) {
    // The query runs on the io scheduler, but blockingFirst holds the calling thread until the
    // first mapped row arrives; take(1) ends the otherwise live query after that row.
    SqlDelightStatement query = ShowSpecials.factory.selectById(ssid);
    return database.createQuery("ShowSpecials", query.statement, query.args).mapToOne(ShowSpecials.cursorMapper)
        .take(1)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .blockingFirst();
  }

  private Booth loadBooth(int id) {
    SqlDelightStatement query = Booth.factory.byBoothId(id);
    return database.createQuery("Booth", query.statement, query.args).mapToOne(Booth.cursorMapper)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .take(1)
        .blockingFirst();
  }

  @Override public void setFavorite(Booth booth, boolean favorite) {
    ContentValues values = new ContentValues();
    values.put("IsFavoriteonDevice", favorite);

    // A true flag picks message id 6479 and false picks 6481.
    int msgId = favorite ? 6479 : 6481;
    // The view is updated and told before the repository records the change, so the screen does
    // not wait on storage.
    view.showBoothFavorite(withFavorite(booth, favorite));
    view.showMessage(msgId);
    // Keyed by booth id, so this one call sets or clears that exhibitor for the current user.
    userRepository.updateFavoritedExhibitor(booth.getBoothId(), favorite);
  }

  // Copies the booth with only its favorite flag replaced.
  private Booth withFavorite(Booth booth, boolean favorite) {
    // Arguments follow the factory's parameter order; favorite takes the slot after getIsFavorite,
    // which keeps its stored value, so reordering would set the wrong column.
    return Booth.factory.factory.create(booth.getBoothId(), booth.getCoId(), booth.getExhibitorName(), booth.getBoothLabel(), booth.getBoothLabels(),
        booth.getMapItBoothId(), booth.getEventId(), booth.getEventName(), booth.getMapId(), booth.getMapName(), booth.getImageName(),
        booth.getContactName(), booth.getContactTitle(), booth.getAddress1(), booth.getAddress2(), booth.getCity(), booth.getState(),
        booth.getZipCode(), booth.getCountry(), booth.getPhone(), booth.getFax(), booth.getEmail(), booth.getUrl(),
        booth.getUpgradeLevel(), booth.getProfile(), booth.getBrands(), booth.getHallId(), booth.getHallName(), booth.getPavilionId(),
        booth.getPavilionName(), booth.getSubExpoId(), booth.getSubExpoName(), booth.getProductCount(), booth.getPressReleaseCount(), booth.getShowSpecialCount(),
        booth.getVideoCount(), booth.getIsFavorite(), favorite, booth.getAlphaIndex(), booth.getRowId(), booth.getIsVisited(),
        booth.getIsVisitedOnDevice(), booth.getSavedNote(), booth.getDetailHtml());
  }
}
