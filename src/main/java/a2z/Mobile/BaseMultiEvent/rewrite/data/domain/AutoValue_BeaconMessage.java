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
    dest.writeInt(getMessageId());
    if (getEventId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getEventId());
    }
    if (getCompanyId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getCompanyId());
    }
    dest.writeString(getTitle());
    dest.writeString(getSubtitle());
    dest.writeString(getType());
    dest.writeString(getImageName());
    dest.writeString(getActionUrl());
    if (getSortOrder() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getSortOrder());
    }
    dest.writeString(getActionLabel());
    if (getStartDelay() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getStartDelay());
    }
    if (getEndDelay() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getEndDelay());
    }
    dest.writeInt(getRepeatCount());
    dest.writeString(getLink());
    dest.writeString(getDetail());
    dest.writeString(getNote());
    if (getPriority() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getPriority());
    }
    if (getStatus() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getStatus());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
