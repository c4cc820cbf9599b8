/*
 * Drawer screen hosting the beacon message list: it styles the parent toolbar subtitle and places
 * a BeaconListFragment built for the current event id under the "beacon_list_fragment" tag.
 * onInitialize records a list-view load event for analytics.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon.list;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.Event2410.R;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class BeaconListActivity extends AbsDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited parentToolbar can be null, so the subtitle style is applied only when it
        // exists.
        if(parentToolbar != null)
            parentToolbar.setSubtitleTextAppearance(this, R.style.ToolBarSubtitle);

        BeaconListFragment fragment = BeaconListFragment.newInstance(getEventId());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // After recreation the fragment manager has already restored the tagged fragment, so the
        // new instance built above is discarded rather than added a second time.
        if (fragmentManager.findFragmentByTag("beacon_list_fragment") == null) {
            fragmentTransaction.replace(R.id.parent_coordinator, fragment, "beacon_list_fragment");
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onInitialize() {
        // Sends a load event for the list page; a missing "referrer" extra becomes an empty
        // string.
        AnalyticsManager.getInstance(this).trackEvent(AnalyticsEvent2.newBuilder()
                .setActivity("Load")
                .setCategory("Beacon")
                .setCurrentPage("BeaconListView")
                .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                .build());
    }
}
