/*
 * Preference screen of debug tools for one event, whose id arrives in the arguments under
 * chirpeevent. Each resume registers this fragment as a handler for four preference keys.
 * onPreferenceClick(Preference) either counts down to a deliberate crash, hints that a reload is needed or shares
 * a value as plain text, and onPreferenceChange(Preference, Object) passes a new message mode to MessageManager.
 * The countdown and its reset timer are the only state.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta;

import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.Toast;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class DebugSettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Taps left before the crash; it is 0 at construction and becomes 7 after onCreatePreferences(Bundle, String) or
     * after the reset timer runs.
     */
    int crashCountdown = 0;
    io.reactivex.disposables.Disposable timerSubscription;

    /**
     * onCreate reads the id back from these arguments, so create the fragment through this method.
     */
    public static DebugSettingsFragment newInstance(String eventId) {
        DebugSettingsFragment fragment = new DebugSettingsFragment();
        Bundle args = new Bundle();
        args.putString("chirpeevent", eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName(getArguments().getString("chirpeevent"));
        addPreferencesFromResource(R.xml.preferences);
        try {
            findPreference("app_version").setSummary(getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            timber.log.Timber.e(e);
        }
        findPreference("analytics_values").setSummary(PreferencesHelper.getInstance(getContext()).getString("chirpe", "a2z_analytics_user_id")
                + "::" + getPreferenceManager().getSharedPreferences().getString("a2z_analytics_session_id", ""));
    }

    @Override public void onResume() {
        super.onResume();
        // This is repeated on every resume, and message_display is registered with both
        // interfaces.
        getPreferenceScreen().findPreference("app_version").setOnPreferenceClickListener(this);

        getPreferenceScreen().findPreference("message_display").setOnPreferenceClickListener(this);
        getPreferenceScreen().findPreference("message_display").setOnPreferenceChangeListener(this);
        getPreferenceScreen().findPreference("analytics_values").setOnPreferenceClickListener(this);
        getPreferenceScreen().findPreference("gcm_token").setOnPreferenceClickListener(this);
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onCreatePreferences(Bundle bundle, String s) {
        crashCountdown = 7;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        switch (preference.getKey()) {
            case "app_version":
                // Tapping the version entry seven times crashes the app on purpose
                crashCountdown--;
                // Starting from 7, tap one gives 6 and starts the timer, taps two and three do
                // nothing, taps four to six show 3, 2 and 1, and tap seven reaches 0 and throws.
                switch (crashCountdown) {
                    case 0:
                        throw new RuntimeException("This is a crash. You asked for it.");
                    case 1:
                        Toast.makeText(getActivity(), "Crashing in 1 \uD83D\uDCA3\uD83D\uDCA5",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getActivity(), "Crashing in 2 \uD83D\uDCA3\uD83D\uDCA5",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getActivity(), "Crashing in 3 \uD83D\uDCA3\uD83D\uDCA5",
                                Toast.LENGTH_SHORT).show();
                        break;
                    // Only the value 6 starts a timer, so all seven taps must fall within five
                    // seconds of the first one; each new timer replaces the stored subscription.
                    case 6:
                        // If the user doesn't tap 7 times within 5 seconds then we reset
                        // the count.
                        timerSubscription =
                                Observable.interval(5L, TimeUnit.SECONDS).take(1L).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(this::resetCrashCountdown);
                        break;
                    default:
                        break;
                }
                break;
            case "message_display":
                if (getView() != null) {
                    Snackbar.make(getView(), "You have to reload activity to see changes",
                            Snackbar.LENGTH_LONG).show();
                }
                break;
            case "analytics_values":
                // The value must hold '::'. For example, 'u1::s9' shares UserID
                // : u1 and SessionID : s9, while a value without '::' makes split[1] throw.
                String[] split = preference.getSummary().toString().split("::", -1);
                String defaultShare = String.format("UserID : %s \n\nSessionID : %s", split[0], split[1]);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, defaultShare);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            case "gcm_token":
                Intent gcmShareIntent = new Intent();
                gcmShareIntent.setAction(Intent.ACTION_SEND);
                gcmShareIntent.putExtra(Intent.EXTRA_TEXT, preference.getSummary());
                gcmShareIntent.setType("text/plain");
                startActivity(gcmShareIntent);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Because of take(1), this runs once, five seconds after the timer starts.
     */
    private void resetCrashCountdown(Long tick) throws Exception {
        crashCountdown = 7;
    }

    /**
     * Only message_display does anything here, and its new value is cast to String; true is
     * returned for every key.
     */
    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (preference.getKey()) {
            case "message_display":
                MessageManager.getInstance(getContext()).setMode((String) newValue);
                break;
        }
        return true;
    }

    @Override public void onStop() {
        super.onStop();
        // Once the subscription is disposed, a pending reset no longer runs after the fragment
        // stops, so the countdown keeps its current value.
        DisposableUtils.dispose(timerSubscription);
    }
}
