/*
 * Declares both sides of the photobooth screen: what the view must be able to display, and the two
 * actions the presenter offers it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;

import android.net.Uri;

import java.util.List;

public interface PhotoboothContract {

  interface PhotoboothView extends View2 {

    void showCaptionHashtag(String captionHashTag);

    void showSquareImage(String url);

    void setLoading(boolean loading);

    void showThumbnails(List<String> thumbnails);

    void showMyPhotos(List<String> myPhotos);

    void showPhotoSent();

    void setMyPhotosLoading(boolean loading);

    void hideProgress();

    void refreshPhotos();
  }

  /**
   * The contract between the photobooth view and its presenter.
   */
  interface PhotoboothPresenterContract extends Presenter<PhotoboothView> {
    /**
     * Fetches and shows the kiosk thumbnails and the user's saved photos; a view must be attached.
     */
    void loadPhotos();

    /**
     * Uploads the file at the URI's path, then requests an email for it.
     */
    void sendPhoto(Uri thumbnailUri);
  }
}
