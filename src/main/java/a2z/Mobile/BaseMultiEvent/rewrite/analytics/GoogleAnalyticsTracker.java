/*
 * Sends UI action hits to the application's Google Analytics tracker, when one exists. Each method
 * builds a formatted label string, sets the screen name and sends an event hit with category
 * "uiAction" and value 1; when the application has no tracker every method returns without sending
 * anything.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import a2z.Mobile.BaseMultiEvent.A2zApplication;

import java.util.Locale;

public class GoogleAnalyticsTracker {

    /**
     * Created eagerly when the class loads and holds no state of its own.
     */
    private static GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

    public static GoogleAnalyticsTracker getInstance() {
        return instance;
    }

    private GoogleAnalyticsTracker() {
    }

    public void trackAddToExpoPlan(String screenName, int boothId, int coId, String withRef) {
        // No tracker means no hit is sent and the screen name is left untouched.
        if (A2zApplication.getInstance().getTracker() == null) {
            return;
        }
        // Booth and company ids appear only inside the Value part while the separate fields are
        // fixed at 0; e.g. (12, 7, "x") gives "Value = BoothId=12&CoId=7, BoothID = 0, CoId = 0,
        // SessID = 0, withRef: x".
        String detail = String.format(Locale.US, "Value = BoothId=%d&CoId=%d, BoothID = %d, CoId = %d, SessID = %d, withRef: %s", boothId, coId, 0, 0, 0, withRef);
        A2zApplication.getInstance().getTracker().setScreenName(screenName);
        A2zApplication.getInstance().getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("uiAction").setAction("ADDTOEXPOPLAN").setLabel(detail).setValue(1L).build());
    }

    public void trackExhibitorProfile(String screenName, int boothId, int coId, String withRef) {
        if (A2zApplication.getInstance().getTracker() == null) {
            return;
        }
        String detail = String.format(Locale.US, "Value = BoothId=%d&CoId=%d, BoothID = %d, CoId = %d, SessID = %d, withRef: %s", boothId, coId, 0, 0, 0, withRef);
        A2zApplication.getInstance().getTracker().setScreenName(screenName);
        A2zApplication.getInstance().getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("uiAction").setAction("EXHIBITOR_PROFILE").setLabel(detail).setValue(1L).build());
    }

    public void trackUiAction(String description, String uiAction, String from, int boothId, int coBrandBoothId, int profileScreenSessionId, String withRef) {
        if (A2zApplication.getInstance().getTracker() == null) {
            return;
        }
        String detail = String.format(Locale.US, "Value = %s, BoothID = %d, CoId = %d, SessID = %d, withRef: %s", description, boothId, coBrandBoothId, profileScreenSessionId, withRef);
        // With a null from, the hit goes out under whatever screen name the tracker already has.
        if (from != null) {
            A2zApplication.getInstance().getTracker().setScreenName(from);
        }
        A2zApplication.getInstance().getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("uiAction").setAction(uiAction).setLabel(detail).setValue(1L).build());
    }

}
