/*
 * Carries a four-field interface value across an Android Parcel. writeToParcel emits two nullable
 * Integers, each as a flag int (0 present, 1 null) plus the value, then two Strings, and CREATOR
 * reads the same sequence back into the constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Interface extends $AutoValue_Interface {

  AutoValue_Interface(
      Integer rowId,
      Integer interfaceId,
      String interfaceName,
      String interfaceImageName) {
    super(rowId, interfaceId, interfaceName, interfaceImageName);
  }

  public static final Parcelable.Creator<AutoValue_Interface> CREATOR
      = new Parcelable.Creator<AutoValue_Interface>() {
    @Override
    public AutoValue_Interface createFromParcel(Parcel in) {
      return new AutoValue_Interface(
          in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readString()
      );
    }

    @Override
    public AutoValue_Interface[] newArray(int size) {
      return new AutoValue_Interface[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getRowId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getRowId());
    }
    if (getInterfaceId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getInterfaceId());
    }
    // This slot is filled from getName(), and createFromParcel passes whatever string appears here
    // as the interfaceName constructor argument.
    dest.writeString(getName());
    dest.writeString(getInterfaceImageName());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
