/*
 * Hosts the debug settings screen for the current event. It shows the event id as the toolbar
 * subtitle, makes the nested scroll view visible and places a DebugSettingsFragment into
 * fragmentHolder.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.Event2410.R;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

public class SettingsActivity extends AbsDrawerActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentToolbar.setSubtitle(getEventId());
        NestedScrollView scrollView = findViewById(R.id.parent_nested_scroll);
        scrollView.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is built and committed only when the lookup under the tag
        // preference_fragment returns null.
        if (fragmentManager.findFragmentByTag("preference_fragment") == null) {
            DebugSettingsFragment debugSettingsFragment = DebugSettingsFragment.newInstance(getEventId());
            fragmentManager.beginTransaction()
                    .replace(R.id.fragmentHolder, debugSettingsFragment, "preference_fragment")
                    .commit();
        }
    }

}
