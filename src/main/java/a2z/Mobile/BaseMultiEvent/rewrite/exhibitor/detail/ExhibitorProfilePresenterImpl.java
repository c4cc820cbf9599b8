/*
 * Presents one exhibitor booth. On attach it shows a booth passed in the extras, or loads one by
 * id off the main thread and marks it with the current user's favourite and visited state.
 * Favourite and visited changes are saved through the user repository. The view then gets a status
 * message and a new Booth copy with the changed flag. Favourite changes are also reported to two
 * analytics trackers. The view reference is null after detachView, so every callback checks it
 * first.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.UserRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileContract.ExhibitorProfilePresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileContract.ExhibitorProfileView;
import a2z.Mobile.BaseMultiEvent.utils.Inject;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExhibitorProfilePresenterImpl implements ExhibitorProfilePresenter {

  /**
   * These keys only select which status updateBoothStatus changes; they are compared with equals.
   */
  private static final String IS_FAVORITE = "IsFavoriteonDevice";
  private static final String IS_VISITED = "IsVisitedOnDevice";

  private final String eventId;
  private final UserRepository userRepository = Inject.get().getUserRepository();

  private ExhibitorProfileView view;
  private final SharedPreferences favoritesPreferences;
  private final SharedPreferences visitedPreferences;
  private final BoothRepository boothDataSource;

  public ExhibitorProfilePresenterImpl(
      String eventId, SharedPreferences favoritesPreferences,
      SharedPreferences visitedPreferences,
      BoothRepository boothDataSource) {

    this.favoritesPreferences = favoritesPreferences;
    this.visitedPreferences = visitedPreferences;
    this.boothDataSource = boothDataSource;
    this.eventId = eventId;
  }

  /**
   * The status is updated first, so the view shows the new booth before analytics run. True
   * reports AddToExpoPlan and false RemoveFromExpoPlan; for booth 42 the value sent is "42".
   */
  @Override public void setFavorite(Booth booth, boolean isFavorite) {
    updateBoothStatus(booth, IS_FAVORITE, isFavorite);

    // Send event to the analytics systems.
    final boolean isAddAction = isFavorite;
    String action = isAddAction ? "AddToExpoPlan" : "RemoveFromExpoPlan";
    String boothId = String.valueOf(booth.getBoothId());
    AnalyticsEvent2 analyticsEvent2 = AnalyticsEvent2.newBuilder()
        .setActivity(action)
        .setCategory("BoothProfile")
        .setCurrentPage(AnalyticsEvent2.appendQueryParam("BoothProfile", "BoothID", booth.getBoothId()))
        .setValue(boothId)
        .build();
    AnalyticsManager.getInstance(Inject.get().getAppContext()).trackEvent(analyticsEvent2);

    if (isAddAction) {
      GoogleAnalyticsTracker.getInstance()
          .trackAddToExpoPlan("ExhibitorProfile", booth.getBoothId(), booth.getCoId(), "ExhibitorProfile");
    } else {
      GoogleAnalyticsTracker.getInstance()
          .trackUiAction("(null)", "REMOVEFROMEXPOPLAN", "ExhibitorProfile",
              booth.getBoothId(), booth.getCoId(), 0, "ExhibitorProfile");
    }
  }

  @Override
  public void setVisited(Booth booth, boolean isVisited) {
    updateBoothStatus(booth, IS_VISITED, isVisited);
  }

  @Override
  public void attachView(ExhibitorProfileView view, Bundle extras) {
    this.view = view;

    // extras must not be null. A parcelled booth wins when both keys are present and is shown as
    // given, without checking the user's lists. With neither key, nothing is shown.
    if (extras.containsKey("booth")) {
      Booth booth = extras.getParcelable("booth");
      if (this.view != null) {
        this.view.showBooth(booth);
      }
    } else if (extras.containsKey("boothid")) {
      int boothId = extras.getInt("boothid");
      loadBooth(boothId);
    }
  }

  private void loadBooth(int boothId) {
    // The load runs on the io scheduler and delivers on the main thread, so showBooth is called on
    // the UI thread. A failure is only logged, and the view keeps whatever it already shows.
    boothDataSource.loadBooth(eventId, boothId)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onBoothLoaded,
            throwable -> Log.e("ExhibitorProfilePresenter", "Unable to load booth " + boothId, throwable));
  }

  /**
   * The flags come from the current user's lists, not the loaded row. A booth id found in
   * getFavoritedExhibitors() shows as favourited whatever the stored booth says.
   */
  private void onBoothLoaded(Booth booth) throws Exception {
    if (this.view != null) {
      boolean isFavorited = userRepository.getCurrentUser().getFavoritedExhibitors().contains(booth.getBoothId());
      boolean isVisited = userRepository.getCurrentUser().getVisitedExhibitors().contains(booth.getBoothId());
      Booth copy = copyBoothWithStatus(booth, isFavorited, isVisited);
      this.view.showBooth(copy);
    }
  }

  @Override
  public void detachView() {
    this.view = null;
  }

  /**
   * For IS_VISITED, true gives 6478 and false gives 6480; for IS_FAVORITE, true gives 6479 and
   * false gives 6481. A status type matching neither key saves nothing and shows nothing.
   */
  private void updateBoothStatus(Booth booth, String boothStatusType, boolean value) {
    // Message ids handed to the view for each status change.
    int messageId;
    if (value) {
      messageId = boothStatusType.equals(IS_VISITED) ?
                  6478 :
                  6479;
    } else {
      messageId = boothStatusType.equals(IS_VISITED) ?
                  6480 :
                  6481;
    }

    Booth copy;
    if (boothStatusType.equals(IS_VISITED)) {
      userRepository.updateVisitedExhibitor(booth.getBoothId(), value);
      // Only the visited flag changes; the favourite flag keeps the on-device value of the booth
      // as passed in.
      copy = copyBoothWithStatus(booth, booth.getIsFavoriteOnDevice(), value);
      if (view != null) {
        view.showMessage(messageId);
        view.showBooth(copy);
      }
    } else if (boothStatusType.equals(IS_FAVORITE)) {
      userRepository.updateFavoritedExhibitor(booth.getBoothId(), value);
      // Mirror of the visited branch: only the favourite flag changes, and the visited flag keeps
      // the booth's on-device value.
      copy = copyBoothWithStatus(booth, value, booth.getIsVisitedOnDevice());
      if (view != null) {
        view.showMessage(messageId);
        view.showBooth(copy);
      }
    }
  }

  /**
   * Rebuilds the booth argument by argument through the factory, keeping every value except two.
   * getIsFavorite and getIsVisited pass through unchanged, and the new flags go in the slot right
   * after each. Adding a Booth field means updating this call.
   */
  private Booth copyBoothWithStatus(Booth booth, boolean isFavorited, boolean isVisited) {
    return Booth.factory.factory.create(
        booth.getBoothId(), booth.getCoId(), booth.getExhibitorName(), booth.getBoothLabel(),
        booth.getBoothLabels(), booth.getMapItBoothId(), booth.getEventId(), booth.getEventName(),
        booth.getMapId(), booth.getMapName(), booth.getImageName(), booth.getContactName(),
        booth.getContactTitle(), booth.getAddress1(), booth.getAddress2(), booth.getCity(),
        booth.getState(), booth.getZipCode(), booth.getCountry(), booth.getPhone(),
        booth.getFax(), booth.getEmail(), booth.getUrl(), booth.getUpgradeLevel(),
        booth.getProfile(), booth.getBrands(), booth.getHallId(), booth.getHallName(),
        booth.getPavilionId(), booth.getPavilionName(), booth.getSubExpoId(), booth.getSubExpoName(),
        booth.getProductCount(), booth.getPressReleaseCount(), booth.getShowSpecialCount(), booth.getVideoCount(),
        booth.getIsFavorite(), isFavorited, booth.getAlphaIndex(), booth.getRowId(),
        booth.getIsVisited(), isVisited, booth.getSavedNote(),
        booth.getDetailHtml());
  }
}
