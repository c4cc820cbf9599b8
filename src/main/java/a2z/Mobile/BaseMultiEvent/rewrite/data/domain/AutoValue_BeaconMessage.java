/*
 * Makes the beacon-message value Parcelable by writing its eighteen fields in constructor order
 * and reading them back in that order in CREATOR. messageId and maxLimit are primitive ints
 * written bare. Seven nullable Integer fields carry a leading flag, 1 for null and 0 before the
 * value. The nine strings rely on Parcel's own null handling.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BeaconMessage extends $AutoValue_BeaconMessage {

  AutoValue_BeaconMessage(
      int messageId,
      Integer boothId,
      Integer sessionId,
      String messageString,
      String notificationString,
      String notificationTitle,
      String startDateTime,
      String endDateTime,
      Integer beaconId,
      String beaconRegion,
      Integer beaconProximity,
      Integer repeatFrequency,
      int maxLimit,
      String androidScreenName,
      String iPhoneScreenName,
      String additionalInfo,
      Integer isUserDisabled,
      Integer rowId) {
    super(messageId, boothId, sessionId, messageString, notificationString, notificationTitle, startDateTime, endDateTime, beaconId, beaconRegion, beaconProximity, repeatFrequency, maxLimit, androidScreenName, iPhoneScreenName, additionalInfo, isUserDisabled, rowId);
  }

  public static final Parcelable.Creator<AutoValue_BeaconMessage> CREATOR
      = new Parcelable.Creator<AutoValue_BeaconMessage>() {
    @Override
    public AutoValue_BeaconMessage createFromParcel(Parcel in) {
      // Each flagged read takes the flag first and reads the int only when the flag is 0. The
      // number of ints consumed must therefore match what writeToParcel wrote.
      return new AutoValue_BeaconMessage(
          in.readInt()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
      );
    }

    @Override
    public AutoValue_BeaconMessage[] newArray(int size) {
      return new AutoValue_BeaconMessage[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Written with no flag, so the reader takes it back as a bare int.
    dest.writeInt(getMessageId());
    // boothId 5 becomes 0,5 and a null boothId becomes 1; sessionId below follows the same rule.
    if (getBoothId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getBoothId());
    }
    if (getSessionId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getSessionId());
    }
    dest.writeString(getMessageString());
    dest.writeString(getNotificationString());
    dest.writeString(getNotificationTitle());
    dest.writeString(getStartDateTime());
    dest.writeString(getEndDateTime());
    // beaconId, beaconProximity and repeatFrequency each use the flag-then-int layout.
    if (getBeaconId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getBeaconId());
    }
    dest.writeString(getBeaconRegion());
    if (getBeaconProximity() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getBeaconProximity());
    }
    if (getRepeatFrequency() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getRepeatFrequency());
    }
    // maxLimit is primitive and, like messageId, is written without a flag.
    dest.writeInt(getMaxLimit());
    dest.writeString(getAndroidScreenName());
    dest.writeString(getIPhoneScreenName());
    dest.writeString(getAdditionalInfo());
    // isUserDisabled is an Integer, not a Boolean, so its plain int value is written after the
    // flag.
    if (getIsUserDisabled() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getIsUserDisabled());
    }
    // rowId comes last, matching the last argument read back in CREATOR.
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
