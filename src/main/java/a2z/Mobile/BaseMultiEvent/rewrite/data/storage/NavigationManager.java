/*
 * Keeps one shared, in-memory index of navigation items keyed by id; each load call rebuilds it
 * and picks the home, buzz and login ids and the primary event. createIntent and getBuzzNavigation
 * look items up by those ids, so load must run first; before it, the map is empty and every id is
 * zero. The slug and icon URL helpers work from an item's name alone.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.storage;

import a2z.Mobile.BaseMultiEvent.rewrite.archaic.Home365Activity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class NavigationManager {

    private static NavigationManager instance = new NavigationManager();

    public static NavigationManager getInstance() {
        return instance;
    }

    /**
     * Insertion-ordered so that key order matches the list given to load, which indexOfId relies
     * on.
     */
    private LinkedHashMap<Integer, Navigation> navigationsById = new LinkedHashMap<>();
    private Navigation primaryEvent;
    private List<String> eventKeys = new ArrayList<>();

    private int homeId;
    private int buzzId;
    private int loginId;

    private NavigationManager() {
    }

    /**
     * Returns the live map, so a caller's changes affect every later lookup.
     */
    public LinkedHashMap<Integer, Navigation> getNavigations() {
        return this.navigationsById;
    }

    public NavigationManager load(List<Navigation> navigations) {
        navigationsById.clear();
        eventKeys.clear();
        primaryEvent = null;
        homeId = 0;
        buzzId = 0;
        loginId = 0;

        for (int i = 0; i < navigations.size(); ++i){
            Navigation navItem = navigations.get(i);
            navigationsById.put(navItem.getId(), navItem);

            if (navItem.isHome()) {
                homeId = navItem.getId();
            }

            if (navItem.getType().equals("Buzz")) {
                buzzId = navItem.getId();
            }

            if (navItem.getType().equals("Login")) {
                loginId = navItem.getId();
            }

            if (navItem.getType().equals("Event") && navItem.isPrimary()) {
                // Stored as the result of toBuilder().build() rather than the list element itself;
                // if several primary events exist, the last one is kept.
                primaryEvent = navItem.toBuilder().build();
            }

            if (navItem.getType().equals("Event") && navItem.isEnabled() && !navItem.isPrimary()) {
                eventKeys.add(navItem.getEventKey());
            }

            // Fall back to the first navigation while no matching item has been found
            if (homeId == 0){
                // Example: for ids 5 (plain) then 8 (Login), loginId is 5 after the first pass and
                // 8 after the second; with no Login item it stays 5.
                homeId = navigations.get(0).getId();
            }
            if (buzzId == 0){
                buzzId = navigations.get(0).getId();
            }
            if (loginId == 0){
                loginId = navigations.get(0).getId();
            }
        }

        return this;
    }

    public int getHomeId() {
        return homeId;
    }

    /**
     * A 365 event opens Home365Activity. A private event opens home only when a positive numeric
     * contact id is stored under the current EventId, and opens login otherwise. Every other case
     * opens home.
     */
    public Intent createIntent(Activity parent, AppSettingsManager settings) {
        Intent startupIntent = null;

        if (settings.getBoolean("Is365Event") ) {
            startupIntent = new Intent(parent, Home365Activity.class);
        } else if (settings.getBoolean("PrivateEvent")) {
            String contactId = PreferencesHelper.getInstance(parent).getString(settings.getSetting("EventId"), "contact_id");
            if (!TextUtils.isEmpty(contactId) && TextUtils.isDigitsOnly(contactId) && Integer.valueOf(contactId) > 0) {
                startupIntent = NavigationIntents.launchNavigation(parent, navigationsById.get(homeId));
            } else {
                startupIntent = NavigationIntents.launchNavigation(parent, navigationsById.get(loginId));
            }
        } else {
            startupIntent = NavigationIntents.launchNavigation(parent, navigationsById.get(homeId));
        }

        startupIntent.putExtra("key_from_home_intent", true);
        return startupIntent;
    }

    public Navigation getBuzzNavigation() {
        return navigationsById.get(buzzId);
    }

    public String getSlug(Navigation navItem) {
        return toSlug(navItem.getName());
    }

    /**
     * Lowercases the name and swaps hyphens for underscores, e.g. "Floor-Plan" becomes
     * "floor_plan"; null or empty names give "".
     */
    private String toSlug(String name) {
        if (TextUtils.isEmpty(name)) return "";
        return name.toLowerCase().replace("-", "_");
    }

    public String getIconUrl(String domain, Navigation navItem) {
        // Uses the raw name, not the slug, so "Floor-Plan" keeps its case and hyphen in the file
        // name.
        return String.format("http://www.eventapp.example/MobileInterface/%s/%s.png", domain, navItem.getName());
    }

    /**
     * The position follows load order; e.g. after loading ids 7, 3, 9, indexOfId(3) is 1 and an
     * unknown id gives -1.
     */
    public int indexOfId(int id){
        return new ArrayList<>(navigationsById.keySet()).indexOf(id);
    }
}
