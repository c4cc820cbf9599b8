/*
 * Creates Session2 values for a Session2.SessionCreator caller through the one INSTANCE. create
 * forwards all twenty-four arguments to AutoValue_Session in the order received.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class SessionFactory implements Session2.SessionCreator {
    public static final SessionFactory INSTANCE = new SessionFactory();

    private SessionFactory() {
    }

    /**
     * isFavorite is a boxed Integer while isFavoriteOnDevice is a primitive boolean, so the two
     * take different kinds of value. sessionId, rowId, mapId and parentSessionId are primitive
     * ints and cannot be null.
     */
    @Override
    public final Session2 create(int sessionId, String sessionNumber, String title, String description, String roomNumber, String sessionDate, String startTime, String endTime, String sessionType, String sponsor, String sponsorImage, Integer isFavorite, Integer dateSortId, Integer timeSortId, boolean isFavoriteOnDevice, int rowId, int mapId, Integer sessionRoomX, Integer sessionRoomY, String savedNote, boolean isRegistered, boolean isQaEnabled, String detailHtml, int parentSessionId) {
        return new AutoValue_Session(sessionId, sessionNumber, title, description, roomNumber, sessionDate, startTime, endTime, sessionType, sponsor, sponsorImage, isFavorite, dateSortId, timeSortId, isFavoriteOnDevice, rowId, mapId, sessionRoomX, sessionRoomY, savedNote, isRegistered, isQaEnabled, detailHtml, parentSessionId);
    }
}
