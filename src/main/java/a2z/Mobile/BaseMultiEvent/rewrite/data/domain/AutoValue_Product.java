/*
 * Round-trips a product record through an Android Parcel, writing fourteen fields in constructor
 * order and reading them back in the same order via CREATOR. productId is a primitive int written
 * directly. boothId and coId are nullable Integers framed by a flag int (0 then value, 1 for
 * null). The eleven Strings in between use Parcel's string encoding.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Product extends $AutoValue_Product {

  AutoValue_Product(
      int productId,
      Integer boothId,
      String productName,
      String exhibitorName,
      String boothNumber,
      String shortDescription,
      String description,
      String imageUrl,
      String thumbnailUrl,
      String logoUrl,
      String websiteUrl,
      String keywords,
      String descriptionHtml,
      Integer coId) {
    super(productId, boothId, productName, exhibitorName, boothNumber, shortDescription, description, imageUrl, thumbnailUrl, logoUrl, websiteUrl, keywords, descriptionHtml, coId);
  }

  public static final Parcelable.Creator<AutoValue_Product> CREATOR
      = new Parcelable.Creator<AutoValue_Product>() {
    @Override
    public AutoValue_Product createFromParcel(Parcel in) {
      // Left-to-right argument evaluation keeps each read aligned with its write. A new field must
      // be added at the same position here, in writeToParcel and in the constructor.
      return new AutoValue_Product(
          in.readInt()
          , in.readInt() == 0 ? in.readInt() : null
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
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
      );
    }

    @Override
    public AutoValue_Product[] newArray(int size) {
      return new AutoValue_Product[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getProductId());
    if (getBoothId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getBoothId());
    }
    dest.writeString(getProductName());
    dest.writeString(getExhibitorName());
    dest.writeString(getBoothNumber());
    dest.writeString(getShortDescription());
    dest.writeString(getDescription());
    dest.writeString(getImageUrl());
    dest.writeString(getThumbnailUrl());
    dest.writeString(getLogoUrl());
    dest.writeString(getWebsiteUrl());
    dest.writeString(getKeywords());
    dest.writeString(getDescriptionHtml());
    // coId is the final slot. A null value writes only the int 1, and the reader then returns null
    // without another read.
    if (getCoId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getCoId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
