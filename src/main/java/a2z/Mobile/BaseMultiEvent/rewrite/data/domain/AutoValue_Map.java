/*
 * Serializes a map description to an Android Parcel and rebuilds it. mapId is a plain int written
 * directly, and each nullable Integer uses a presence flag (0 then value, 1 for null). The
 * nullable Boolean uses the same flag followed by 1 or 0. The write order in writeToParcel is the
 * read order in createFromParcel, so both must change together.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Map extends $AutoValue_Map {

  AutoValue_Map(
      int mapId,
      Integer mapWidth,
      Integer mapHeight,
      Integer displayOnPs,
      Boolean isDefault,
      String mapName,
      String imageName,
      Integer rowId) {
    super(mapId, mapWidth, mapHeight, displayOnPs, isDefault, mapName, imageName, rowId);
  }

  public static final Parcelable.Creator<AutoValue_Map> CREATOR
      = new Parcelable.Creator<AutoValue_Map>() {
    @Override
    public AutoValue_Map createFromParcel(Parcel in) {
      // mapId is read without a flag because the constructor takes it as a primitive int, which
      // cannot be null.
      return new AutoValue_Map(
          in.readInt()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() == 1 : null
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
      );
    }

    @Override
    public AutoValue_Map[] newArray(int size) {
      return new AutoValue_Map[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getMapId());
    if (getMapWidth() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getMapWidth());
    }
    if (getMapHeight() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getMapHeight());
    }
    if (getDisplayOnPs() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getDisplayOnPs());
    }
    if (getIsDefault() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Example: isDefault true writes 0 then 1. On read, flag 0 leads to readInt()==1, giving
      // Boolean true, while a flag of 1 yields null without a further read.
      dest.writeInt(getIsDefault() ? 1 : 0);
    }
    dest.writeString(getMapName());
    dest.writeString(getImageName());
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
