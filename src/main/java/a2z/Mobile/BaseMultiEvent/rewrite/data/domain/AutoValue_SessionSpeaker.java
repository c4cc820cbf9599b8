/*
 * Makes a session speaker value parcelable: writeToParcel writes its eleven fields in a fixed
 * order, and CREATOR reads them back in that same order to rebuild the object through the
 * package-private constructor. The speaker id is a nullable Integer, so it is preceded by a flag
 * int: 0 means an id follows, and 1 means null with nothing after it. If a write is reordered or
 * added without the matching read, every later field would be read from the wrong position.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SessionSpeaker extends $AutoValue_SessionSpeaker {

  AutoValue_SessionSpeaker(
      Integer speakerId,
      String prefix,
      String firstName,
      String middleName,
      String lastName,
      String suffix,
      String title,
      String company,
      String profile,
      String imageName,
      String detailHtml) {
    super(speakerId, prefix, firstName, middleName, lastName, suffix, title, company, profile, imageName, detailHtml);
  }

  public static final Parcelable.Creator<AutoValue_SessionSpeaker> CREATOR
      = new Parcelable.Creator<AutoValue_SessionSpeaker>() {
    @Override
    public AutoValue_SessionSpeaker createFromParcel(Parcel in) {
      // Reads the fields in the exact order writeToParcel wrote them: the null flag, then the id
      // only when the flag is 0, then the ten strings from prefix through detailHtml.
      return new AutoValue_SessionSpeaker(
          in.readInt() == 0 ? in.readInt() : null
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
      );
    }

    @Override
    public AutoValue_SessionSpeaker[] newArray(int size) {
      return new AutoValue_SessionSpeaker[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null id writes only the flag 1. An id of 42 writes 0 and then 42, so the reader consumes
    // either one int or two.
    if (getSpeakerId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getSpeakerId());
    }
    dest.writeString(getPrefix());
    dest.writeString(getFirstName());
    dest.writeString(getMiddleName());
    dest.writeString(getLastName());
    dest.writeString(getSuffix());
    dest.writeString(getTitle());
    dest.writeString(getCompany());
    dest.writeString(getProfile());
    dest.writeString(getImageName());
    dest.writeString(getDetailHtml());
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel carries only ints and strings and no special objects such as
    // file descriptors.
    return 0;
  }

}
