package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class LongKeyedEntryFactory implements EventBase.EventBaseFactory {
    public static final LongKeyedEntryFactory INSTANCE = new LongKeyedEntryFactory();

    private LongKeyedEntryFactory() {
    }

    @Override
    public final EventBase create(long j, long j2, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, Long l) {
        return (CursorEvent) new EventRecord(j, j2, str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, l);
    }
}
