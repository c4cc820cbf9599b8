/*
 * Turns navigation entries and in-app event links into Intents. launchNavigation and
 * routeNavigation map a navigation type string to an activity, or to FragmentDrawerActivity plus a
 * numeric key_fragment_type extra. The "Content" and "Event" types hand off to routeUrl and
 * startEvent. routeUrl parses an event link with LinkMatcher and maps its event name and query
 * pairs to an intent, falling back to openFileOrWeb for other links when asked. startEvent
 * switches the stored current event, rewrites preferences, notifications, beacons and analytics,
 * then returns a splash intent. The methods return intents; callers start them.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.beacon.BeaconService;
import a2z.Mobile.BaseMultiEvent.rewrite.beacon.BeaconStore;
import a2z.Mobile.BaseMultiEvent.rewrite.beacon.list.BeaconListActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.buzz.NotificationHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.BeaconManager2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.Event;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor.ExhibitorListFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2;
import a2z.Mobile.BaseMultiEvent.rewrite.notes.list.NoteListActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.other.NativeContentFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebviewFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.photobooth.PhotoboothActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.PressReleaseDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.product.detail.ProductDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.qrscanner.QRScanner;
import a2z.Mobile.BaseMultiEvent.rewrite.session.detail.SessionDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.SessionListFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.showspecial.detail.ShowSpecialDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail.SpeakerProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.video.VideoListActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.walkingmap.WalkingMapActivity;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

public class NavigationIntents {
  /**
   * Puts the Navigation in a fresh intent under the "navigation" extra, then routes it by its type
   * and url.
   */
  public static Intent launchNavigation(Activity context, Navigation n) {
    Intent ret = new Intent();
    ret.putExtra("navigation", n);
    return routeNavigation(context, n.getType(), ret, n.getUrl(), n);
  }

  /**
   * Fills the passed intent in place and returns it. The exceptions are Content links that match
   * the current event, which return routeUrl's result (possibly null), and Event, which returns a
   * new splash intent. A null submodule throws NullPointerException, because switching on a null
   * String does.
   */
  public static Intent routeNavigation(Context context, String submodule, Intent i, String url, Navigation n) {
    switch (submodule) {
      case "Beacons":
        i.setClass(context, BeaconListActivity.class);
        break;
      case "Buzz":
        i.putExtra("key_fragment_type", 14);
        i.setClass(context, FragmentDrawerActivity.class);
        break;
      case "Content":
        i.setClass(context, FragmentDrawerActivity.class);
        // With current event id 7, a url starting "event7" is treated as an in-app link. It is
        // routed with openOtherwise false, so a link LinkMatcher rejects yields null rather than a
        // web page.
        if (url.startsWith("event" + Inject.get().getLocalStorage().getCurrentEventId())) {
          return routeUrl(url, context, false, n);
        }
        // Any other url is shown in a webview config inside the drawer activity.
        i.putExtra("key_fragment_type", 15);
        i.putExtra("config", new WebviewFragment.Config(url, false, true, true));
        break;
      case "Event":
        return startEvent(context, url);
      case "Exhibitors":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 1);
        break;
      case "Leaderboard":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 16);
        break;
      case "Login":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 0);
        i.putExtra("key_appbar_scrollable", false);
        break;
      case "Maps":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 11);
        break;
      case "MyNotes":
        i.setClass(context, NoteListActivity.class);
        break;
      case "Networking":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 17);
        break;
      case "NativeContentPage":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 18);
        // Here url carries the page id and must be a decimal integer. Integer.parseInt throws
        // NumberFormatException otherwise.
        i.putExtra("config", new NativeContentFragment.Config(null, Integer.parseInt(url)));
        break;
      case "PhotoBooth":
        i.setClass(context, PhotoboothActivity.class);
        break;
      case "Planner":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 12);
        break;
      case "Press Release":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 10);
        break;
      case "Products":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 3);
        break;
      case "QRReader":
        i.setClass(context, QRScanner.class);
        break;
      case "Schedule":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 5);
        break;
      case "Show Specials":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 9);
        break;
      case "Speakers":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 8);
        break;
      case "Tracks":
        i.setClass(context, FragmentDrawerActivity.class);
        i.putExtra("key_fragment_type", 7);
        break;
      case "VideoGallery":
        i.setClass(context, VideoListActivity.class);
        break;
      case "WalkingMap":
        i.setClass(context, WalkingMapActivity.class);
        break;
      default:
        // Unknown types set no component, and the error extra marks the intent as unrouted.
        i.putExtra("error", true);
    }
    return i;
  }

  /**
   * Returns null when webUrl is not an event link and openOtherwise is false. Match group 2 is
   * read as the event name, groups 3 and 4 as the first query pair, and groups 6 and 7 as the
   * optional second pair.
   */
  public static Intent routeUrl(String webUrl, Context context, boolean openOtherwise, Navigation n) {
    Matcher m = LinkMatcher.matchEventLink(webUrl);
    if (m == null && openOtherwise) return openFileOrWeb(webUrl, context);
    if (m == null) return null;
    String event = m.group(2);
    String firstQueryKey = m.group(3);
    String firstQueryValue = m.group(4);
    String secondQueryKey = m.group(6);
    String secondQueryValue = m.group(7);
    // Keys ending in "id" in any letter case, such as "sessionid" or "mapID", count as numeric
    // ids. This flag also picks the detail screen for pressrelease and showspecials.
    boolean isNumberId = firstQueryKey.toLowerCase().endsWith("id");

    Intent ret = new Intent(Intent.ACTION_VIEW);
    // Links routed with a Navigation stay in FragmentDrawerActivity; links without one open in
    // OverlayActivity.
    Class destination = n == null ? OverlayActivity.class : FragmentDrawerActivity.class;
    switch (event) {
      case "Session":
      case "session":
        // A keyword query opens the session list filtered by that keyword, or the schedule type
        // when the keyword is empty. Any other key is read as a session id.
        if (firstQueryKey.equals("keyword")) {
          ret.setClass(context, destination);
          if (!TextUtils.isEmpty(firstQueryValue)) {
            ret.putExtra("key_fragment_type", 6);
            SessionListFragment.Config config = new SessionListFragment.Config(
                false,
                true,
                false,
                firstQueryValue,
                null, null, null, null, null);
            ret.putExtra("config", config);
          } else {
            ret.putExtra("key_fragment_type", 5);
          }
        } else {
          // The value must parse as an integer here, so "sessionid=abc" throws
          // NumberFormatException.
          ret.putExtra("sessionid", Integer.parseInt(firstQueryValue));
          ret.setClass(context, SessionDetailActivity.class);
          ret.putExtra("finish", false);
        }
        break;
      case "ebooth":
        // ebooth, product, speaker and showspecial set only the target class. Their identifier
        // reaches them through the generic query extra added after the switch.
        ret.setClass(context, ExhibitorProfileActivity.class);
        ret.putExtra("finish", false);
        break;
      case "product":
        ret.setClass(context, ProductDetailActivity.class);
        ret.putExtra("finish", false);
        break;
      case "track":
        ret.setClass(context, destination);
        ret.putExtra("key_fragment_type", 6);
        // The track value fills the config's fifth constructor argument and must be numeric, since
        // Integer.valueOf throws otherwise.
        SessionListFragment.Config config = new SessionListFragment.Config(
            false,
            true,
            false,
            null,
            Integer.valueOf(firstQueryValue),
            null, null, null, null);
        ret.putExtra("config", config);
        break;
      case "sessions":
        ret.setClass(context, destination);
        ret.putExtra("key_fragment_type", 5);
        break;
      case "productlist":
        ret.setClass(context, destination);
        ret.putExtra("key_fragment_type", 4);
        break;
      case "speaker":
        ret.setClass(context, SpeakerProfileActivity.class);
        ret.putExtra("finish", false);
        break;
      case "exhibitorlist":
        ret.setClass(context, destination);
        // An empty value shows the full list. Otherwise keyword, prodcatid or subprodcatid chooses
        // which config field is filled, and any other key gets type 2 with no config.
        if (firstQueryValue.isEmpty()) {
          ret.putExtra("key_fragment_type", 1);
        } else {
          ret.putExtra("key_fragment_type", 2);
          if (firstQueryKey.equals("keyword"))
            ret.putExtra("config", new ExhibitorListFragment.Config(null, null, false, firstQueryValue, null, null, null));
          else if (firstQueryKey.equals("prodcatid"))
            ret.putExtra("config", new ExhibitorListFragment.Config(Integer.valueOf(firstQueryValue), null, false, null, null, null, null));
          else if (firstQueryKey.equals("subprodcatid"))
            ret.putExtra("config", new ExhibitorListFragment.Config(null, Integer.valueOf(firstQueryValue), false, null, null, null, null));
        }
        break;
      case "speakerlist":
        ret.setClass(context, destination);
        ret.putExtra("key_fragment_type", 8);
        break;
      case "pressrelease":
        ret.setClass(context, isNumberId ? PressReleaseDetailActivity.class : destination);
        ret.putExtra("key_fragment_type", 10);
        break;
      case "showspecial":
        ret.setClass(context, ShowSpecialDetailActivity.class);
        ret.putExtra("finish", false);
        break;
      case "showspecials":
        ret.setClass(context, isNumberId ? ShowSpecialDetailActivity.class : destination);
        ret.putExtra("key_fragment_type", 9);
        break;
      case "leaderboard":
        ret.setClass(context, destination);
        ret.putExtra("key_fragment_type", 16);
        break;
      case "networking":
        ret.setClass(context, destination);
        ret.putExtra("key_fragment_type", 17);
        break;
      case "photoboothgallery":
        ret.setClass(context, PhotoboothActivity.class);
        break;
      case "nativepage":
        ret.setClass(context, destination);
        ret.putExtra("key_fragment_type", 18);
        break;
      case "videogallery":
        ret.setClass(context, VideoListActivity.class);
        break;
      case "map":
        // Only a mapid key is handled. An empty id opens the map list type in destination, and a
        // non-empty id opens MapActivity; any other key leaves the intent without a class.
        switch (firstQueryKey) {
          case "mapid":
            if (TextUtils.isEmpty(firstQueryValue)) {
              ret.setClass(context, destination);
              ret.putExtra("key_fragment_type", 11);
            } else {
              ret.setClass(context, MapActivity.class);
              ret.putExtra("finish", false);
            }
            break;
        }
        break;
      case "login":
        ret.setClass(context, FragmentDrawerActivity.class);
        ret.putExtra("key_fragment_type", 0);
        ret.putExtra("key_appbar_scrollable", false);
        break;
      case "qr":
        ret.setClass(context, QRScanner.class);
        break;
      case "planner":
        ret.setClass(context, destination);
        ret.putExtra("key_fragment_type", 12);
        break;
    }
    // Every routed link gets its first pair as an extra named by the key. For id keys the value
    // becomes an Integer when it parses: id=42 gives 42, while id=x12 stays the String "x12". An
    // event name that no case matched reaches here with no component set.
    if (isNumberId) {
      try {
        ret.putExtra(firstQueryKey, Integer.valueOf(firstQueryValue));
      } catch (NumberFormatException e) {
        ret.putExtra(firstQueryKey, firstQueryValue);
      }
    } else {
      ret.putExtra(firstQueryKey, firstQueryValue);
    }
    // The second pair is added only when its key is non-empty, and always as a String.
    if (!TextUtils.isEmpty(secondQueryKey)) {
      ret.putExtra(secondQueryKey, secondQueryValue);
    }
    // fromURL is set on every result. navigation is set only when a Navigation was given, which
    // also chose the drawer destination above.
    ret.putExtra("fromURL", true);
    if (n != null) ret.putExtra("navigation", n);
    return ret;
  }

  /**
   * Urls ending in mp4 or pdf, checked case-insensitively, get an implicit VIEW intent with a MIME
   * type and no component, so the system picks the handling app. Anything else opens in the in-app
   * webview overlay.
   */
  private static Intent openFileOrWeb(String url, Context context) {
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    if (url.toLowerCase().endsWith("mp4")) {
      intent.setDataAndType(uri, "video/*");
    } else if (url.toLowerCase().endsWith("pdf")) {
      intent.setDataAndType(uri, "application/pdf");
    } else {
      intent.setClass(context, OverlayActivity.class);
      intent.putExtra("key_fragment_type", 15);
      intent.putExtra("config", new WebviewFragment.Config(url, false, true, true));
    }
    return intent;
  }

  /**
   * eventId must be a decimal string, because Integer.valueOf parses it. Notification and beacon
   * registration run first, so an id that fails to parse throws only after they have already used
   * it.
   */
  public static Intent startEvent(Context context, String eventId) {
    String appName = AppSettingsManager.getInstance().getSetting("AppName");
    List<Beacon> beacons = BeaconManager2.getInstance(context).getBeacons();
    // Both helpers are told whether the beacon list is non-empty; registerBeacons also takes the
    // list so it can save it.
    registerNotifications(context, eventId, appName, beacons.size() > 0);
    registerBeacons(context, eventId, beacons, beacons.size() > 0);


    // Settings dates are parsed in US locale with a 12-hour clock and an AM/PM marker.
    SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.US);
    Inject.get().getLocalStorage().setCurrentEventId(Integer.valueOf(eventId));

    Event oldEvent = Inject.get().getLocalStorage().getCurrentEvent();
    String endSetting = Inject.get().getAppSettings().getSetting("EventEndDate");
    String startSetting = Inject.get().getAppSettings().getSetting("EventStartDate");
    try {
      Date end = formatter.parse(endSetting);
      Date start = formatter.parse(startSetting);
      // The new Event keeps the current user, buzz list, last buzz fetch and read buzz from the
      // stored event. Only the ids and the dates are replaced.
      Inject.get().getLocalStorage().setCurrentEvent(new Event(
          Integer.valueOf(eventId),
          AppSettingsManager.getInstance().getInt("ExternalEventId"),
          oldEvent.getCurrentUser(),
          start,
          end,
          oldEvent.getBuzzList(),
          oldEvent.getLastBuzzFetch(),
          oldEvent.getReadBuzz()));
    } catch (ParseException e) {
      // If either date fails to parse, both start and end fall back to the current time, so an
      // event is still stored.
      Inject.get().getLocalStorage().setCurrentEvent(new Event(
          Integer.valueOf(eventId),
          AppSettingsManager.getInstance().getInt("ExternalEventId"),
          oldEvent.getCurrentUser(),
          new Date(),
          new Date(),
          oldEvent.getBuzzList(),
          oldEvent.getLastBuzzFetch(),
          oldEvent.getReadBuzz()));
    }


    // The current id is written to the "chirpe" group and applied on its own, before the
    // event-specific values are written under the event id.
    PreferencesHelper.getInstance(context)
        .putString("chirpe", "current_event_id", eventId)
        .apply();
    PreferencesHelper.getInstance(context)
        .putString(eventId, "DBGUID", AppSettingsManager.getInstance().getSetting("DBGUID"))
        .putInt("theme_color", AppSettingsManager.getInstance().getColor("ThemeColor"))
        .putInt("ExternalEventId", AppSettingsManager.getInstance().getInt("ExternalEventId"))
        .putString("AppName", appName)
        .apply();


    // Read after the writes above, from the group named by the event id, and passed to
    // MessageManager below.
    String messageDisplay = PreferencesHelper.getInstance(context).getString(eventId, "message_display");

    // A tracker is built only when an analytics id is configured. Otherwise the application's
    // tracker is set to null, so the previous event's tracker is not reused.
    if (!TextUtils.isEmpty(AppSettingsManager.getInstance().getSetting("GoogleAnalyticsID"))) {
      Tracker tracker = GoogleAnalytics.getInstance(context).newTracker(AppSettingsManager.getInstance().getSetting("GoogleAnalyticsID"));
      A2zApplication.getInstance().setTracker(tracker);
      // The appstart hit starts a new analytics session for the event just selected.
      tracker.send(new HitBuilders.EventBuilder()
          .setCategory("UX")
          .setAction("appstart")
          .setNewSession()
          .build());
    } else {
      A2zApplication.getInstance().setTracker(null);
    }

    // The booth repository is emptied and the message mode set before returning the splash intent,
    // which carries the id as chirpe_event_id.
    BoothRepository.getInstance().clear();
    MessageManager.getInstance(context).setMode(messageDisplay);
    return new Intent(context, SplashActivity2.class).putExtra("chirpe_event_id", eventId);
  }

  /**
   * Acts only on API 26 (O) and later, and only when there are beacons. It saves them for the
   * event id through the "chirpe_beacons" preferences editor and then starts BeaconService.
   */
  private static void registerBeacons(Context context, String eventId, List<Beacon> beacons, boolean hasBeacons) {
    if (hasBeacons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      SharedPreferences preferences = PreferencesHelper.getInstance(context).getPreferences("chirpe_beacons");
      SharedPreferences.Editor edit = preferences.edit();
      BeaconStore.Saver.save(eventId, beacons, edit);
      context.startService(new Intent(context, BeaconService.class));
    }
  }

  private static void registerNotifications(Context context, String eventId, String appName, boolean hasBeacons) {
    // Registers with NotificationHelper using the application context, calls clear for the same
    // event id, then subscribes to an FCM topic named by the event id.
    NotificationHelper.Registration.register(context.getApplicationContext(), appName, eventId, hasBeacons);
    NotificationHelper.Registration.clear(context.getApplicationContext(), eventId);
    try {
      FirebaseMessaging.getInstance().subscribeToTopic(eventId);
    } catch (IllegalArgumentException ex) {
      timber.log.Timber.e(ex);
    }
  }

}
