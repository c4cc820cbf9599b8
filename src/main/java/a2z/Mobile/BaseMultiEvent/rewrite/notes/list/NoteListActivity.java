/*
 * Hosts the notes list screen inside the drawer activity. onCreate titles the toolbar and attaches
 * a NotesFragment for the current event, and the floating action button is shown again on every
 * resume. Tapping home opens NoteActivity, and onInitialize records a page-load event with two
 * analytics trackers.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.list;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Displays a list of all user's notes
 */

public class NoteListActivity extends AbsDrawerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (parentToolbar != null)
            parentToolbar.setSubtitleTextAppearance(this, R.style.ToolBarSubtitle);
        setActionBarTitle(getLocalizedString(6422));


        NotesFragment fragment = NotesFragment.newInstance(getEventId());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The tag check keeps a fragment that the fragment manager restored after recreation from
        // being replaced by a second copy.
        if (fragmentManager.findFragmentByTag("note_list_fragment") == null) {
            ft.replace(R.id.parent_coordinator, fragment, "note_list_fragment");
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            ft.commitNow();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        fixFabZOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting queues showFab on the UI thread, so it runs after this resume call has returned.
        getFab().post(this::showFab);
    }

    private void showFab() {
        getFab().show();
    }

    @Override
    public void onHomeClick() {
        // Starts NoteActivity with no note_item extra, unlike item clicks in the list.
        startActivity(new Intent(this, NoteActivity.class));
        overridePendingTransition(R.anim.grow_fade_in_from_bottom, R.anim.shrink_fade_out_from_bottom);
    }

    @Override
    protected void onInitialize() {
        // The referrer extra is forwarded when the intent has one; otherwise an empty string is
        // sent.
        AnalyticsManager.getInstance(this).trackEvent(AnalyticsEvent2.newBuilder().setActivity("Load").setCategory("MyNotes").setValue("MyNotes")
                .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "").build());

        GoogleAnalyticsTracker.getInstance().trackUiAction("Notes","VIEWNOTES","MyNotes",0,0,0,"MyNotes");
    }
}
