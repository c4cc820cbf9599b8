/*
 * Makes the settings value Parcelable. writeToParcel writes the id behind a null flag and then
 * name, value and detail, and CREATOR reads them back in that same order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AppSettings extends $AutoValue_AppSettings {

  AutoValue_AppSettings(
      Integer rowId,
      String myName,
      String myValue,
      String myDescription) {
    super(rowId, myName, myValue, myDescription);
  }

  public static final Parcelable.Creator<AutoValue_AppSettings> CREATOR
      = new Parcelable.Creator<AutoValue_AppSettings>() {
    @Override
    public AutoValue_AppSettings createFromParcel(Parcel in) {
      // A leading 0 means an int follows, and a 1 means the id was null. The strings need no flag
      // because Parcel writeString and readString carry null themselves.
      return new AutoValue_AppSettings(
          in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readString()
          , in.readString()
      );
    }

    @Override
    public AutoValue_AppSettings[] newArray(int size) {
      return new AutoValue_AppSettings[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getId());
    }
    dest.writeString(getName());
    dest.writeString(getValue());
    dest.writeString(getDetail());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
