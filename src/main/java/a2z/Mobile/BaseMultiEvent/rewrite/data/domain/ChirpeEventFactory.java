package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import java.util.Calendar;

public final class ChirpeEventFactory implements EventModel.EventFactory {
    public static final ChirpeEventFactory INSTANCE = new ChirpeEventFactory();

    private ChirpeEventFactory() {
    }

    @Override
    public final EventModel create(int i, int i2, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, boolean z, Calendar calendar, boolean z2, String str13, boolean z3, String str14, long j) {
        return (ChirpeEvent) new AutoValue_ChirpeEvent(i, i2, str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, z, calendar, z2, str13, z3, str14, j);
    }
}
