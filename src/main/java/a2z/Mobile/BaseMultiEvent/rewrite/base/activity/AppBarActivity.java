/*
 * Base for activities that react to app bar offset changes. It computes the theme's action bar
 * height minus the first keyline for subclasses, and offers a helper that adds a value to a
 * per-event string set in preferences. Subclasses supply applyThemeColors and the offset callback.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.Event2410.R;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;

import java.util.HashSet;
import java.util.Set;

public abstract class AppBarActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

	protected int actionBarHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
		actionBarHeight = (int) styledAttributes.getDimension(0, 0);
		styledAttributes.recycle();

		// offset the action bar height by the first keyline
		actionBarHeight -= (int) getResources().getDimension(R.dimen.keyline_1);
	}

	// adds the value to the string set stored under the current event and the given key
	protected void addToPreferenceSet(String key, String uid) {
		// The stored set is copied into a new HashSet and written back only when uid is new, so a
		// duplicate causes no write.
		Set<String> uids = new HashSet<>(PreferencesHelper.getInstance(this).getStringSet(getEventId(), key));
		if (!uids.contains(uid)) {
			uids.add(uid);
			PreferencesHelper.getInstance(this).putStringSet(getEventId(), key, uids).apply();
		}
	}

	protected abstract void applyThemeColors();

}
