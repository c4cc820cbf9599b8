/*
 * Transfers a session record of twenty-four fields through an Android Parcel. writeToParcel emits
 * them in constructor order, and CREATOR.createFromParcel reads them back in the same order and
 * calls the constructor, which passes them to the superclass. Primitive ints are written bare, and
 * the five nullable Integers carry a presence flag (0 then value, 1 for null). The three booleans
 * are written as 1 or 0, and Strings use Parcel's own encoding.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Session extends $AutoValue_Session {

  AutoValue_Session(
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
    super(sessionId, sessionNumber, title, description, roomNumber, sessionDate, startTime, endTime, sessionType, sponsor, sponsorImage, isFavorite, dateSortId, timeSortId, isFavoriteOnDevice, rowId, mapId, sessionRoomX, sessionRoomY, savedNote, isRegistered, isQaEnabled, detailHtml, parentSessionId);
  }

  public static final Parcelable.Creator<AutoValue_Session> CREATOR
      = new Parcelable.Creator<AutoValue_Session>() {
    @Override
    public AutoValue_Session createFromParcel(Parcel in) {
      // Left-to-right evaluation pairs each read with its write. Because ints, flags and booleans
      // each occupy one int slot, a misordered field does not fail but shifts every later value.
      // For example, a dropped flag would make the next value be read as a flag.
      return new AutoValue_Session(
          in.readInt()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 1
          , in.readInt()
          , in.readInt()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readInt() == 1
          , in.readInt() == 1
          , in.readString()
          , in.readInt()
      );
    }

    @Override
    public AutoValue_Session[] newArray(int size) {
      return new AutoValue_Session[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getSessionId());
    dest.writeString(getSessionNumber());
    dest.writeString(getTitle());
    dest.writeString(getDescription());
    dest.writeString(getRoomNumber());
    dest.writeString(getSessionDate());
    dest.writeString(getStartTime());
    dest.writeString(getEndTime());
    dest.writeString(getSessionType());
    dest.writeString(getSponsor());
    dest.writeString(getSponsorImage());
    // isFavorite is an Integer here, not a boolean. A value of 1 writes 0 then 1, and null writes
    // a single 1.
    if (getIsFavorite() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getIsFavorite());
    }
    if (getDateSortId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getDateSortId());
    }
    if (getTimeSortId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getTimeSortId());
    }
    // isFavoriteOnDevice is a primitive boolean, so it is a single int 1 or 0 with no flag, and
    // the reader treats only 1 as true.
    dest.writeInt(isFavoriteOnDevice() ? 1 : 0);
    // getId() fills the slot read back as the rowId constructor argument. It is written bare
    // because that parameter is a primitive int.
    dest.writeInt(getId());
    dest.writeInt(getMapId());
    if (getSessionRoomX() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getSessionRoomX());
    }
    if (getSessionRoomY() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getSessionRoomY());
    }
    dest.writeString(getSavedNote());
    dest.writeInt(isRegistered() ? 1 : 0);
    dest.writeInt(isQaEnabled() ? 1 : 0);
    dest.writeString(getDetailHtml());
    dest.writeInt(getParentSessionId());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
