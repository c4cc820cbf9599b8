/*
 * Holds the photobooth presenter's dependencies and builds the presenter on request. Each
 * getPresenter call constructs a new PhotoboothPresenterImpl, which immediately prepares its
 * settings, thumbnail and my-photos observables, so a caller that wants one presenter per screen
 * must keep the returned instance.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;

import android.content.SharedPreferences;

public class PhotoBoothPresenterFactory implements PresenterProvider {
  private final SharedPreferences userPrefs;
  private final PreferencesHelper preferenceWriter;
  private final PhotoBoothService photoBoothService;
  private final SharedPreferences photoPrefs;
  private final AppSettingsManager appConfig;

  /**
   * Only stores references; nothing is fetched until a presenter is created.
   */
  public PhotoBoothPresenterFactory(AppSettingsManager appConfig, SharedPreferences userPrefs,
                             PhotoBoothService photoBoothService,
                             SharedPreferences photoPrefs,
                             PreferencesHelper preferenceWriter) {
    this.appConfig = appConfig;
    this.userPrefs = userPrefs;
    this.photoBoothService = photoBoothService;
    this.photoPrefs = photoPrefs;
    this.preferenceWriter = preferenceWriter;
  }

  @Override
  public Presenter getPresenter() {
    return createPhotoBoothPresenter();
  }

  /**
   * Typed variant of getPresenter that returns the concrete presenter; both go through this one
   * construction path.
   */
  public PhotoboothPresenterImpl createPhotoBoothPresenter() {
    return new PhotoboothPresenterImpl(appConfig,
        userPrefs,
        photoBoothService,
        photoPrefs,
        preferenceWriter);
  }
}
