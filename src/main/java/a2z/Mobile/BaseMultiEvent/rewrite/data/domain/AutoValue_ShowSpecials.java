/*
 * Makes a show special value parcelable: writeToParcel and CREATOR handle the same eight fields in
 * the same order. The ids, booth and strings are written directly. Only the nullable rowId, which
 * is written last, uses a flag int: 0 followed by the long, or 1 alone for null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ShowSpecials extends $AutoValue_ShowSpecials {

  AutoValue_ShowSpecials(
      long ssId,
      int boothId,
      String boothLabel,
      String exhibitorName,
      String ssTitle,
      String ssBody,
      String ssDate,
      Long rowId) {
    super(ssId, boothId, boothLabel, exhibitorName, ssTitle, ssBody, ssDate, rowId);
  }

  public static final Parcelable.Creator<AutoValue_ShowSpecials> CREATOR
      = new Parcelable.Creator<AutoValue_ShowSpecials>() {
    @Override
    public AutoValue_ShowSpecials createFromParcel(Parcel in) {
      // Mirrors writeToParcel field for field. The long is read first, then the int and five
      // strings, and the last argument reads the flag and then the rowId long only when the flag
      // is 0.
      return new AutoValue_ShowSpecials(
          in.readLong()
          , in.readInt()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readLong() : null
      );
    }

    @Override
    public AutoValue_ShowSpecials[] newArray(int size) {
      return new AutoValue_ShowSpecials[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Written as a primitive long with no flag, so it cannot be null.
    dest.writeLong(getSsid());
    dest.writeInt(getBoothId());
    dest.writeString(getBoothLabel());
    dest.writeString(getExhibitorName());
    dest.writeString(getSsTitle());
    dest.writeString(getSsBody());
    dest.writeString(getSsDate());
    // For example, a rowId of 7 writes 0 and then 7L, while a null rowId writes only 1.
    if (getRowId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(getRowId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
