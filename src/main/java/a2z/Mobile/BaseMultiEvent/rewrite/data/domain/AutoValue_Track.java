/*
 * Makes a track value parcelable: two plain ints and two strings are written directly. The
 * nullable sessionCount and rowId each get their own flag int (0 means a value follows, 1 means
 * null), and CREATOR reads everything back in the same order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Track extends $AutoValue_Track {

  AutoValue_Track(
      int trackId,
      int sessionId,
      String title,
      String trackDescription,
      Integer sessionCount,
      Integer rowId) {
    super(trackId, sessionId, title, trackDescription, sessionCount, rowId);
  }

  public static final Parcelable.Creator<AutoValue_Track> CREATOR
      = new Parcelable.Creator<AutoValue_Track>() {
    @Override
    public AutoValue_Track createFromParcel(Parcel in) {
      // The two flagged reads run in argument order, so sessionCount's flag and value are consumed
      // before rowId's. For example, a null sessionCount and a rowId of 5 are read from the ints
      // 1, 0, 5.
      return new AutoValue_Track(
          in.readInt()
          , in.readInt()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
      );
    }

    @Override
    public AutoValue_Track[] newArray(int size) {
      return new AutoValue_Track[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getTrackId());
    dest.writeInt(getSessionId());
    dest.writeString(getTitle());
    dest.writeString(getDescription());
    // Each nullable field writes its flag right before its own value, which is the layout the
    // reader expects.
    if (getSessionCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getSessionCount());
    }
    if (getRowId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getRowId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
