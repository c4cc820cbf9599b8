/*
 * Hosts the note editor screen: it themes the toolbar, logs a load event and places a
 * NoteActivityFragment in the child coordinator. A NoteItem passed under the "note_item" extra is
 * forwarded to the fragment so an existing note opens for editing. Without that extra, the
 * fragment starts a blank note. The fragment handles the options menu and all editing actions.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.Event2410.R;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NoteActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.child_coordinator)
    CoordinatorLayout childCoordinator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since the toolbar field is only set once binding has run.
        this.setupThemedToolbar(); // set the theme color to the appropriate color


        // Always built, but only used when no fragment is already attached under the
        // "note_fragment" tag.
        NoteActivityFragment contentFragment;
        if ((getIntent().getExtras() != null) && (getIntent().getExtras().containsKey("note_item"))) {
            NoteItem noteItem = getIntent().getExtras().getParcelable("note_item");
            contentFragment = NoteActivityFragment.newInstanceWithItem(getEventId(), noteItem);
        } else {
            contentFragment = NoteActivityFragment.newInstance(getEventId());
        }

        // setup the fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment noteFragment = fragmentManager.findFragmentByTag("note_fragment");

        // After a configuration change the fragment manager restores the earlier fragment with its
        // tag. Adding the new one is then skipped, and the restored fragment keeps its own
        // arguments and state.
        if(noteFragment == null){
            transaction.replace(R.id.child_coordinator, contentFragment,"note_fragment");
            transaction.commit();
        }
}

    @Override
    protected void onInitialize() {
        // Logs a TakeNote load event. The referrer comes from the intent extra of that name, or is
        // an empty string when the extra is absent.
        AnalyticsEvent2 event = AnalyticsEvent2.newBuilder()
                .setActivity("Load")
                .setCategory("TakeNote")
                .setCurrentPage("TakeNote")
                .setReferrer(getIntent().hasExtra("referrer")?
                        getIntent().getStringExtra("referrer"):"")
                .build();

        AnalyticsManager.getInstance(this).trackEvent(event);
    }

    private void setupThemedToolbar(){
        int themeColor = AppSettingsManager.getInstance().getColor("ThemeColor");
        toolbar.setTitle("");
        toolbar.setBackgroundColor(themeColor);
        setSupportActionBar(toolbar);
        // The status bar gets a darker shade of the same theme color that the toolbar uses.
        this.applyStatusBarColor(darkenColor(themeColor));
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Returns true so a menu is shown; its items come from the fragment, which inflates menu_note.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
