/*
 * Handles incoming links: it passes the intent's data string to NavigationIntents.routeUrl, starts
 * the screen that comes back with the open animation, and then closes itself.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta;

import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

public class LinkCaptureActivity extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(getIntent().getDataString())) {
            Intent intent = NavigationIntents.routeUrl(getIntent().getDataString(), this, false, null);
            if (intent != null) {
                // CLEAR_TOP together with SINGLE_TOP reuses an instance of the target already in
                // the task and drops the activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            }
            finish();
        }
    }

}
