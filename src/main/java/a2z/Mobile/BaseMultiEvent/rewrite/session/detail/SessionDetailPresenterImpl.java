/*
 * Presents one event session on a detail view. attachView either shows a session passed in the
 * arguments or loads one by id on an io thread, then delivers it on the main thread with the
 * itinerary flag taken from the current user. Itinerary changes update the view first, then the
 * user repository, then two analytics trackers. The Q&A and rating actions fill URL templates from
 * app settings and hand them to the view. One disposable holds the current load, so a new load or
 * detachView cancels the earlier one.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.repository.SessionRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.UserRepository;
import a2z.Mobile.BaseMultiEvent.utils.Inject;
import a2z.Mobile.Event2410.R;

import android.content.SharedPreferences;
import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SessionDetailPresenterImpl implements SessionDetailContract.SessionDetailPresenter {


  private final SharedPreferences userPreferences;
  private final SessionRepository sessionRepository;
  private final SharedPreferences settingsPreferences;
  private final String eventId;
  private final UserRepository userRepository;
  private SessionDetailContract.SessionDetailView view;
  /**
   * Starts as an empty disposable, so loadSession and detachView can always dispose it without a
   * null check.
   */
  private Disposable disposable;

  public SessionDetailPresenterImpl(String eventId, SharedPreferences userPreferences, SharedPreferences settingsPreferences, SessionRepository sessionRepository) {
    userRepository = Inject.get().getUserRepository();
    disposable = Disposables.empty();
    this.eventId = eventId;
    this.sessionRepository = sessionRepository;
    this.settingsPreferences = settingsPreferences;
    this.userPreferences = userPreferences;
  }

  @Override
  public void attachView(SessionDetailContract.SessionDetailView view, Bundle arguments) {
    this.view = view;

    //load the model
    if (arguments.containsKey("session")) {
      Session session = arguments.getParcelable("session");
      this.view.showSession(session);
    } else if (arguments.containsKey("sessionid")) {
      loadSession(arguments.getInt("sessionid"));
    }
  }

  @Override
  public void detachView() {
    // Disposing first stops any pending load from calling back into the view after it is nulled.
    disposable.dispose();
    this.view = null;
  }

  @Override
  public void updateItinerary(Session session, boolean added) {
    // For example, added=true picks message 6483, action "AddToItinerary" and "ADDTOITINERARY";
    // false picks 6484 and the Remove names.
    int messageId = added ? 6483 : 6484;
    // The view is updated before the repository call, so the screen changes without waiting for
    // the stored itinerary.
    view.showSession(withItineraryFlag(session, added));
    view.showMessage(messageId);
    userRepository.updateItinerary(session.getSessionId(), added);
    String action = added ? "AddToItinerary" : "RemoveFromItinerary";
    AnalyticsManager.getInstance(Inject.get().getAppContext()).trackEvent(
        AnalyticsEvent2.newBuilder()
            .setActivity(action)
            .setCategory("SessionDetail")
            .setCurrentPage(AnalyticsEvent2.appendQueryParam("SessionDetail", "SessionID", session.getSessionId()))
            .setValue(String.valueOf(session.getSessionId()))
            .build());
    GoogleAnalyticsTracker.getInstance().trackUiAction("(null)",
        added ? "ADDTOITINERARY" : "REMOVEFROMITINERARY",
        "SessionDetails", 0, 0, session.getSessionId(),
        "SessionDetails");

  }

  @Override
  public void loadSession(int sessionId) {
    // Cancels any earlier load, so only the newest session id reaches the view.
    disposable.dispose();
    disposable = sessionRepository.loadSession(eventId, sessionId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            session -> showSession(session),
            Throwable::printStackTrace);
  }

  private void showSession(Session session) throws Exception {
    // The itinerary flag is recomputed from the current user's session ids, not taken from the
    // loaded session.
    boolean isItinerary = userRepository.getCurrentUser().getItinerarySessionIds().contains(session.getSessionId());
    view.showSession(withItineraryFlag(session, isItinerary));
  }

  @Override
  public void openSessionQna(Session session, AppSettingsManager appSettingsManager) {
    String qnaUrl = appSettingsManager.getSetting("SessionQAUrl");
    String fullUrl = null;
    try {
      // For example, a template ending "?r={0}&s={2}" with session 17 becomes "?r=Attendee&s=17".
      // Any exception while building it, such as from a null template or value, shows message 6055
      // and opens nothing.
      fullUrl = qnaUrl
          .replace("{0}", "Attendee")
          .replace("{1}", appSettingsManager.getSetting("ExternalEventId"))
          .replace("{2}", Integer.toString(session.getSessionId()))
          .replace("{3}", appSettingsManager.getSetting("DBGUID"));
    } catch (Exception e) {
      view.showMessage(6055);
      return;
    }
    view.openWebPage("session_qa", fullUrl);
  }

  @Override
  public void openRating(Session session, AppSettingsManager appSettingsManager) {
    String ratingUrl = appSettingsManager.getSetting("SessionRatingURL");
    try {
      String fullUrl = ratingUrl;
      // Placeholders are replaced only when the URL has a query string; otherwise it is opened
      // unchanged. For example, "?id={session_id}" with session 42 becomes "?id=42", and spaces in
      // the title are encoded as "+".
      if (ratingUrl.contains("?")) {
        fullUrl = ratingUrl.replace("{session_id}", Integer.toString(session.getSessionId()))
            .replace("{session_title}", URLEncoder.encode(session.getTitle(), "UTF-8"));
      }

      view.openWebPage("rate_session", fullUrl);

    } catch (UnsupportedEncodingException ex) {
      view.showMessage(6055);
    }
  }

  // Copies the session, replacing only its itinerary flag.
  private Session withItineraryFlag(Session session, boolean added) {
    // The added argument fills the slot between getTimeSortId and getId; every other value comes
    // straight from the matching getter.
    return Session.factory.creator.create(
        session.getSessionId(),
        session.getSessionNumber(),
        session.getTitle(),
        session.getDescription(),
        session.getRoomNumber(),
        session.getSessionDate(),
        session.getStartTime(),
        session.getEndTime(),
        session.getSessionType(),
        session.getSponsor(),
        session.getSponsorImage(),
        session.getIsFavorite(),
        session.getDateSortId(),
        session.getTimeSortId(),
        added,
        session.getId(),
        session.getMapId(),
        session.getSessionRoomX(),
        session.getSessionRoomY(),
        session.getSavedNote(),
        session.isRegistered(),
        session.isQaEnabled(),
        session.getDetailHtml(),
        session.getParentSessionId()
    );
  }
}
