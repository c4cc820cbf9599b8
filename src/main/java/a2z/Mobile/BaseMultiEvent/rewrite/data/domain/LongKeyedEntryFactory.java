/*
 * Supplies EventBase objects for an EventBase.EventBaseFactory caller. The create method of the
 * shared INSTANCE wraps its fifteen arguments in a new EventRecord and returns it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class LongKeyedEntryFactory implements EventBase.EventBaseFactory {
    public static final LongKeyedEntryFactory INSTANCE = new LongKeyedEntryFactory();

    private LongKeyedEntryFactory() {
    }

    /**
     * eventId and externalEventId are primitive longs and cannot be null; only rowId, a boxed
     * Long, may be absent.
     */
    @Override
    public final EventBase create(long eventId, long externalEventId, String name, String alias, String location, String description, String industry, String city, String state, String country, String startDate, String endDate, String url, String iconUrl, Long rowId) {
        return new EventRecord(eventId, externalEventId, name, alias, location, description, industry, city, state, country, startDate, endDate, url, iconUrl, rowId);
    }
}
