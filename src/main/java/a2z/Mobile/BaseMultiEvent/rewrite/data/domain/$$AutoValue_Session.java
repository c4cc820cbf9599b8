/*
 * Holds one immutable session record of twenty-four values, with value semantics through equals
 * and hashCode. Only title, sessionDate, startTime and endTime must be non-null; the constructor
 * throws on those four and stores every other reference as given. Because of that guarantee,
 * equals and hashCode skip null handling for exactly those four. getId returns rowId, which is
 * separate from sessionId, and both take part in comparison.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $$AutoValue_Session extends Session {

  private final int sessionId;
  private final String sessionNumber;
  private final String title;
  private final String description;
  private final String roomNumber;
  private final String sessionDate;
  private final String startTime;
  private final String endTime;
  private final String sessionType;
  private final String sponsor;
  private final String sponsorImage;
  /**
   * Boxed Integer, distinct from the primitive isFavoriteOnDevice flag. It may be null, and equals
   * treats null as matching only null.
   */
  private final Integer isFavorite;
  private final Integer dateSortId;
  private final Integer timeSortId;
  private final boolean isFavoriteOnDevice;
  /**
   * Exposed by getId rather than by a getter named after the field.
   */
  private final int rowId;
  private final int mapId;
  private final Integer sessionRoomX;
  private final Integer sessionRoomY;
  private final String savedNote;
  private final boolean isRegistered;
  private final boolean isQaEnabled;
  private final String detailHtml;
  private final int parentSessionId;

  $$AutoValue_Session(
      int sessionId,
      String sessionNumber,
      String title,
      String description,
      String roomNumber,
      String sessionDate,
      String startTime,
      String endTime,
      String sessionType,
      String sponsor,
      String sponsorImage,
      Integer isFavorite,
      Integer dateSortId,
      Integer timeSortId,
      boolean isFavoriteOnDevice,
      int rowId,
      int mapId,
      Integer sessionRoomX,
      Integer sessionRoomY,
      String savedNote,
      boolean isRegistered,
      boolean isQaEnabled,
      String detailHtml,
      int parentSessionId) {
    // Primitive ids are stored unchecked. Only title, sessionDate, startTime and endTime are
    // validated, in that order, so a null title is reported before a null sessionDate.
    this.sessionId = sessionId;
    this.sessionNumber = sessionNumber;
    if (title == null) {
      throw new NullPointerException("Null Title");
    }
    this.title = title;
    // description and roomNumber, like every other reference except the four checked ones, may be
    // stored as null.
    this.description = description;
    this.roomNumber = roomNumber;
    if (sessionDate == null) {
      throw new NullPointerException("Null SessionDate");
    }
    this.sessionDate = sessionDate;
    if (startTime == null) {
      throw new NullPointerException("Null StartTime");
    }
    this.startTime = startTime;
    if (endTime == null) {
      throw new NullPointerException("Null EndTime");
    }
    this.endTime = endTime;
    this.sessionType = sessionType;
    this.sponsor = sponsor;
    this.sponsorImage = sponsorImage;
    this.isFavorite = isFavorite;
    this.dateSortId = dateSortId;
    this.timeSortId = timeSortId;
    this.isFavoriteOnDevice = isFavoriteOnDevice;
    this.rowId = rowId;
    this.mapId = mapId;
    this.sessionRoomX = sessionRoomX;
    this.sessionRoomY = sessionRoomY;
    this.savedNote = savedNote;
    this.isRegistered = isRegistered;
    this.isQaEnabled = isQaEnabled;
    this.detailHtml = detailHtml;
    this.parentSessionId = parentSessionId;
  }

  @Override
  public int getSessionId() {
    return sessionId;
  }

  @Override
  public String getSessionNumber() {
    return sessionNumber;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getRoomNumber() {
    return roomNumber;
  }

  @Override
  public String getSessionDate() {
    return sessionDate;
  }

  @Override
  public String getStartTime() {
    return startTime;
  }

  @Override
  public String getEndTime() {
    return endTime;
  }

  @Override
  public String getSessionType() {
    return sessionType;
  }

  @Override
  public String getSponsor() {
    return sponsor;
  }

  @Override
  public String getSponsorImage() {
    return sponsorImage;
  }

  @Override
  public Integer getIsFavorite() {
    return isFavorite;
  }

  @Override
  public Integer getDateSortId() {
    return dateSortId;
  }

  @Override
  public Integer getTimeSortId() {
    return timeSortId;
  }

  @Override
  public boolean isFavoriteOnDevice() {
    return isFavoriteOnDevice;
  }

  @Override
  public int getId() {
    return rowId;
  }

  @Override
  public int getMapId() {
    return mapId;
  }

  @Override
  public Integer getSessionRoomX() {
    return sessionRoomX;
  }

  @Override
  public Integer getSessionRoomY() {
    return sessionRoomY;
  }

  @Override
  public String getSavedNote() {
    return savedNote;
  }

  @Override
  public boolean isRegistered() {
    return isRegistered;
  }

  @Override
  public boolean isQaEnabled() {
    return isQaEnabled;
  }

  @Override
  public String getDetailHtml() {
    return detailHtml;
  }

  @Override
  public int getParentSessionId() {
    return parentSessionId;
  }

  @Override
  public String toString() {
    return "Session{"
        + "SessionID=" + sessionId
        + ", SessionNumber=" + sessionNumber
        + ", Title=" + title
        + ", Description=" + description
        + ", RoomNumber=" + roomNumber
        + ", SessionDate=" + sessionDate
        + ", StartTime=" + startTime
        + ", EndTime=" + endTime
        + ", SessionType=" + sessionType
        + ", Sponsor=" + sponsor
        + ", SponsorImage=" + sponsorImage
        + ", IsFavorite=" + isFavorite
        + ", DateSortID=" + dateSortId
        + ", TimeSortID=" + timeSortId
        + ", IsFavoriteonDevice=" + isFavoriteOnDevice
        + ", _id=" + rowId
        + ", MapID=" + mapId
        + ", SessionRoomX=" + sessionRoomX
        + ", SessionRoomY=" + sessionRoomY
        + ", SavedNote=" + savedNote
        + ", IsRegistered=" + isRegistered
        + ", IsQAEnabled=" + isQaEnabled
        + ", DetailHTML=" + detailHtml
        + ", ParentSessionID=" + parentSessionId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Session qualifies, and the other side is read through its getters rather than its
    // fields.
    if (o instanceof Session) {
      Session that = (Session) o;
      // Primitives compare with ==. The four required strings call equals directly because this
      // side never holds null there; if the other side's getter returns null, String.equals
      // returns false instead of throwing. Every other reference uses the null-or-equals pattern,
      // and the chain stops at the first mismatch.
      return (this.sessionId == that.getSessionId())
           && ((this.sessionNumber == null) ? (that.getSessionNumber() == null) : this.sessionNumber.equals(that.getSessionNumber()))
           && (this.title.equals(that.getTitle()))
           && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
           && ((this.roomNumber == null) ? (that.getRoomNumber() == null) : this.roomNumber.equals(that.getRoomNumber()))
           && (this.sessionDate.equals(that.getSessionDate()))
           && (this.startTime.equals(that.getStartTime()))
           && (this.endTime.equals(that.getEndTime()))
           && ((this.sessionType == null) ? (that.getSessionType() == null) : this.sessionType.equals(that.getSessionType()))
           && ((this.sponsor == null) ? (that.getSponsor() == null) : this.sponsor.equals(that.getSponsor()))
           && ((this.sponsorImage == null) ? (that.getSponsorImage() == null) : this.sponsorImage.equals(that.getSponsorImage()))
           && ((this.isFavorite == null) ? (that.getIsFavorite() == null) : this.isFavorite.equals(that.getIsFavorite()))
           && ((this.dateSortId == null) ? (that.getDateSortId() == null) : this.dateSortId.equals(that.getDateSortId()))
           && ((this.timeSortId == null) ? (that.getTimeSortId() == null) : this.timeSortId.equals(that.getTimeSortId()))
           && (this.isFavoriteOnDevice == that.isFavoriteOnDevice())
           && (this.rowId == that.getId())
           && (this.mapId == that.getMapId())
           && ((this.sessionRoomX == null) ? (that.getSessionRoomX() == null) : this.sessionRoomX.equals(that.getSessionRoomX()))
           && ((this.sessionRoomY == null) ? (that.getSessionRoomY() == null) : this.sessionRoomY.equals(that.getSessionRoomY()))
           && ((this.savedNote == null) ? (that.getSavedNote() == null) : this.savedNote.equals(that.getSavedNote()))
           && (this.isRegistered == that.isRegistered())
           && (this.isQaEnabled == that.isQaEnabled())
           && ((this.detailHtml == null) ? (that.getDetailHtml() == null) : this.detailHtml.equals(that.getDetailHtml()))
           && (this.parentSessionId == that.getParentSessionId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme, over the same fields in the same order as
    // equals. int values are XORed in directly. For example, with sessionId 7 the first step gives
    // 1 * 1000003 = 1000003, and 1000003 XOR 7 = 1000004.
    int h = 1;
    h *= 1000003;
    h ^= sessionId;
    h *= 1000003;
    h ^= (sessionNumber == null) ? 0 : sessionNumber.hashCode();
    h *= 1000003;
    // No null guard is needed: the constructor guarantees title, sessionDate, startTime and
    // endTime are non-null, so these four calls cannot throw.
    h ^= title.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (roomNumber == null) ? 0 : roomNumber.hashCode();
    h *= 1000003;
    h ^= sessionDate.hashCode();
    h *= 1000003;
    h ^= startTime.hashCode();
    h *= 1000003;
    h ^= endTime.hashCode();
    h *= 1000003;
    h ^= (sessionType == null) ? 0 : sessionType.hashCode();
    h *= 1000003;
    h ^= (sponsor == null) ? 0 : sponsor.hashCode();
    h *= 1000003;
    h ^= (sponsorImage == null) ? 0 : sponsorImage.hashCode();
    h *= 1000003;
    h ^= (isFavorite == null) ? 0 : isFavorite.hashCode();
    h *= 1000003;
    h ^= (dateSortId == null) ? 0 : dateSortId.hashCode();
    h *= 1000003;
    h ^= (timeSortId == null) ? 0 : timeSortId.hashCode();
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
    // returns.
    h ^= isFavoriteOnDevice ? 1231 : 1237;
    h *= 1000003;
    h ^= rowId;
    h *= 1000003;
    h ^= mapId;
    h *= 1000003;
    h ^= (sessionRoomX == null) ? 0 : sessionRoomX.hashCode();
    h *= 1000003;
    h ^= (sessionRoomY == null) ? 0 : sessionRoomY.hashCode();
    h *= 1000003;
    h ^= (savedNote == null) ? 0 : savedNote.hashCode();
    h *= 1000003;
    h ^= isRegistered ? 1231 : 1237;
    h *= 1000003;
    h ^= isQaEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= (detailHtml == null) ? 0 : detailHtml.hashCode();
    h *= 1000003;
    h ^= parentSessionId;
    return h;
  }

}
