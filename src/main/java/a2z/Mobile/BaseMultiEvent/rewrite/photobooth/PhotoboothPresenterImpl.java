/*
 * Drives the photobooth screen. It fetches the kiosk settings XML, the kiosk thumbnail list and
 * the user's own sent photos, pushes them to the attached view, and uploads a new photo and then
 * requests an email for it. The constructor builds the three source observables, attachView
 * subscribes to them, and detachView drops the view. Both lists are sorted in descending string
 * order. A finished upload stores the new thumbnail URL in preferences, rebuilds the observables
 * and reloads them so the view shows the new photo.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.ContactInfo;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.UserRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.photobooth.PhotoboothContract.PhotoboothPresenterContract;
import a2z.Mobile.BaseMultiEvent.rewrite.photobooth.PhotoboothContract.PhotoboothView;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;
import a2z.Mobile.BaseMultiEvent.utils.Inject;
import a2z.Mobile.BaseMultiEvent.utils.TextHelper;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class PhotoboothPresenterImpl implements
    PhotoboothPresenterContract {

  private final SharedPreferences userPrefs;
  private final PreferencesHelper preferenceWriter;
  private final PhotoBoothService photoBoothService;
  private final SharedPreferences contactPrefs;
  private final AppSettingsManager appConfig;
  private final UserRepository userRepository = Inject.get().getUserRepository();
  private io.reactivex.disposables.CompositeDisposable disposables;
  /**
   * True from sendPhoto until onPhotoSent; while it is set, a finished my-photos load also tells
   * the view the photo was sent.
   */
  private AtomicBoolean uploadInProgress = new AtomicBoolean(false);
  private PhotoboothView view;
  private final SharedPreferences photoPrefs;
  /**
   * Built with replay() so that later subscribers receive lists already emitted; rebuilt after
   * each successful upload.
   */
  private Observable<List<String>> thumbnailsObservable;
  private Observable<List<String>> myPhotosObservable;
  private Observable<A2zXMLRootNode> settingsObservable;


  PhotoboothPresenterImpl(AppSettingsManager appConfig,
                          SharedPreferences userPrefs,
                          PhotoBoothService photoBoothService,
                          SharedPreferences photoPrefs, PreferencesHelper preferenceWriter) {
    this.appConfig = appConfig;
    this.userPrefs = userPrefs;
    this.photoBoothService = photoBoothService;
    this.preferenceWriter = preferenceWriter;
    disposables = DisposableUtils.reuseOrCreate(disposables);
    this.photoPrefs = photoPrefs;
    // Contact data is read from the same preferences as userPrefs.
    contactPrefs = userPrefs;
    // These must run before attachView, which subscribes to the fields they assign; a null field
    // would throw there.
    loadSettingsXml();
    loadThumbnails();
    loadMyPhotos();
  }

  @Override
  public void attachView(PhotoboothView view, Bundle savedInstanceState) {
    this.view = view;
    // Settings and both photo lists are loaded again each time a view attaches.
    loadSettings();
    loadPhotos();
  }

  @Override
  public void detachView() {
    view = null;
    disposables.clear();
  }

  @Override
  public void loadPhotos() {
    // Precondition: a view is attached.
    view.setLoading(true);

    disposables.add(thumbnailsObservable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::onThumbnailsLoaded, timber.log.Timber::e));

    // hasPhotos drops an empty list, so onMyPhotosLoaded, and with it setMyPhotosLoading(false),
    // runs only when at least one photo is stored.
    disposables.add(myPhotosObservable
        .filter(PhotoboothPresenterImpl::hasPhotos)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::onMyPhotosLoaded, timber.log.Timber::e));
  }

  private void onThumbnailsLoaded(List<String> thumbnails) throws Exception {
    view.showThumbnails(thumbnails);
    view.setLoading(false);
  }

  private static boolean hasPhotos(List<String> myPhotos) throws Exception {
    return myPhotos.size() > 0;
  }

  private void onMyPhotosLoaded(List<String> myPhotos) throws Exception {
    view.setMyPhotosLoading(false);
    view.showMyPhotos(myPhotos);

    if (uploadInProgress.get()) view.showPhotoSent();
  }

  private void loadSettings() {
    disposables.add(settingsObservable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::applySettings, timber.log.Timber::e));
  }

  private void applySettings(A2zXMLRootNode responseXML) throws Exception {
    // Assumes every node on this chain is present in the XML; a missing node throws
    // NullPointerException.
    view.showSquareImage(responseXML.getChirpePhotoBooth().squareImages.getSquareImage().getURL());
    view.showCaptionHashtag(responseXML.getChirpePhotoBooth().captionHashtag.text);
  }

  private void loadThumbnails() {
    // Maps the response to its photos and then to each photo's Url, and sorts with
    // s2.compareTo(s), which is descending: ["a.jpeg", "c.jpeg", "b.jpeg"] becomes c, b, a. The
    // license id fills the request's t parameter.
    thumbnailsObservable = photoBoothService
        .getThumbnailList(String.format("http://www.photokiosk.example/PhotoKiosk/Service.ashx?t=%s&a=GetThumbnailList",
            appConfig.getSetting("PixeLicenseID")))
        .map(response -> response.photos)
        .flatMapIterable(l -> l)
        .map(photo -> photo.Url)
        .toSortedList((s, s2) -> s2.compareTo(s)).toObservable().replay().autoConnect();
  }

  private void loadSettingsXml() {
    // Settings sit under a folder named by the shifted license id, the same transform sendPhoto
    // uses for the album id.
    String pixeLicenseID = appConfig.getSetting("PixeLicenseID");
    String formattedKey = TextHelper.shiftCharacters(pixeLicenseID);

    String path = String.format("http://www.photokiosk.example/PhotoKiosk/%s/settings.xml", formattedKey);
    settingsObservable = photoBoothService.getChirpEPhotoBoothSettingsXML(path).replay().autoConnect();
  }

  private void loadMyPhotos() {
    // The stored set is read once, when this is built, so entries added later appear only after it
    // is rebuilt; the same descending sort applies.
    myPhotosObservable =
        Observable.just(photoPrefs.getStringSet("photobooth_my_photos", new HashSet<>()))
        .filter(set -> set.size() > 0)
        .flatMapIterable(l -> l)
        .toSortedList((s, s2) -> s2.compareTo(s)).toObservable().replay().autoConnect();

  }

  @Override
  public void sendPhoto(Uri uri) {
    // Set before the chain starts, so a my-photos result that arrives during the upload shows the
    // sent message.
    uploadInProgress.set(true);

    String pixeLicenseID = appConfig.getSetting("PixeLicenseID");
    String contactEmail = contactPrefs.getString("contact_email", "");
    contactPrefs.getString("contact_id", "");

    File photoFile = new File(uri.getPath());
    String facebookAlbumID = TextHelper.shiftCharacters(pixeLicenseID);
    // Slashes become underscores, e.g. "ab/cd" gives "ab_cd"; the result is the first argument to
    // addToStringSet.
    String fullId = facebookAlbumID.replace('/', '_');

    RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), photoFile);

    String uploadPath = String.format("https://admin.pixesocial.com/PhotoService/photos/UploadPhoto?license=%s" +
            "&album=facebookAlbumID&imei=imei&kiosk=ChirpEvent",
        pixeLicenseID);

    // Formatted later with the album id and the id of the uploaded photo
    String path = "http://www.photokiosk.example/PhotoKiosk/%s/Thumbnails/%s.jpeg";
    String sendEmailPath = "https://admin.pixesocial.com/PhotoService/photos/SendEmail?" +
        "license=%s&fbId=%s&email=%s&photoId=%s";


    // Runs in order: emit user info, upload the file, parse the response and record the photo,
    // then call the email endpoint with the built URL. A failure at any step skips the rest and
    // lands in onError.
    Observable.just(contactEmail)
        .flatMap(this::buildUserInfo)
        .flatMap(o -> uploadPhotoFile(uploadPath, requestFile, o))
        .flatMap(photo ->
            buildEmailRequest(fullId,
                path,
                facebookAlbumID,
                sendEmailPath,
                pixeLicenseID,
                photo))
        .flatMap(photoBoothService::sendEmail)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::onPhotoSent, this::onError);
  }

  /**
   * With no stored email, emits the current user's name parts as a ContactInfo; otherwise emits a
   * placeholder string. Either way, exactly one item reaches the upload step.
   */
  private ObservableSource<?> buildUserInfo(String contactEmail) throws Exception {
    if (TextUtils.isEmpty(contactEmail)) {
      ContactInfo cInfo = new ContactInfo();
      cInfo.contactPrefix = userRepository.getCurrentUser().getPrefix();
      cInfo.contactFirstName = userRepository.getCurrentUser().getFirstName();
      cInfo.contactLastName = userRepository.getCurrentUser().getLastName();
      cInfo.contactSuffix = userRepository.getCurrentUser().getSuffix();
      return Observable.just(cInfo);
    } else {
      return Observable.just("dummy");
    }
  }

  private ObservableSource<String> uploadPhotoFile(String uploadPath,
                                         RequestBody requestFile,
                                         Object o) throws Exception {
    return photoBoothService.uploadPhoto(uploadPath, requestFile);
  }

  private ObservableSource<String> buildEmailRequest(String fullId,
                              String path,
                              String facebookAlbumID,
                              String sendEmailPath,
                              String pixeLicenseID,
                              String photo) throws Exception {
    String contactEmail = userPrefs.getString("contact_email", "");

    // Parses the upload response: fbId is the text between the first ':' and the first ',', and
    // photoId is everything after the last ':'. E.g. "a:12,b:34" gives fbId "12" and photoId "34".
    // A response with no ',' makes substring throw, which ends in onError.
    String fbId = photo.substring(photo.indexOf(':') + 1, photo.indexOf(','));
    String photoId = photo.substring(photo.lastIndexOf(':') + 1);

    // Records the new thumbnail URL, with the album id and photo id filled into path, so the next
    // my-photos load lists it.
    preferenceWriter.addToStringSet(fullId, "photobooth_my_photos",
        String.format(path, facebookAlbumID, photoId)).apply();

    return Observable.just(String.format(sendEmailPath,
        pixeLicenseID,
        fbId,
        contactEmail,
        photoId));
  }

  private void onPhotoSent(String response) throws Exception {
    disposables.clear();
    // Rebuilt so that the reload fetches a new thumbnail list and rereads the stored set, which
    // now holds the new photo.
    myPhotosObservable = null;
    thumbnailsObservable = null;
    loadThumbnails();
    loadMyPhotos();
    loadPhotos();
    uploadInProgress.set(false);
    // The upload can finish after the view has detached, hence the null check.
    if (view != null) {
      view.hideProgress();
      view.refreshPhotos();
    }
  }

  /**
   * Logs the error, and hides the progress indicator if a view is attached.
   */
  private void onError(Throwable t) throws Exception {
    timber.log.Timber.e(t);
    if (view != null) view.hideProgress();
  }
}
