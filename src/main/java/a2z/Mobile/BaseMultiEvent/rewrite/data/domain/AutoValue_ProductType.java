/*
 * Writes a product type to an Android Parcel and rebuilds it with the same field order. Three
 * nullable Integers, each written as flag 0 plus value or a lone 1 for null, alternate with two
 * Strings.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ProductType extends $AutoValue_ProductType {

  AutoValue_ProductType(
      Integer productTypeId,
      String productTypeName,
      Integer productId,
      String imageName,
      Integer productCount) {
    super(productTypeId, productTypeName, productId, imageName, productCount);
  }

  public static final Parcelable.Creator<AutoValue_ProductType> CREATOR
      = new Parcelable.Creator<AutoValue_ProductType>() {
    @Override
    public AutoValue_ProductType createFromParcel(Parcel in) {
      // Each ternary reads the flag first and reads the value only when the flag is 0, matching
      // writeToParcel one slot at a time.
      return new AutoValue_ProductType(
          in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
      );
    }

    @Override
    public AutoValue_ProductType[] newArray(int size) {
      return new AutoValue_ProductType[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getProductTypeId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getProductTypeId());
    }
    dest.writeString(getProductTypeName());
    if (getProductId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getProductId());
    }
    dest.writeString(getImageName());
    // Example: productCount 12 writes 0 then 12, while a null count writes only 1.
    if (getProductCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getProductCount());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
