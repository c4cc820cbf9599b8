/*
 * Makes the booth value Parcelable by writing its forty-four fields in constructor order and
 * rebuilding it in CREATOR with reads in exactly that order. The four ints boothId, coId,
 * mapItBoothId and eventId are written bare. Nine nullable Integers and four nullable Booleans
 * each start with a flag int, 1 for null and 0 before the value. The twenty-seven strings pass
 * through Parcel's own null handling. The parcel carries no field names, so any change to the
 * order or type of a field must be made in the constructor, the reader and the writer together.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Booth extends $AutoValue_Booth {

  /**
   * Passes all forty-four values to the parent unchanged, in the same order the parcel uses.
   */
  AutoValue_Booth(
      int boothId,
      int coId,
      String exhibitorName,
      String boothLabel,
      String boothLabels,
      int mapItBoothId,
      int eventId,
      String eventName,
      String mapId,
      String mapName,
      String imageName,
      String contactName,
      String contactTitle,
      String address1,
      String address2,
      String city,
      String state,
      String zipCode,
      String country,
      String phone,
      String fax,
      String email,
      String url,
      Integer upgradeLevel,
      String profile,
      String brands,
      Integer hallId,
      String hallName,
      Integer pavilionId,
      String pavilionName,
      Integer subExpoId,
      String subExpoName,
      Integer productCount,
      Integer pressReleaseCount,
      Integer showSpecialCount,
      Integer videoCount,
      Boolean isFavorite,
      Boolean isFavoriteOnDevice,
      String alphaIndex,
      Integer rowId,
      Boolean isVisited,
      Boolean isVisitedOnDevice,
      String savedNote,
      String detailHtml) {
    super(boothId, coId, exhibitorName, boothLabel, boothLabels, mapItBoothId, eventId, eventName, mapId, mapName, imageName, contactName, contactTitle, address1, address2, city, state, zipCode, country, phone, fax, email, url, upgradeLevel, profile, brands, hallId, hallName, pavilionId, pavilionName, subExpoId, subExpoName, productCount, pressReleaseCount, showSpecialCount, videoCount, isFavorite, isFavoriteOnDevice, alphaIndex, rowId, isVisited, isVisitedOnDevice, savedNote, detailHtml);
  }

  public static final Parcelable.Creator<AutoValue_Booth> CREATOR
      = new Parcelable.Creator<AutoValue_Booth>() {
    @Override
    public AutoValue_Booth createFromParcel(Parcel in) {
      // Reads follow writeToParcel field by field. A flag of 0 is followed by the value and any
      // other flag means null, so a misaligned read shifts every later field.
      return new AutoValue_Booth(
          in.readInt()
          , in.readInt()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt()
          , in.readInt()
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
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() == 1 : null
          , in.readInt() == 0 ? in.readInt() == 1 : null
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() == 1 : null
          , in.readInt() == 0 ? in.readInt() == 1 : null
          , in.readString()
          , in.readString()
      );
    }

    @Override
    public AutoValue_Booth[] newArray(int size) {
      return new AutoValue_Booth[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Bare ints for the two primitive ids; the reader takes them back with two plain reads.
    dest.writeInt(getBoothId());
    dest.writeInt(getCoId());
    dest.writeString(getExhibitorName());
    dest.writeString(getBoothLabel());
    dest.writeString(getBoothLabels());
    // mapItBoothId and eventId are also primitive and are written bare, between the label strings
    // and eventName.
    dest.writeInt(getMapItBoothId());
    dest.writeInt(getEventId());
    dest.writeString(getEventName());
    dest.writeString(getMapId());
    dest.writeString(getMapName());
    dest.writeString(getImageName());
    dest.writeString(getContactName());
    dest.writeString(getContactTitle());
    dest.writeString(getAddress1());
    dest.writeString(getAddress2());
    dest.writeString(getCity());
    dest.writeString(getState());
    dest.writeString(getZipCode());
    dest.writeString(getCountry());
    dest.writeString(getPhone());
    dest.writeString(getFax());
    dest.writeString(getEmail());
    dest.writeString(getUrl());
    // This is the first flagged field: upgradeLevel 2 is written as 0,2, and null as 1.
    if (getUpgradeLevel() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getUpgradeLevel());
    }
    dest.writeString(getProfile());
    dest.writeString(getBrands());
    // hallId, pavilionId and subExpoId each sit just before their name string, and all three are
    // flagged.
    if (getHallId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getHallId());
    }
    dest.writeString(getHallName());
    if (getPavilionId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getPavilionId());
    }
    dest.writeString(getPavilionName());
    if (getSubExpoId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getSubExpoId());
    }
    dest.writeString(getSubExpoName());
    // The four counts are flagged one after another. A count of 0 is written as 0,0, which stays
    // distinct from null's single 1.
    if (getProductCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getProductCount());
    }
    if (getPressReleaseCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getPressReleaseCount());
    }
    if (getShowSpecialCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getShowSpecialCount());
    }
    if (getVideoCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getVideoCount());
    }
    // Booleans write a second int after the flag, 1 for true and 0 for false. The reader turns it
    // back with == 1, so true comes back only from a 1.
    if (getIsFavorite() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getIsFavorite() ? 1 : 0);
    }
    if (getIsFavoriteOnDevice() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getIsFavoriteOnDevice() ? 1 : 0);
    }
    // alphaIndex and rowId fall between the two favorite flags and the two visited flags, matching
    // the reader's order.
    dest.writeString(getAlphaIndex());
    if (getRowId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getRowId());
    }
    // isVisited and isVisitedOnDevice use the same Boolean layout as the favorite flags.
    if (getIsVisited() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getIsVisited() ? 1 : 0);
    }
    if (getIsVisitedOnDevice() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getIsVisitedOnDevice() ? 1 : 0);
    }
    // These last two strings close the parcel and match the final two readString calls in CREATOR.
    dest.writeString(getSavedNote());
    dest.writeString(getDetailHtml());
  }

  /**
   * Declares no special parcel contents such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
