/*
 * Holds one track as an immutable value, read through the Track.Builder getters: its session id,
 * title, description, session count and row id. Only a null title is rejected. Equality, hash and
 * text form cover all six fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class TrackRecord extends Track.Builder {
  private final int trackId;
  private final long sessionId;
  private final String title;
  private final String trackDescription;
  private final long sessionCount;
  private final long rowId;

  TrackRecord(
      int trackId, long sessionId, String title, String trackDescription, long sessionCount, long rowId) {
    this.trackId = trackId;
    this.sessionId = sessionId;
    // Throws NullPointerException with "Null Title" because equals and hashCode call methods on
    // title without a check.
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
  public long getSessionId() {
    return sessionId;
  }

  @Override
  public String getTitle() {
    return title;
  }

  /**
   * Returns the trackDescription field, which may be null.
   */
  @Override
  public String getDescription() {
    return trackDescription;
  }

  @Override
  public long getSessionCount() {
    return sessionCount;
  }

  @Override
  public long getRowId() {
    return rowId;
  }

  @Override
  public String toString() {
    // rowId is printed under the label "_id".
    return "Select_track{"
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
    // The other object is compared through its getters, so any Track.Builder with matching values
    // is equal. Only trackDescription allows null on both sides.
    if (o instanceof Track.Builder) {
      Track.Builder that = (Track.Builder) o;
      return (this.trackId == that.getTrackId())
           && (this.sessionId == that.getSessionId())
           && (this.title.equals(that.getTitle()))
           && ((this.trackDescription == null) ? (that.getDescription() == null) : this.trackDescription.equals(that.getDescription()))
           && (this.sessionCount == that.getSessionCount())
           && (this.rowId == that.getRowId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.trackId;
    h *= 1000003;
    // The long sessionId is folded into an int by XOR-ing its upper half into its lower half.
    // sessionId 10 contributes 10.
    h ^= (int) ((sessionId >>> 32) ^ sessionId);
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= (trackDescription == null) ? 0 : this.trackDescription.hashCode();
    h *= 1000003;
    h ^= (int) ((sessionCount >>> 32) ^ sessionCount);
    h *= 1000003;
    // rowId is folded the same way and mixed in last.
    h ^= (int) ((rowId >>> 32) ^ rowId);
    return h;
  }
}
