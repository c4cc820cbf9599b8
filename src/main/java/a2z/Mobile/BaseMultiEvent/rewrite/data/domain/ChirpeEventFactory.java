/*
 * Builds EventModel instances through the single shared INSTANCE. create forwards every field,
 * including the Calendar lastLaunch and the long launchCount, to AutoValue_ChirpeEvent in the
 * order received.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import java.util.Calendar;

public final class ChirpeEventFactory implements EventModel.EventFactory {
    public static final ChirpeEventFactory INSTANCE = new ChirpeEventFactory();

    private ChirpeEventFactory() {
    }

    /**
     * favorited, downloaded and premium are primitive booleans, so a caller must turn missing
     * values into true or false before calling.
     */
    @Override
    public final EventModel create(int eventId, int externalEventId, String name, String alias, String location, String description, String industry, String city, String state, String country, String startDate, String endDate, String url, String iconUrl, boolean favorited, Calendar lastLaunch, boolean downloaded, String keywords, boolean premium, String shortName, long launchCount) {
        return new AutoValue_ChirpeEvent(eventId, externalEventId, name, alias, location, description, industry, city, state, country, startDate, endDate, url, iconUrl, favorited, lastLaunch, downloaded, keywords, premium, shortName, launchCount);
    }
}
