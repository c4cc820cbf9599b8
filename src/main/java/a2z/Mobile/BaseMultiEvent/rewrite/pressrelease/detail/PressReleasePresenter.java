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
  private final com.squareup.sqlbrite2.BriteDatabase bus;
  private final SharedPreferences favoritePrefs;
  private final SharedPreferences expoPlanPrefs;
  private PressReleaseDetailContract.View view;
  private final UserRepository userRepository;
  private io.reactivex.disposables.Disposable disposables = Disposables.empty();

  public PressReleasePresenter(com.squareup.sqlbrite2.BriteDatabase queryAPI, SharedPreferences favoritePrefs,
      SharedPreferences expoPrefs) {
    this.userRepository = Inject.get().getUserRepository();
    this.bus = queryAPI;
    this.favoritePrefs = favoritePrefs;
    this.expoPlanPrefs = expoPrefs;
  }

  @Override public void attachView(PressReleaseDetailContract.View view, Bundle bundle) {
    this.view = view;

    if (bundle.containsKey("pressrelease")) {
      PressRelease pressRelease = bundle.getParcelable("pressrelease");
      Booth b = loadBooth(pressRelease.exhibitorId());
      boolean isFav = userRepository.getCurrentUser().getFavoritedExhibitors().contains(b.id());
      view.showPressRelease(pressRelease, copyBoothWithFavorite(b, isFav));
    } else if (bundle.containsKey("prid")) {
      int prid = bundle.getInt("prid");
      PressRelease pressRelease = loadPressRelease(prid);
      Booth b = loadBooth(pressRelease.exhibitorId());
      boolean isFav = userRepository.getCurrentUser().getFavoritedExhibitors().contains(b.id());
      view.showPressRelease(pressRelease, copyBoothWithFavorite(b, isFav));
    }

  }

  @Override public void detachView() {
    view = null;
  }

  private PressRelease loadPressRelease(int prid) {
    SqlDelightStatement sql = PressRelease.factory.selectById(prid);
    return bus.createQuery("PressRelease", sql.statement, sql.args)
        .mapToOne(PressRelease.cursorMapper)
        .take(1)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .blockingFirst();
  }

  private Booth loadBooth(int boothId) {
    SqlDelightStatement sql = Booth.factory.selectById(boothId);
    return bus.createQuery("Booth", sql.statement, sql.args)
        .mapToOne(Booth.cursorMapper)
        .take(1)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .blockingFirst();
  }

  @Override public void toggleFavorite(Booth booth, boolean isFavorite) {
    ContentValues vals = new ContentValues();
    vals.put("IsFavoriteonDevice", isFavorite);

    int errorString = isFavorite ? 6479 : 6481;
    view.showFavoriteState(copyBoothWithFavorite(booth, isFavorite));
    view.showError(errorString);

    userRepository.updateFavoritedExhibitor(booth.id(), isFavorite);
  }

  // Same booth with only the favorite flag replaced.
  private Booth copyBoothWithFavorite(Booth booth, boolean isFav) {
    return Booth.factory.creator.create(booth.id(), booth.name(), booth.boothNumber(),
        booth.description(), booth.address1(), booth.address2(), booth.city(), booth.state(), booth.zip(), booth.country(),
        booth.phone(), booth.fax(), booth.email(), booth.website(), booth.logoUrl(), booth.contactName(), booth.contactTitle(),
        booth.contactEmail(), booth.contactPhone(), booth.hall(), booth.category(), booth.keywords(), booth.facebookUrl(), booth.twitterUrl(),
        booth.linkedInUrl(), booth.youtubeUrl(), booth.blogUrl(), booth.videoUrl(), booth.brochureUrl(), booth.sortName(), booth.mapId(),
        booth.mapX(), booth.mapY(), booth.mapWidth(), booth.mapHeight(), booth.sponsorLevel(), booth.notes(), isFav,
        booth.isVisited(), booth.rating(), booth.lastModified(), booth.floor(), booth.pavilion(), booth.displayOrder());
  }
}
