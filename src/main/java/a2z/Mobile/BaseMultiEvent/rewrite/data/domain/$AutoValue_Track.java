/*
 * Holds one track with two primitive ints, a required title, a nullable description, a nullable
 * session count and a nullable row id. The constructor rejects a null title, and equals and
 * hashCode rely on that by calling title methods without a null guard. The other object fields are
 * handled null-safely. equals accepts any Track and reads the other side through its getters.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Track extends Track {

  private final int trackId;
  private final int sessionId;
  private final String title;
  private final String trackDescription;
  private final Integer sessionCount;
  private final Integer rowId;

  $AutoValue_Track(
      final int trackId,
      final int sessionId,
      final String title,
      final String trackDescription,
      final Integer sessionCount,
      final Integer rowId) {
    this.trackId = trackId;
    this.sessionId = sessionId;
    // The title is the only reference field checked here. A null title throws a
    // NullPointerException with the message Null Title before any field is stored.
    if (title == null) {
      throw new NullPointerException("Null Title");
    }
    this.title = title;
    this.trackDescription = trackDescription;
    this.sessionCount = sessionCount;
    this.rowId = rowId;
  }

  @Override
  public int getTrackId() {
    return trackId;
  }

  @Override
  public int getSessionId() {
    return sessionId;
  }

  @Override
  public String getTitle() {
    return title;
  }

  /**
   * The getter name differs from the field it returns: getDescription returns trackDescription.
   */
  @Override
  public String getDescription() {
    return trackDescription;
  }

  @Override
  public Integer getSessionCount() {
    return sessionCount;
  }

  @Override
  public Integer getRowId() {
    return rowId;
  }

  @Override
  public String toString() {
    return "Track{"
        + "TrackID=" + trackId + ", "
        + "SessionID=" + sessionId + ", "
        + "Title=" + title + ", "
        + "TrackDescription=" + trackDescription + ", "
        + "SessionCount=" + sessionCount + ", "
        + "_id=" + rowId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Track) {
      Track that = (Track) o;
      // this.title is known to be non-null, so it is compared directly. A null title on the other
      // Track simply yields false.
      return (this.trackId == that.getTrackId())
          && (this.sessionId == that.getSessionId())
          && (this.title.equals(that.getTitle()))
          && ((this.trackDescription == null) ? (that.getDescription() == null) : this.trackDescription.equals(that.getDescription()))
          && ((this.sessionCount == null) ? (that.getSessionCount() == null) : this.sessionCount.equals(that.getSessionCount()))
          && ((this.rowId == null) ? (that.getRowId() == null) : this.rowId.equals(that.getRowId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= trackId;
    h *= 1000003;
    h ^= sessionId;
    h *= 1000003;
    // No null branch is needed here because the constructor guarantees a title.
    h ^= title.hashCode();
    h *= 1000003;
    h ^= (trackDescription == null) ? 0 : this.trackDescription.hashCode();
    h *= 1000003;
    h ^= (sessionCount == null) ? 0 : this.sessionCount.hashCode();
    h *= 1000003;
    h ^= (rowId == null) ? 0 : this.rowId.hashCode();
    return h;
  }

}
