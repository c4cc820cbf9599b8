/*
 * Moves an exhibitor-category value through an Android Parcel and back. writeToParcel writes eight
 * fields in a fixed order, and CREATOR.createFromParcel reads them in that same order to call the
 * constructor, which passes them to the superclass. Each nullable Integer is written as a flag int
 * (1 for null, 0 for present) followed by the value only when present. Strings use Parcel's own
 * string encoding.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ExhibitorCategory extends $AutoValue_ExhibitorCategory {

  AutoValue_ExhibitorCategory(
      Integer prodCatId,
      String prodCatName,
      String exhibitorName,
      Integer boothId,
      String boothLabel,
      Integer subProdCatId,
      String subProdCatName,
      Integer exhibitorCount) {
    super(prodCatId, prodCatName, exhibitorName, boothId, boothLabel, subProdCatId, subProdCatName, exhibitorCount);
  }

  public static final Parcelable.Creator<AutoValue_ExhibitorCategory> CREATOR
      = new Parcelable.Creator<AutoValue_ExhibitorCategory>() {
    @Override
    public AutoValue_ExhibitorCategory createFromParcel(Parcel in) {
      // Java evaluates these arguments left to right, so each readInt pairs with the write in the
      // same position. For a flag of 0 the next int is the value; for a flag of 1 nothing more is
      // read and null is passed.
      return new AutoValue_ExhibitorCategory(
          in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
      );
    }

    @Override
    public AutoValue_ExhibitorCategory[] newArray(int size) {
      return new AutoValue_ExhibitorCategory[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Example: prodCatId 7 writes 0 then 7, taking two ints, while null writes just 1, so the
    // reader consumes one int for this slot.
    if (getProdCatId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getProdCatId());
    }
    dest.writeString(getProdCatName());
    dest.writeString(getExhibitorName());
    if (getBoothId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getBoothId());
    }
    dest.writeString(getBoothLabel());
    if (getSubProdCatId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getSubProdCatId());
    }
    dest.writeString(getSubProdCatName());
    if (getExhibitorCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getExhibitorCount());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
