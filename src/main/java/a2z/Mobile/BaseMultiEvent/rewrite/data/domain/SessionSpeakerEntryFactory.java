package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class SessionSpeakerEntryFactory implements SessionSpeakerBase.SessionSpeakerCreator {
    public static final SessionSpeakerEntryFactory INSTANCE = new SessionSpeakerEntryFactory();

    private SessionSpeakerEntryFactory() {
    }

    @Override
    public final SessionSpeakerBase.SessionSpeakerRow create(Integer num, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10) {
        return (SessionSpeaker.Builder) new SpeakerRecord(num, str, str2, str3, str4, str5, str6, str7, str8, str9, str10);
    }
}
