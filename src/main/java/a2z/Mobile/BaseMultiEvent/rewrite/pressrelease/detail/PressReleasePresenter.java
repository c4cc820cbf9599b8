/*
 * Loads a press release and its booth from the event database when a view attaches, marks the
 * booth as favorite if the current user's favorited exhibitors contain its id, and pushes both to
 * the view. toggleFavorite updates the view first and then records the change in the user
 * repository. Database reads block the calling thread until the first result arrives.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PressRelease;
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.UserRepository;
import a2z.Mobile.BaseMultiEvent.utils.Inject;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.disposables.Disposables;

public class PressReleasePresenter implements PressReleaseDetailContract.Presenter {
  private final com.squareup.sqlbrite2.BriteDatabase database;
  private final SharedPreferences favoritePrefs;
  private final SharedPreferences expoPlanPrefs;
  /**
   * Set by attachView and nulled by detachView; toggleFavorite dereferences it, so it must only be
   * called while a view is attached.
   */
  private PressReleaseDetailContract.View view;
  private final UserRepository userRepository;
  private io.reactivex.disposables.Disposable disposables = Disposables.empty();

  public PressReleasePresenter(com.squareup.sqlbrite2.BriteDatabase database, SharedPreferences favoritePrefs,
      SharedPreferences expoPrefs) {
    // The user repository comes from the global injector at construction, not from the caller.
    this.userRepository = Inject.get().getUserRepository();
    this.database = database;
    this.favoritePrefs = favoritePrefs;
    this.expoPlanPrefs = expoPrefs;
  }

  /**
   * A parcelled release takes precedence over a "prid" key and avoids a database read; with
   * neither key the view gets no callback.
   */
  @Override public void attachView(PressReleaseDetailContract.View view, Bundle bundle) {
    this.view = view;

    if (bundle.containsKey("pressrelease")) {
      PressRelease pressRelease = bundle.getParcelable("pressrelease");
      // The release's coId is used as the key for the booth lookup.
      Booth b = loadBooth(pressRelease.getCoId());
      // The favorite flag comes from the current user's favorited exhibitors, not from the flag
      // stored on the booth row.
      boolean isFav = userRepository.getCurrentUser().getFavoritedExhibitors().contains(b.getBoothId());
      view.showPressRelease(pressRelease, copyBoothWithFavorite(b, isFav));
    } else if (bundle.containsKey("prid")) {
      int prid = bundle.getInt("prid");
      PressRelease pressRelease = loadPressRelease(prid);
      Booth b = loadBooth(pressRelease.getCoId());
      boolean isFav = userRepository.getCurrentUser().getFavoritedExhibitors().contains(b.getBoothId());
      view.showPressRelease(pressRelease, copyBoothWithFavorite(b, isFav));
    }

  }

  @Override public void detachView() {
    view = null;
  }

  /**
   * take(1) ends the live query after its first result, and blockingFirst waits for that result
   * while the query runs on the io scheduler.
   */
  private PressRelease loadPressRelease(int prid) {
    SqlDelightStatement sql = PressRelease.factory.selectById(prid);
    return database.createQuery("PressRelease", sql.statement, sql.args)
        .mapToOne(PressRelease.cursorMapper)
        .take(1)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .blockingFirst();
  }

  private Booth loadBooth(int boothId) {
    SqlDelightStatement sql = Booth.factory.byBoothId(boothId);
    return database.createQuery("Booth", sql.statement, sql.args)
        .mapToOne(Booth.cursorMapper)
        .take(1)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .blockingFirst();
  }

  /**
   * The checkbox state passed in is the new state; the view is updated before the repository, so
   * the star and message appear even if the repository update fails afterwards.
   */
  @Override public void toggleFavorite(Booth booth, boolean isFavorite) {
    ContentValues vals = new ContentValues();
    vals.put("IsFavoriteonDevice", isFavorite);

    // The message id depends on the new state, and it is shown through the view's showError
    // snackbar.
    int errorString = isFavorite ? 6479 : 6481;
    view.showFavoriteState(copyBoothWithFavorite(booth, isFavorite));
    view.showError(errorString);

    userRepository.updateFavoritedExhibitor(booth.getBoothId(), isFavorite);
  }

  // Same booth with only the favorite flag replaced.
  private Booth copyBoothWithFavorite(Booth booth, boolean isFav) {
    // isFav goes into the on-device favorite position right after getIsFavorite, so the stored
    // favorite flag is kept unchanged.
    return Booth.factory.factory.create(booth.getBoothId(), booth.getCoId(), booth.getExhibitorName(),
        booth.getBoothLabel(), booth.getBoothLabels(), booth.getMapItBoothId(), booth.getEventId(), booth.getEventName(), booth.getMapId(), booth.getMapName(),
        booth.getImageName(), booth.getContactName(), booth.getContactTitle(), booth.getAddress1(), booth.getAddress2(), booth.getCity(), booth.getState(),
        booth.getZipCode(), booth.getCountry(), booth.getPhone(), booth.getFax(), booth.getEmail(), booth.getUrl(), booth.getUpgradeLevel(),
        booth.getProfile(), booth.getBrands(), booth.getHallId(), booth.getHallName(), booth.getPavilionId(), booth.getPavilionName(), booth.getSubExpoId(),
        booth.getSubExpoName(), booth.getProductCount(), booth.getPressReleaseCount(), booth.getShowSpecialCount(), booth.getVideoCount(), booth.getIsFavorite(), isFav,
        booth.getAlphaIndex(), booth.getRowId(), booth.getIsVisited(), booth.getIsVisitedOnDevice(), booth.getSavedNote(), booth.getDetailHtml());
  }
}
