/*
 * Makes AnalyticsEvent parcelable. writeToParcel writes the fourteen values in constructor order,
 * and CREATOR reads them back in that same order into a new instance. Each nullable value is
 * preceded by an int marker: 1 for null, or 0 followed by the value. activity, activityValue and
 * activityCategory are written as plain strings, with no marker.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AnalyticsEvent extends $AutoValue_AnalyticsEvent {

  AutoValue_AnalyticsEvent(
      Integer rowId,
      String activity,
      String activityValue,
      String activityCategory,
      String currentPage,
      String referrer,
      String userId,
      String sessionId,
      String eventId,
      String applicationId,
      String timeStamp,
      Boolean isUploaded,
      Integer tryCount,
      String strActivityValue) {
    super(rowId, activity, activityValue, activityCategory, currentPage, referrer, userId, sessionId,
        eventId, applicationId, timeStamp, isUploaded, tryCount, strActivityValue);
  }

  public static final Parcelable.Creator<AutoValue_AnalyticsEvent> CREATOR
      = new Parcelable.Creator<AutoValue_AnalyticsEvent>() {
    @Override
    public AutoValue_AnalyticsEvent createFromParcel(Parcel in) {
      // Each read must match a write in writeToParcel. With rowId 7 the parcel holds 0 then 7, so
      // the first readInt sees 0 and the next reads 7. With a null rowId it holds only 1, and the
      // next read is already activity. Changing the order on one side only shifts every later
      // value.
      return new AutoValue_AnalyticsEvent(
          in.readInt() == 0 ? (Integer) in.readInt() : null
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readString() : null
          , in.readInt() == 0 ? in.readString() : null
          , in.readInt() == 0 ? in.readString() : null
          , in.readInt() == 0 ? in.readString() : null
          , in.readInt() == 0 ? in.readString() : null
          , in.readInt() == 0 ? in.readString() : null
          , in.readInt() == 0 ? in.readString() : null
          , in.readInt() == 0 ? (Boolean) (in.readInt() == 1) : null
          , in.readInt() == 0 ? (Integer) in.readInt() : null
          , in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_AnalyticsEvent[] newArray(int size) {
      return new AutoValue_AnalyticsEvent[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A leading 1 marks a missing value, 0 is followed by the value
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getId());
    }
    dest.writeString(getActivity());
    dest.writeString(getActivityValue());
    dest.writeString(getActivityCategory());
    writeNullable(dest, getCurrentPage());
    writeNullable(dest, getReferrer());
    writeNullable(dest, getUserId());
    writeNullable(dest, getSessionId());
    writeNullable(dest, getEventId());
    writeNullable(dest, getApplicationId());
    writeNullable(dest, getTimestamp());
    if (getIsUploaded() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // A true isUploaded is written as 0 then 1, and read back through readInt() == 1.
      dest.writeInt(getIsUploaded() ? 1 : 0);
    }
    if (getTryCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getTryCount());
    }
    writeNullable(dest, getStrActivityValue());
  }

  /**
   * Writes the same 1 or 0 marker that CREATOR checks before reading a string.
   */
  private static void writeNullable(Parcel dest, String value) {
    if (value == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(value);
    }
  }

  @Override
  public int describeContents() {
    // The parcel carries no file descriptors, so no content flags are set.
    return 0;
  }
}
