/*
 * Writes an event record of twenty-one values to a Parcel and rebuilds it. The order is two ints,
 * twelve Strings, a favourite flag, an optional Calendar behind a marker, a downloaded flag,
 * keywords, a premium flag, a short name and a long launch count. CREATOR reads the same sequence,
 * so the two methods must change together. Booleans travel as ints, and the Calendar travels
 * through Java serialization.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

final class AutoValue_ChirpeEvent extends $AutoValue_ChirpeEvent {

  AutoValue_ChirpeEvent(
      int eventId,
      int externalEventId,
      String name,
      String alias,
      String location,
      String description,
      String industry,
      String city,
      String state,
      String country,
      String startDate,
      String endDate,
      String url,
      String iconUrl,
      boolean favorited,
      Calendar lastLaunch,
      boolean downloaded,
      String keywords,
      boolean premium,
      String shortname,
      long launchCount) {
    super(eventId, externalEventId, name, alias, location, description, industry, city, state, country, startDate, endDate, url, iconUrl, favorited, lastLaunch, downloaded, keywords, premium, shortname, launchCount);
  }

  public static final Parcelable.Creator<AutoValue_ChirpeEvent> CREATOR
      = new Parcelable.Creator<AutoValue_ChirpeEvent>() {

    @Override
    public AutoValue_ChirpeEvent createFromParcel(Parcel in) {
      // Each boolean is read as in.readInt() == 1, so any value other than 1 becomes false. For
      // example, a favourited event writes 1 and reads back as 1 == 1, which is true.
      return new AutoValue_ChirpeEvent(in.readInt()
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
          , in.readInt() == 1
          , in.readInt() == 0 ? (Calendar) in.readSerializable() : null
          , in.readInt() == 1
          , in.readString()
          , in.readInt() == 1
          , in.readString()
          , in.readLong()
      );
    }

    @Override
    public AutoValue_ChirpeEvent[] newArray(int size) {
      return new AutoValue_ChirpeEvent[size];
    }

  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getEventId());
    dest.writeInt(getExternalEventId());
    dest.writeString(getName());
    dest.writeString(getAlias());
    dest.writeString(getLocation());
    dest.writeString(getDescription());
    dest.writeString(getIndustry());
    dest.writeString(getCity());
    dest.writeString(getState());
    dest.writeString(getCountry());
    dest.writeString(getStartDate());
    dest.writeString(getEndDate());
    dest.writeString(getUrl());
    dest.writeString(getIconUrl());
    // The byte cast widens back to an int, so the flag goes out as 1 or 0, which is exactly what
    // the reader's == 1 test expects.
    dest.writeInt(isFavorited() ? (byte)1 : 0);
    // A leading 1 marks a missing last launch, 0 is followed by the value
    if (getLastLaunch() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(getLastLaunch());
    }
    dest.writeInt(isDownloaded() ? (byte) 1 : 0);
    dest.writeString(getKeywords());
    dest.writeInt(isPremium() ? (byte) 1 : 0);
    dest.writeString(getShortName());
    // The launch count is written last and read with readLong, so it must stay a long on both
    // sides.
    dest.writeLong(getLaunchCount());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
