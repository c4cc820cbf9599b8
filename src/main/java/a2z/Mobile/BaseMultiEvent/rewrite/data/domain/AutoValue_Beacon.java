/*
 * Makes the beacon value Parcelable. beaconId and major are plain ints written with no flag, while
 * minor and rowId are nullable and carry a 0/1 flag. The strings go through Parcel's string
 * methods, and CREATOR reads all seven fields in the order written.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Beacon extends $AutoValue_Beacon {

  AutoValue_Beacon(
      int beaconId,
      String uuid,
      int major,
      Integer minor,
      String beaconName,
      String beaconRegion,
      Integer rowId) {
    super(beaconId, uuid, major, minor, beaconName, beaconRegion, rowId);
  }

  public static final Parcelable.Creator<AutoValue_Beacon> CREATOR
      = new Parcelable.Creator<AutoValue_Beacon>() {
    @Override
    public AutoValue_Beacon createFromParcel(Parcel in) {
      return new AutoValue_Beacon(
          in.readInt()
          , in.readString()
          , in.readInt()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
      );
    }

    @Override
    public AutoValue_Beacon[] newArray(int size) {
      return new AutoValue_Beacon[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Primitive, so always present and written without a null flag.
    dest.writeInt(getBeaconId());
    dest.writeString(getUuid());
    dest.writeInt(getMajor());
    // A null minor is written as 1 alone, and minor 3 as 0 then 3.
    if (getMinor() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getMinor());
    }
    dest.writeString(getBeaconName());
    dest.writeString(getBeaconRegion());
    // Same flag layout as minor, for the last field that CREATOR reads.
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
