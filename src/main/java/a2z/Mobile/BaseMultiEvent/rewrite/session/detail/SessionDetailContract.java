/*
 * Defines how the session detail screen and its presenter talk to each other. The view can show a
 * session, open a web page tagged with an action id, or show a message by string id. The presenter
 * loads sessions, toggles itinerary membership and opens Q&A or rating pages.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;

public interface SessionDetailContract {
  interface SessionDetailView extends View2 {
    void showSession(Session session);


    void openWebPage(String actionId, String url);

    void showMessage(int stringId);
  }

  interface SessionDetailPresenter extends Presenter<SessionDetailView> {
    void updateItinerary(Session session, boolean added);

    void loadSession(int sessionId);

    void openSessionQna(Session session, AppSettingsManager appSettingsManager);

    void openRating(Session session, AppSettingsManager appSettingsManager);
  }


}
