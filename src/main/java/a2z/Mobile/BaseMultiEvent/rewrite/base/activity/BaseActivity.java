/*
 * Common base for the app's activities. On creation it reads the current event id and theme color
 * and tints the status bar, transparent for drawer activities. It also checks the launching intent
 * for a request to switch to another event or to a beacon-linked event; that loads the event's
 * database and restarts the activity. While resumed it records the current event in preferences
 * and listens for local beacon-alert and new-buzz broadcasts, showing each as a bottom sheet with
 * an action button and a dismiss button. It also supplies the home menu item, navigation home, and
 * color, keyboard and checkbox helpers.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.rewrite.beacon.detail.BeaconDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.buzz.detail.BuzzDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;
import a2z.Mobile.BaseMultiEvent.utils.Inject;
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;
import a2z.Mobile.BaseMultiEvent.utils.TaskDescriptionHelper;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event2410.R;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity {

	private IconicsDrawable homeIcon;
	private String eventId;
	/**
	 * Holds the subscriptions started by the event loads; obtained in onCreate and passed to
	 * DisposableUtils.dispose in onDestroy.
	 */
	public CompositeDisposable disposables;
	/**
	 * Subclasses set this to keep the home item out of the options menu.
	 */
	protected boolean hideHomeMenu = false;

	/**
	 * Kept as a field so a new buzz broadcast can dismiss the sheet still showing from the
	 * previous one before opening another.
	 */
	public BottomSheetDialog buzzDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// disposables must exist before loadTargetEvent and loadBeaconEvent run below, since both
		// use it for their subscriptions.
		disposables = DisposableUtils.reuseOrCreate(disposables);
		eventId = Inject.get().getEventId();
		int tintColor = darkenColor(Inject.get().getThemeColor());
		// Drawer activities get the darkened tint with its alpha multiplied by 0, a fully
		// transparent status bar, while other activities get the opaque darkened color.
		if (this instanceof AbsDrawerActivity) {
			applyStatusBarColor(withAlpha(tintColor, 0f));
		} else {
			applyStatusBarColor(tintColor);
		}
		loadTargetEvent();
		loadBeaconEvent();

		TaskDescriptionHelper.applyTaskDescription(this, AppSettingsManager.getInstance().getColor("ThemeColor"));
		homeIcon = new IconicsDrawable(this)
				.icon(FontAwesome.Icon.faw_home)
				.color(0xffffffff)
				.sizeDp(24);
		// onInitialize runs only on a fresh start here; when re-created with saved state it is
		// skipped, and onRestart calls it on later restarts.
		if (savedInstanceState == null) {
			onInitialize();
		}
		timber.log.Timber.d(getClass().getSimpleName());

		// Records the event id as a custom key on crash reports.
		Crashlytics.setString("eventid", eventId);
	}

	/**
	 * Called on first creation (without saved state) and on every restart.
	 */
	protected void onInitialize() {

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		onInitialize();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PreferencesHelper.getInstance(this).putString("chirpe", "current_app_state", getEventId()).apply();

		// One receiver handles both actions; it is registered only while resumed, so alerts
		// broadcast while this activity is paused are not shown by it.
		IntentFilter intentFilter = new IntentFilter("beacon_alert_action");
		intentFilter.addAction("new_buzz_message");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				alertReceiver,
				intentFilter
		);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(alertReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		loadTargetEvent();
	}
	private void loadTargetEvent() {
		// Runs only when the intent carries targetEventId; after that event's database loads,
		// switchEvent receives the resulting uuid and restarts the activity.
		if (getIntent() != null && getIntent().hasExtra("targetEventId")) {
			String targetEventId = getIntent().getStringExtra("targetEventId");
			disposables.add(DataSyncManager.getInstance(this).loadDatabaseForLogin(targetEventId)
					.subscribe(uuid -> switchEvent(targetEventId, uuid), timber.log.Timber::e));
		}
	}

	/**
	 * Relaunches with a copy of the current intent minus targetEventId, so the new instance does
	 * not trigger another switch. The buzz navigation is attached, and the new event id is written
	 * with commit, synchronously, before the new activity starts.
	 */
	private void switchEvent(String targetEventId, String uuid) throws Exception {
		Intent intent = new Intent(getIntent());
		intent.removeExtra("targetEventId");

		intent.putExtra("navigation", NavigationManager.getInstance().getBuzzNavigation());
		PreferencesHelper.getInstance(this).putString("chirpe", "current_event_id", targetEventId).commit();
		// A different event finishes every activity in the task's affinity so no screen of the old
		// event stays behind; the same event finishes only this one.
		if (!eventId.equals(targetEventId)) {
			finishAffinity();
		} else {
			finish();
		}
		startActivity(intent);
	}

	private void loadBeaconEvent() {
		// Both from_beacon and beacon_to_event must be present; results are observed on the
		// Android main thread, where switchBeaconEvent finishes and starts activities.
		if (getIntent() != null && getIntent().hasExtra("from_beacon") && getIntent().hasExtra("beacon_to_event")) {
			String targetEventId = getIntent().getStringExtra("beacon_to_event");

			disposables.add(
					DataSyncManager.getInstance(this).loadDatabaseForLogin(targetEventId)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(uuid -> switchBeaconEvent(targetEventId, uuid),
									timber.log.Timber::e));
		}
	}

	/**
	 * Same restart as switchEvent, but both beacon extras are removed so the relaunched activity
	 * does not load again, and no navigation extra is added.
	 */
	private void switchBeaconEvent(String targetEventId, String uuid) throws Exception {
		Intent intent = new Intent(getIntent());
		intent.removeExtra("from_beacon");
		intent.removeExtra("beacon_to_event");

		PreferencesHelper.getInstance(this).putString("chirpe", "current_event_id", targetEventId).commit();
		if (!eventId.equals(targetEventId)) {
			finishAffinity();
		} else {
			finish();
		}

		startActivity(intent);

	}


	private BroadcastReceiver alertReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("beacon_alert_action")) {

				BeaconMessage beaconMessage = null;
				Bundle bundle = intent.getExtras();
				if (bundle.containsKey("beacon_message"))
					beaconMessage = bundle.getParcelable("beacon_message");

				if (beaconMessage != null) {
					Intent aIntent = new Intent();
					String actionText = "";
					// A message with navigation but no detail text routes straight to its
					// navigation target; any other message opens BeaconDetailActivity with the
					// message and a new log entry.
					if (!TextUtils.isEmpty(beaconMessage.getAndroidScreenName()) && TextUtils.isEmpty(beaconMessage.getIPhoneScreenName())) {
						aIntent = NavigationIntents.routeNavigation(BaseActivity.this, beaconMessage.getAndroidScreenName(), aIntent, beaconMessage.getAdditionalInfo(), null);
						actionText = getLocalizedString(6442);
					} else {
						actionText = getLocalizedString(6510);
						aIntent = new Intent(BaseActivity.this, BeaconDetailActivity.class);
						// The log entry uses id -1 and the current time in whole seconds, e.g.
						// 12345678 ms becomes "12345".
						aIntent.putExtra("beacon_message_log",
								BeaconMessageLog.builder()
										.setLogId(-1)
										.setMessageId(beaconMessage.getMessageId())
										.setDateTimeEntered(String.valueOf(System.currentTimeMillis()/1000))
										.build());
						aIntent.putExtra("beacon_message", beaconMessage);
					}

					// Taps outside do not close the sheet; the buttons or the back key do. It is
					// shown before its views are looked up.
					BottomSheetDialog dialog = new BottomSheetDialog(BaseActivity.this);
					dialog.setContentView(R.layout.bottom_sheet_beacon);
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
					// Copied into a final local because aIntent is reassigned above and lambdas
					// can only capture effectively final variables.
					final Intent finalIntent = aIntent;

					TextView beaconText = dialog.findViewById(R.id.beacon_text);
					AppCompatButton beaconAction = dialog.findViewById(R.id.beacon_action);
					AppCompatButton beaconDismiss = dialog.findViewById(R.id.beacon_dismiss);
					// Each view is null-checked since findViewById on the dialog returns null when
					// the layout lacks that id.
					if (beaconText != null) {
						beaconText.setText(beaconMessage.getMessageString());
					}
					if (beaconAction != null) {

						ViewCompat.setBackgroundTintList(beaconAction, AppSettingsManager.getInstance().getTintForState(3));

						beaconAction.setText(actionText);
						beaconAction.setOnClickListener(view -> startActivityAndDismiss(finalIntent, dialog, view));
					}
					if (beaconDismiss != null) {
						beaconDismiss.setText(getLocalizedString(6527));
						beaconDismiss.setOnClickListener(view -> dismissDialog(dialog, view));
					}
				}
			} else if (intent.getAction().equals("new_buzz_message")) {
				// Only one buzz sheet is kept: one still showing from an earlier broadcast is
				// dismissed before the field is replaced, and the buttons dismiss through this
				// field.
				if (buzzDialog != null && buzzDialog.isShowing())
					buzzDialog.dismiss();
				buzzDialog = new BottomSheetDialog(BaseActivity.this);
				buzzDialog.setContentView(R.layout.bottom_sheet_beacon);
				buzzDialog.setCanceledOnTouchOutside(false);
				buzzDialog.show();

				Intent nIntent;
				// With buzz_navigate_to_list the action opens OverlayActivity; otherwise it opens
				// BuzzDetailActivity for the Buzz carried in the broadcast.
				if (intent.hasExtra("buzz_navigate_to_list")) {
					nIntent = new Intent(BaseActivity.this, OverlayActivity.class);
					nIntent.putExtra("key_fragment_type", 14);
				} else {
					Buzz buzz = intent.getParcelableExtra(BuzzDetailActivity.EXTRA_BUZZ);
					nIntent = new Intent(BaseActivity.this, BuzzDetailActivity.class);
					nIntent.putExtra(BuzzDetailActivity.EXTRA_BUZZ, buzz);
				}

				TextView beaconText = buzzDialog.findViewById(R.id.beacon_text);
				AppCompatButton beaconAction = buzzDialog.findViewById(R.id.beacon_action);
				AppCompatButton beaconDismiss = buzzDialog.findViewById(R.id.beacon_dismiss);
				if (beaconText != null) {
					beaconText.setText(intent.getStringExtra("new_buzz_title"));
				}
				if (beaconAction != null) {

					ViewCompat.setBackgroundTintList(beaconAction, AppSettingsManager.getInstance().getTintForState(3));

					beaconAction.setText(getLocalizedString(6510));
					beaconAction.setOnClickListener(view -> startActivityAndDismissBuzz(nIntent, view));
				}
				if (beaconDismiss != null) {
					beaconDismiss.setText(getLocalizedString(6527));
					beaconDismiss.setOnClickListener(view -> dismissBuzzDialog(view));
				}
			}
		}

		// Starts the target with the open animation, then dismisses the sheet that offered it.
		private void startActivityAndDismiss(Intent intent, BottomSheetDialog dialog, View view) {
			startActivity(intent);
			overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
			dialog.dismiss();
		}

		private void dismissDialog(BottomSheetDialog dialog, View view) {
			dialog.dismiss();
		}

		// Dismisses whatever sheet buzzDialog holds at click time rather than a captured one.
		private void startActivityAndDismissBuzz(Intent intent, View view) {
			startActivity(intent);
			overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
			buzzDialog.dismiss();
		}

		private void dismissBuzzDialog(View view) {
			buzzDialog.dismiss();
		}
	};

	public final boolean hasNavDrawer() {
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStartInternal is an empty hook run after the framework's onStart, letting subclasses
		// extend start without overriding onStart.
		onStartInternal();
	}

	public void onStartInternal() {
	}

	public String getEventId() {
		return eventId;
	}

	/**
	 * Does nothing below KitKat; on KitKat only the translucent flag is cleared, and the color is
	 * set only from Lollipop, where FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the
	 * bar.
	 */
	public void applyStatusBarColor(int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(color);
			}
		}
	}

	/**
	 * Scales the HSV value by 0.7 while keeping hue and saturation, e.g. pure red at value 1.0
	 * becomes red at value 0.7; the result is opaque because HSVToColor sets full alpha.
	 */
	public int darkenColor(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.7f;
		color = Color.HSVToColor(hsv);
		return color;
	}

	/**
	 * Multiplies the existing alpha by fraction and rounds it, keeping RGB; alpha 255 with
	 * fraction 0.5 gives 128 (127.5 rounded), and fraction 0 gives a fully transparent color.
	 */
	public int withAlpha(int color, float fraction) {
		int alpha = Color.alpha(color);
		int resultAlpha = Math.round(alpha * fraction);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		return Color.argb(resultAlpha, red, green, blue);
	}

	public IconicsDrawable getHomeIcon() {
		return homeIcon;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DisposableUtils.dispose(disposables);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Drawer activities and those with hideHomeMenu get no home item; true is still returned
		// so the menu is displayed.
		if (!(this instanceof AbsDrawerActivity) && !hideHomeMenu) {
			getMenuInflater().inflate(R.menu.home_menu, menu);
			MenuItem homeMenuItem = menu.findItem(R.id.home_menu_item);
			homeMenuItem.setIcon(homeIcon);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow behaves like back, while the home item starts the home screen and
			// clears the task.
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.home_menu_item:
				goHome(true);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Builds the home intent from the navigation and app settings, adding openNavDrawer when
	 * HomeOpenNavDrawer is on; clearTask true finishes every activity in the affinity, false only
	 * this one.
	 */
	public final void goHome(boolean clearTask) {
		Intent intent = NavigationManager.getInstance().createIntent(this, AppSettingsManager.getInstance());
		if (AppSettingsManager.getInstance().getBoolean("HomeOpenNavDrawer")) {
			intent.putExtra("openNavDrawer", true);
		}
		startActivity(intent);

		if (clearTask) {
			finishAffinity();
		} else {
			finish();
		}
	}

	public void showSoftKeyboard(View view) {
		// The keyboard is requested only if the view actually takes focus.
		if (view.requestFocus()) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, 1);
		}
	}

	protected String getLocalizedString(int messageId) {
		return MessageManager.getInstance(this).getMessage(messageId);
	}

	/**
	 * Builds a two-entry state list: the negated state_checked entry matches unchecked and gets
	 * offColor, the other matches checked and gets onColor. setSupportButtonTintList is a
	 * restricted support API, hence the suppression.
	 */
	@SuppressLint("RestrictedApi")
	public void tintCheckBox(AppCompatCheckBox checkBox, int offColor, int onColor) {
		int[][] states = new int[][]{
				new int[]{-android.R.attr.state_checked},
				new int[]{android.R.attr.state_checked}
		};

		int[] colors = new int[]{
				offColor,
				onColor
		};
		ColorStateList stateList = new ColorStateList(states, colors);
		checkBox.setSupportButtonTintList(stateList);
	}
}
