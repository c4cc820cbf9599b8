/*
 * Photo booth screen: it shows the user's own photos in a one-row horizontal grid and a shared
 * gallery in a multi-column grid, and lets signed-in users add a photo. The floating button opens
 * a sheet to pick camera or gallery; the camera path checks the camera permission first. Both
 * paths hand a frame URL to a square camera screen, and the photo URI it returns goes to the
 * presenter to be sent. The presenter feeds URLs, the frame URL and the share hashtag back through
 * the view methods, which rely on the lists built in onCreate. Tapping a photo opens a full-screen
 * pager, and the position it returns scrolls the matching list.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.MvpAbsDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.utils.TextHelper;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.BaseMultiEvent.widget.GridSpacingItemDecoration;
import a2z.Mobile.Event2410.R;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;

import com.desmond.squarecamera.CameraActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoboothActivity
    extends MvpAbsDrawerActivity<PhotoboothPresenterImpl, PhotoboothContract.PhotoboothView>
    implements PhotoBoothAdapter.PhotoClickListener, PhotoboothContract.PhotoboothView, SwipeRefreshLayout.OnRefreshListener
{
  private SwipeRefreshLayout refreshLayout;
  private RecyclerView photoGalleryList;
  private RecyclerView myPhotosList;
  private TextView myPhotosLabel;
  private TextView photoGalleryLabel;
  /**
   * Set in onPresenterReady and null until then.
   */
  private PhotoboothContract.PhotoboothPresenterContract presenter;

  private PhotoBoothAdapter myPhotosAdapter;
  private PhotoBoothAdapter galleryAdapter;

  /**
   * Frame image URL from the presenter, passed to the camera screen on both the camera and the
   * gallery paths.
   */
  private String frameUrl;
  /**
   * Hashtag from the presenter, forwarded to the full-screen pager.
   */
  private String shareTag;
  /**
   * The sending-progress snackbar, kept so it can later be replaced or dismissed.
   */
  private Snackbar snackbar;

  @BindDimen(R.dimen.keyline_1_by_2)
  int drawablePadding;

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
  {
    // Cancelled or failed results from any request are ignored, and super is not called for them.
    if (resultCode != Activity.RESULT_OK)
    {
      return;
    }
    // 420 is the camera screen opened by launchCamera or by the gallery branch; its result URI is
    // the finished photo.
    if (requestCode == 420)
    {
      final Uri path = data.getData();
      presenter.sendPhoto(path);
    }
    else if (requestCode == 222)
    {
      // 222 comes from the pager opened in onPhotoClick; the extra naming the adapter picks which
      // list to scroll, and -1 means no position was returned.
      if (data.hasExtra("new_position") && data.hasExtra("photo_gallery"))
      {
        int newIdx = data.getIntExtra("new_position", -1);
        if (newIdx != -1)
        {
          photoGalleryList.scrollToPosition(newIdx);
        }
      }
      else if (data.hasExtra("new_position") && data.hasExtra("my_photos"))
      {
        int newIdx = data.getIntExtra("new_position", -1);
        if (newIdx != -1)
        {
          myPhotosList.scrollToPosition(newIdx);
        }
      }
    }
    else if (requestCode == 111)
    {
      // 111 is the gallery chooser; the picked image URI becomes file_url for the camera screen,
      // which then answers under 420 just like a camera shot.
      final Uri path = data.getData();

      if (NetworkUtils.isNetworkAvailable())
      {
        final Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("file_url", path);
        intent.putExtra("frame_url", frameUrl);
        startActivityForResult(intent, 420);
      }
      else
      {
        // When offline, an indefinite snackbar shows two localized strings joined as "first.
        // second".
        Snackbar.make(parentCoordinatorLayout, String.format("%s. %s", getLocalizedString(6016),
            getLocalizedString(6055)), Snackbar.LENGTH_INDEFINITE)
            .show();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View view = inflater.inflate(R.layout.layout_photobooth, parentCoordinatorLayout, true);

    // Views must be bound before setupPhotoLists uses them.
    bindViews(view);
    setupPhotoLists();
    fixFabZOrder();
    setActionBarTitle(getLocalizedString(6424));
  }

  private void bindViews(View rootView)
  {
    refreshLayout = findViewById(R.id.photos_swipe_refresh);
    photoGalleryList = findViewById(R.id.photo_gallery);
    myPhotosList = findViewById(R.id.my_photos);
    myPhotosLabel = findViewById(R.id.my_photos_label);
    photoGalleryLabel = findViewById(R.id.photo_gallery_label);

    final ImageView fab = getFab();
    fab.setImageResource(R.drawable.ic_add_photo);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    showConnectionWarning();
    // Posted to the button's message queue, so show runs after onResume returns.
    getFab().post(this::showFab);
  }

  private void showFab()
  {
    getFab().show();
  }

  @Override
  public void onHomeClick()
  {
    String contactId = PreferencesHelper.getInstance(this)
        .getString(getEventId(), "contact_id");

    // Only a positive numeric contact id counts as signed in: "42" opens the source sheet, while
    // "", "0" or "abc" shows the sign-in prompt instead.
    final boolean shouldLoadCamera = !TextUtils.isEmpty(contactId) && TextUtils.isDigitsOnly(contactId) &&
        Integer.valueOf(contactId) > 0;
    if (shouldLoadCamera)
    {
      final BottomSheetDialog dialog = new BottomSheetDialog(this);

      dialog.setContentView(R.layout.photo_bottom_sheet);
      // The sheet's content is set and shown before its buttons and heading are looked up.
      dialog.show();

      final AppCompatButton camera = dialog.findViewById(R.id.source_camera);
      final AppCompatButton gallery = dialog.findViewById(R.id.source_gallery);
      final TextView headingText = dialog.findViewById(R.id.source_heading_text);

      styleSourceButtons(camera, gallery);

      if (headingText != null)
      {
        headingText.setText(getLocalizedString(6520));
      }
      if (camera != null)
      {
        camera.setText(getLocalizedString(6522));
        // Each choice dismisses the sheet before acting.
        camera.setOnClickListener(v -> onCameraSelected(dialog, v));
      }
      if (gallery != null)
      {
        gallery.setText(getLocalizedString(6521));
        gallery.setOnClickListener(v -> onGallerySelected(dialog, v));
      }
    }
    else
    {
      Snackbar.make(parentCoordinatorLayout, getLocalizedString(6427), Snackbar.LENGTH_INDEFINITE)
          .setActionTextColor(Color.WHITE).setAction(getLocalizedString(6246), this::openSignIn)
          .show();
    }

  }

  private void onCameraSelected(final BottomSheetDialog dialog, final View view)
  {
    dialog.dismiss();

    // With the permission granted the camera opens at once; otherwise a rationale snackbar or the
    // system prompt appears, and a grant reaches launchCamera through onRequestPermissionsResult.
    final int permission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
    if (permission != PackageManager.PERMISSION_GRANTED)
    {
      if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
      {
        showPermissionRationale(Manifest.permission.CAMERA);
      }
      else
      {
        requestPermission(Manifest.permission.CAMERA);
      }
    }
    else
    {
      launchCamera();
    }
  }

  private void onGallerySelected(final BottomSheetDialog dialog, final View view)
  {
    dialog.dismiss();
    final Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    // The choice comes back in onActivityResult under request code 111.
    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 111);
  }

  private void openSignIn(final View view)
  {
    new OverlayActivity.OverlayActivityBuilder(0).start(this);
    overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
  }

  private void styleSourceButtons(final AppCompatButton camera, final AppCompatButton gallery)
  {
    final Drawable cameraDrawable = android.support.v7.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_source_camera);
    final Drawable galleryDrawable = android.support.v7.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_source_gallery);

    camera.setCompoundDrawablesWithIntrinsicBounds(cameraDrawable, null, null, null);
    // drawablePadding holds pixels, filled in by the view binding.
    camera.setCompoundDrawablePadding(drawablePadding);

    gallery.setCompoundDrawablesWithIntrinsicBounds(galleryDrawable, null, null, null);
    gallery.setCompoundDrawablePadding(drawablePadding);
  }

  /**
   * Shown only when the system reports that a rationale should be given before asking again.
   */
  private void showPermissionRationale(final String permission)
  {
    // When the user clicks the action button, request the necessary permission.
    Snackbar.make(parentCoordinatorLayout, getLocalizedString(6429), Snackbar.LENGTH_LONG)
        .setAction(getLocalizedString(6496),
            view -> requestCameraPermission(permission, view))
        .setActionTextColor(Color.WHITE)
        .show();
  }

  private void requestCameraPermission(final String permission, final View view)
  {
    requestPermission(permission);
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults)
  {
    // 1 is the request code used for the camera permission
    if (requestCode != 1)
    {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);

      return;
    }

    // Received permission result for camera permission.
    // Check if the only required permission has been granted
    if (grantResults.length == 1 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED)
    {
      // A denial leads to nothing here; the user can try again from the button.
      launchCamera();
    }
  }

  private void requestPermission(final String permission)
  {
    // Request code 1 matches the check in onRequestPermissionsResult.
    android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
  }

  private void launchCamera()
  {
    // The camera screen opens only when online; the gallery branch repeats this check.
    if (NetworkUtils.isNetworkAvailable())
    {
      final Intent intent = new Intent(this, CameraActivity.class);
      intent.putExtra("frame_url", frameUrl);
      startActivityForResult(intent, 420);
    }
    else
    {
      Snackbar.make(parentCoordinatorLayout, String.format("%s. %s", getLocalizedString(6016),
          getLocalizedString(6055)), Snackbar.LENGTH_INDEFINITE)
          .show();
    }
  }

  @Override
  public void onStartInternal()
  {
    myPhotosLabel.setText(getLocalizedString(6431));
    photoGalleryLabel.setText(getLocalizedString(6433));
  }

  private void setupPhotoLists()
  {
    refreshLayout.setOnRefreshListener(this);
    // The column count comes from a resource, so it can vary by screen configuration.
    final int spans = getResources().getInteger(R.integer.span_count);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int screenWidth = displayMetrics.widthPixels;

    // My photos scroll as a single horizontal row, while the gallery wraps into spans columns.
    final GridLayoutManager myPhotosLayout = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
    final GridLayoutManager photoGalleryLayout = new GridLayoutManager(this, spans);

    myPhotosList.setLayoutManager(myPhotosLayout);
    photoGalleryList.setLayoutManager(photoGalleryLayout);
    // Both lists use the same 4-pixel spacing over spans, matching the gap term in the size
    // formula.
    myPhotosList.addItemDecoration(
        new GridSpacingItemDecoration(spans, 4, false));
    photoGalleryList.addItemDecoration(
        new GridSpacingItemDecoration(spans, 4, false));
    // square cells: screen width minus the 4px gaps, split over the columns
    final int imageSize = (screenWidth - 4 * (spans + 1)) / spans;
    // Example: a 1080-pixel screen with 3 columns gives (1080 - 16) / 3 = 354 pixels; both
    // adapters share that size, so my photos cells match the gallery cells.
    myPhotosAdapter = new PhotoBoothAdapter(this, "my_photos", imageSize);
    galleryAdapter = new PhotoBoothAdapter(this, "photo_gallery", imageSize);
    myPhotosList.setAdapter(this.myPhotosAdapter);

    final jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter scaleInAdapter;

    // the gallery adapter is wrapped twice to animate appearing items
    final jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter alphaInAdapter = new jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(galleryAdapter);

    alphaInAdapter.setInterpolator(new OvershootInterpolator());

    // Items fade in with an overshoot and scale up from 90 percent; the plain adapter inside still
    // holds the URLs that onPhotoClick reads.
    scaleInAdapter = new jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter(alphaInAdapter, 0.9f);

    scaleInAdapter.setInterpolator(new AccelerateDecelerateInterpolator());

    photoGalleryList.setAdapter(scaleInAdapter);

    // Nested scrolling is off so the lists do not start nested scrolls with their parent.
    myPhotosList.setNestedScrollingEnabled(false);
    photoGalleryList.setNestedScrollingEnabled(false);
  }

  @Override
  protected PresenterProvider<PhotoboothPresenterImpl> createPresenterProvider()
  {
    // The license setting is transformed by TextHelper and its slashes become underscores; the
    // result names a second preferences store handed to the factory.
    final String licenseId = TextHelper.shiftCharacters(AppSettingsManager.getInstance()
        .getSetting("PixeLicenseID")).replace('/', '_');

    // An empty id shows a localized message and sends the user home.
    if (TextUtils.isEmpty(licenseId))
    {
      Toast.makeText(this, getLocalizedString(6058), Toast.LENGTH_LONG).show();
      goHome(false);
    }

    return new PhotoBoothPresenterFactory(AppSettingsManager.getInstance(),
        PreferencesHelper.getInstance(this)
            .getPreferences(getEventId()),
        A2zApplication.getInstance()
            .getPhotoBoothService(),
        PreferencesHelper.getInstance(this)
            .getPreferences(licenseId),
        PreferencesHelper.getInstance(this));
  }

  @Override
  protected void onPresenterReady(final PhotoboothPresenterImpl presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public Bundle getViewBundle()
  {
    // No view state is kept; an empty bundle is returned each time.
    return new Bundle();
  }

  @Override
  public void onPhotoClick(final String adapterType, final int adapterPosition)
  {
    // Any tag other than photo_gallery selects my photos.
    PhotoBoothAdapter adapter = adapterType.equals("photo_gallery") ? galleryAdapter : myPhotosAdapter;

    // The whole URL list goes to the pager with the tapped index, so the user can swipe through
    // the rest.
    ArrayList<String> imageUrls = adapter.getItems();


    Intent intent = new Intent(this, PhotosActivity.class);
    intent.putStringArrayListExtra("urls", imageUrls);
    intent.putExtra("key_share_tag", shareTag);
    intent.putExtra("start", adapterPosition);
    intent.putExtra("adapter_type", adapterType);
    // The pager answers under 222 with a position to scroll to.
    startActivityForResult(intent, 222);
  }

  @Override
  public void onRefresh()
  {
    presenter.loadPhotos();
  }

  @Override
  public void showMyPhotos(List<String> urls)
  {
    myPhotosAdapter.setUrls(urls);
  }

  @Override
  public void showThumbnails(final List<String> urls)
  {
    galleryAdapter.setUrls(urls);
  }

  @Override
  public void setLoading(final boolean refreshing)
  {
    // Posted to the layout's queue, so the change runs on the main thread whichever thread calls
    // it.
    refreshLayout.post(() -> setRefreshing(refreshing));
  }

  private void setRefreshing(final boolean refreshing)
  {
    if (refreshLayout != null)
    {
      refreshLayout.setRefreshing(refreshing);
    }
  }

  @Override
  public void setMyPhotosLoading(final boolean show)
  {
    // true hides both the label and the list; false shows them.
    int flag = show ? View.GONE : View.VISIBLE;
    myPhotosLabel.setVisibility(flag);
    myPhotosList.setVisibility(flag);
  }

  @Override
  public void showSquareImage(final String frameUrl)
  {
    // Only stored here; it is read when the camera screen is opened.
    this.frameUrl = frameUrl;
  }

  @Override
  public void showCaptionHashtag(final String shareTag)
  {
    this.shareTag = shareTag;
  }

  @Override
  public void showPhotoSent()
  {
    if (snackbar != null && snackbar.isShown())
    {
      snackbar.dismiss();
    }
    // Any visible snackbar is replaced, and this one stays until hideProgress dismisses it.
    snackbar = Snackbar.make(parentCoordinatorLayout, getLocalizedString(6530), Snackbar.LENGTH_INDEFINITE);
    snackbar.show();
  }

  @Override
  public void hideProgress()
  {
    if (snackbar != null && snackbar.isShown())
    {
      snackbar.dismiss();
    }
  }

  @Override
  public void refreshPhotos()
  {
    // Only announces; the lists are not reloaded here.
    Snackbar.make(parentCoordinatorLayout, getLocalizedString(6531), Snackbar.LENGTH_SHORT)
        .show();
  }
}
