/*
 * Creates SessionSpeakerBase values through the single INSTANCE. create takes the same eleven
 * arguments as SessionSpeakerEntryFactory but builds an AutoValue_SessionSpeaker instead of a
 * SpeakerRecord.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class SessionSpeakerFactory implements SessionSpeakerBase.SessionSpeakerModel {
    public static final SessionSpeakerFactory INSTANCE = new SessionSpeakerFactory();

    private SessionSpeakerFactory() {
    }

    /**
     * speakerId is the only argument that is not a String, and because it is boxed it may be null.
     */
    public final SessionSpeakerBase create(Integer speakerId, String prefix, String firstName, String middleName, String lastName, String suffix, String title, String company, String profile, String imageName, String detailHtml) {
        return new AutoValue_SessionSpeaker(speakerId, prefix, firstName, middleName, lastName, suffix, title, company, profile, imageName, detailHtml);
    }
}
