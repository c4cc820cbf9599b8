/*
 * Passes all twenty-four session values unchanged to the $$AutoValue_Session constructor and adds
 * no fields or behaviour of its own.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Session extends $$AutoValue_Session {
  $AutoValue_Session(int sessionId, String sessionNumber, String title, String description, String roomNumber, String sessionDate, String startTime, String endTime, String sessionType, String sponsor, String sponsorImage, Integer externalOcuurrence, Integer dateId, Integer timeId, boolean externalFavorite, int externalParentSessionId, int externalSessionId, Integer mapId, Integer mapPositionX, String mapPositionY, boolean evaluated, boolean registered, String note, int id) {
    // Many adjacent parameters share a type, such as the run of Strings and the ints, so a
    // reordering here would compile but silently swap values.
    super(sessionId, sessionNumber, title, description, roomNumber, sessionDate, startTime, endTime, sessionType, sponsor, sponsorImage, externalOcuurrence, dateId, timeId, externalFavorite, externalParentSessionId, externalSessionId, mapId, mapPositionX, mapPositionY, evaluated, registered, note, id);
  }
}
