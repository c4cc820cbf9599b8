/*
 * Pairs the speaker profile presenter with its view: the presenter's only view callback is
 * showSpeaker, which receives the resolved speaker to render.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.SessionSpeaker;

public interface SpeakerProfileContract {
    public interface SpeakerPresenter extends Presenter<SpeakerView> {
    }

    public interface SpeakerView extends View2 {
        void showSpeaker(SessionSpeaker speaker);
    }
}
