/*
 * Shared base for the event list screens: it creates the event presenter, receives row actions
 * from both list adapters, and drives the launch of an event. A click either adds a home screen
 * shortcut, when the activity was started to create one, or calls showEventSource, which opens a
 * bottom sheet progress dialog and asks the presenter to launch the event. The presenter then
 * reports back through showEventLaunched, which posts openEvent to the main thread to dismiss the
 * dialog and start the event, or through showEventError. Subclasses supply showMessage and their
 * own list setup.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.MvpAppCompatActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;
import a2z.Mobile.BaseMultiEvent.utils.RoundedTransformation;
import a2z.Mobile.BaseMultiEvent.utils.ShortcutHelper;
import a2z.Mobile.BaseMultiEvent.utils.TextHelper;
import a2z.Mobile.Event2410.R;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public abstract class BaseEventActivity extends MvpAppCompatActivity<ChirpeEventPresenter, EventContract.EventView>
    implements ChirpeEventAdapter.ItemActionListener, MEPEventAdapter.EventClickListener,
        EventContract.EventView, ShortcutHelper.IntentCallback {

    /**
     * Subclasses set these when they build their lists; this class never assigns the adapter
     * fields itself.
     */
    jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter alphaInAdapter;
    ChirpeEventAdapter chirpeAdapter;
    MEPEventAdapter mepAdapter;
    jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter scaleInAdapter;

    BottomSheetDialog progressDialog;
    /**
     * Null until setPresenter, which is why the search, launch and cancel paths check it
     * first.
     */
    EventContract.EventPresenter presenter;
    /**
     * Created in onCreate on the main thread, so any work posted to it runs there.
     */
    Handler handler;

    protected abstract void showMessage(String message);

    @Override
    public void showEvents(List<ChirpeEvent> result) {

    }

    @Override
    protected PresenterProvider<ChirpeEventPresenter> createPresenterProvider() {
        // Finds the app's database directory by taking the parent of a database path;
        // getDatabasePath only builds the path and does not create a file.
        File databasesDir = this.getDatabasePath("dummy").getParentFile();
        return new EventPresenterFactory(A2zApplication.getInstance().getExpoService(),
            A2zApplication.getInstance().getEventStore(), A2zApplication.getInstance().getEventDbHelper(),
            AnalyticsManager.getInstance(this),
            DataSyncManager.getInstance(this), databasesDir);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();

        // The status bar is given the charcoal color after darkenColor has darkened it.
        applyStatusBarColor(darkenColor(ContextCompat.getColor(this, R.color.charcoal)));
    }

    @TargetApi(19)
    public void applyStatusBarColor(@ColorInt int color) {
        // Below KitKat nothing changes; on KitKat the translucent flag is only cleared, and from
        // Lollipop on the bar is also drawn in the given color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(color);
            }
        }
    }

    public int darkenColor(@ColorInt int color) {
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(color, hsv);
        // Scales only the brightness; for example, a value of 0.5 becomes 0.35 while hue and
        // saturation stay the same.
        hsv[2] *= 0.7f; // value component
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void setPresenter(ChirpeEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEventClick(ChirpeEvent event, int position) {
        // When the activity was started with the CREATE_SHORTCUT action, a click creates a
        // shortcut for the event instead of launching it.
        if (!TextUtils.isEmpty(getIntent().getAction()) &&
            getIntent().getAction().equals("android.intent.action.CREATE_SHORTCUT")) {
            Toast.makeText(this, event.getName(), Toast.LENGTH_SHORT).show();
            ShortcutHelper.addShortcut(event, this, this, false);
        } else {
            showEventSource(event, "List");
        }
    }

    @Override
    public void onItemClick(ChirpeEvent event, int position) {
        // Rows from ChirpeEventAdapter take the same path as rows from MEPEventAdapter.
        onEventClick(event, position);
    }

    @Override
    public boolean onEventLongClick(ChirpeEvent event, int position) {
        // A long press only shows the event id, and returning true consumes the press.
        showMessage(Integer.toString(event.getEventId()));
        return true;
    }

    @Override
    public boolean onItemLongClick(ChirpeEvent event, int position) {
        showMessage(Integer.toString(event.getEventId()));
        return true;
    }

    @Override
    public void onFavoriteChanged(ChirpeEvent event, boolean checked) {
        presenter.onFavoriteChanged(event, checked);
    }

    @Override
    public void onItemFavoriteChanged(ChirpeEvent event, boolean checked) {
        // Routes ChirpeEventAdapter's favorite toggle to the same presenter call as
        // onFavoriteChanged.
        presenter.onFavoriteChanged(event, checked);
    }

    @Override
    public void showEventSource(@NonNull ChirpeEvent event, String action) {
        // The flag is cleared here and set again in openEvent once the event activity has been
        // started.
        A2zApplication.getInstance().setEventLaunched(false);
        // A new dialog is made on each launch, so progressDialog always refers to the latest one.
        progressDialog = new BottomSheetDialog(this);
        progressDialog.setContentView(R.layout.bottom_progress);
        // Taps outside the sheet do not dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(dialog -> {
            if (presenter != null) presenter.onDestroy();
        });
        progressDialog.show();

        ImageView progressIcon = progressDialog.findViewById(R.id.progress_icon);
        TextView progressText = progressDialog.findViewById(R.id.progress_text);
        Button progressCancel = progressDialog.findViewById(R.id.progress_cancel);

        Picasso.with(this)
            .load(event.getIconUrl())
            .transform(new RoundedTransformation(20, 2))
            .into(progressIcon);

        // findViewById on the dialog can return null, so the text and the cancel button are
        // checked before use.
        if (progressText != null) progressText.setText(String.format("Launching %s", event.getName()));
        // Without a presenter no launch is requested, and the dialog stays open until it is
        // cancelled.
        if (presenter != null) presenter.onEventLaunch(event, action);
        if (progressCancel != null) progressCancel.setOnClickListener(v -> {
            onProgressCancel(v);
        });
    }

    /**
     * Calls the presenter's onDestroy and then dismisses the dialog, both only when a presenter
     * exists.
     */
    private void onProgressCancel(View v) {
        if (presenter != null) {
            presenter.onDestroy();
            progressDialog.dismiss();
        }
    }

    @Override
    public Bundle getViewBundle() {
        Bundle extras = new Bundle();
        // This is true only when the activity's intent action is CREATE_SHORTCUT.
        boolean shortcutIntent = !TextUtils.isEmpty(getIntent().getAction()) &&
            getIntent().getAction().equals("android.intent.action.CREATE_SHORTCUT");
        extras.putBoolean("shortcut_intent", shortcutIntent);
        return extras;
    }

    @Override
    public void showEventError(ChirpeEvent event) {
        if (progressDialog != null) progressDialog.dismiss();
        // The event name is cut to 50 characters by TextHelper.truncateWithEllipsis before it goes
        // into the message.
        showMessage(String.format("Unable to launch %s. Please retry.", TextHelper.truncateWithEllipsis(event.getName(), 50)));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each time the screen resumes, the stored value current_app_state under chirpe is set to
        // mep.
        PreferencesHelper.getInstance(this)
            .putString("chirpe", "current_app_state", "mep")
            .apply();
    }

    @Override
    public void showEventLaunched(ChirpeEvent event, boolean isPresent) {
        // Post the event opening call to the main thread handler.
        handler.post(() -> openEvent(event, isPresent));
    }

    /**
     * Runs on the main thread and relies on progressDialog having already been set by
     * showEventSource.
     */
    private void openEvent(ChirpeEvent event, boolean isPresent) {
        progressDialog.dismiss();
        Intent intent = NavigationIntents.startEvent(this, String.valueOf(event.getEventId()));
        intent.putExtra("chirpe_event", event);
        // The intent carries the event and whether its icon is present, under fixed extra keys.
        intent.putExtra("chirpe_icon_present", isPresent);
        startActivity(intent);
        // Marks the launch as done only after startActivity has been called.
        A2zApplication.getInstance().setEventLaunched(true);
    }

    @Override
    public void showResultCount(Integer count) {

    }

    @Override
    public void setLoading(boolean shown) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void clearEvents() {
        // Empties whichever list the subclass set up, before the presenter loads another tab.
        if (chirpeAdapter != null) chirpeAdapter.clear();
        if (mepAdapter != null) mepAdapter.setEvents(java.util.Collections.<ChirpeEvent>emptyList());
    }

}
