/*
 * Hosts the video list inside the drawer activity. It records a page-load analytics event, styles
 * the toolbar subtitle, and places a VideoListFragment for the current event into the parent
 * coordinator under the tag "video_list_fragment". The fragment does all the loading and display
 * work.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.Event2410.R;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class VideoListActivity extends AbsDrawerActivity {

    @Override
    protected void onInitialize() {
        AnalyticsEvent2 event = AnalyticsEvent2.newBuilder()
                .setActivity("Load").setCategory("VideoList").setCurrentPage("VideoList")
                .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                .build();

        AnalyticsManager.getInstance(this).trackEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check is needed because parentToolbar can be null here, so the subtitle style is
        // applied only when a toolbar exists.
        if (parentToolbar != null) {
            parentToolbar.setSubtitleTextAppearance(this, R.style.ToolBarSubtitle);
        }

        // A new fragment is built on every onCreate, but it is only used when the tag check below
        // lets the transaction through.
        VideoListFragment fragment = VideoListFragment.newInstance(getEventId());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The transaction is committed only when the lookup with that same tag string returns
        // null, so at most one fragment is added under this tag.
        if(fragmentManager.findFragmentByTag("video_list_fragment") == null) {
            transaction.replace(R.id.parent_coordinator, fragment, "video_list_fragment");
            transaction.commit();
        }


    }

}
