/*
 * Carries a public menu entry through an Android Parcel: two nullable Integers, four Strings and a
 * trailing nullable Integer. Each Integer is written as a 0/1 presence flag followed by the value
 * only when present. CREATOR reads the same sequence back into the constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PublicMenu extends $AutoValue_PublicMenu {

  AutoValue_PublicMenu(
      Integer menuId,
      Integer mId,
      String menuDescription,
      String fileName,
      String title,
      String menuText,
      Integer rowId) {
    super(menuId, mId, menuDescription, fileName, title, menuText, rowId);
  }

  public static final Parcelable.Creator<AutoValue_PublicMenu> CREATOR
      = new Parcelable.Creator<AutoValue_PublicMenu>() {
    @Override
    public AutoValue_PublicMenu createFromParcel(Parcel in) {
      // Argument order here must match both the constructor's parameter order and the write order.
      // Swapping menuId and mId in only one place would silently exchange their values, since both
      // are encoded identically.
      return new AutoValue_PublicMenu(
          in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
      );
    }

    @Override
    public AutoValue_PublicMenu[] newArray(int size) {
      return new AutoValue_PublicMenu[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getMenuId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getMenuId());
    }
    if (getMId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getMId());
    }
    dest.writeString(getMenuDescription());
    dest.writeString(getFileName());
    dest.writeString(getTitle());
    dest.writeString(getMenuText());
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
