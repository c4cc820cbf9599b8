/*
 * Writes a media library entry to an Android Parcel and reads it back in the same field order. The
 * fields are one nullable Integer using a 0/1 presence flag, two primitive ints written bare, and
 * six Strings.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_MediaLibrary extends $AutoValue_MediaLibrary {

  AutoValue_MediaLibrary(
      Integer rowId,
      int coId,
      int boothId,
      String externalAssetId,
      String externalAssetType,
      String title,
      String dateAdded,
      String exhibitorName,
      String boothLabel) {
    super(rowId, coId, boothId, externalAssetId, externalAssetType, title, dateAdded, exhibitorName, boothLabel);
  }

  public static final Parcelable.Creator<AutoValue_MediaLibrary> CREATOR
      = new Parcelable.Creator<AutoValue_MediaLibrary>() {
    @Override
    public AutoValue_MediaLibrary createFromParcel(Parcel in) {
      return new AutoValue_MediaLibrary(
          in.readInt() == 0 ? in.readInt() : null
          , in.readInt()
          , in.readInt()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
      );
    }

    @Override
    public AutoValue_MediaLibrary[] newArray(int size) {
      return new AutoValue_MediaLibrary[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This first slot is read back as the rowId constructor argument. A null getId() costs a
    // single int 1 and nothing else.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getId());
    }
    // coId and boothId are primitive ints, so they are written without a presence flag and
    // createFromParcel reads them with a plain readInt.
    dest.writeInt(getCoId());
    dest.writeInt(getBoothId());
    dest.writeString(getExternalAssetId());
    dest.writeString(getExternalAssetType());
    dest.writeString(getTitle());
    dest.writeString(getDateAdded());
    dest.writeString(getExhibitorName());
    dest.writeString(getBoothLabel());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
