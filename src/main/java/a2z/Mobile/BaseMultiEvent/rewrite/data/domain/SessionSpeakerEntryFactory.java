/*
 * Builds SessionSpeakerBase.SessionSpeakerRow results through the shared INSTANCE. Each is a new
 * SpeakerRecord holding the eleven speaker values passed to create.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class SessionSpeakerEntryFactory implements SessionSpeakerBase.SessionSpeakerCreator {
    public static final SessionSpeakerEntryFactory INSTANCE = new SessionSpeakerEntryFactory();

    private SessionSpeakerEntryFactory() {
    }

    /**
     * The name parts prefix through suffix are adjacent Strings, so reordering them would still
     * compile but fill the wrong fields.
     */
    @Override
    public final SessionSpeakerBase.SessionSpeakerRow create(Integer speakerId, String prefix, String firstName, String middleName, String lastName, String suffix, String title, String company, String profile, String imageName, String detailHtml) {
        return new SpeakerRecord(speakerId, prefix, firstName, middleName, lastName, suffix, title, company, profile, imageName, detailHtml);
    }
}
