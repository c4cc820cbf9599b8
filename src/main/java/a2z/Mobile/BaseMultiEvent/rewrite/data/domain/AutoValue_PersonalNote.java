/*
 * Writes a personal note to a Parcel and rebuilds it. The UUID travels through Java serialization,
 * the title and body as Strings, and the created and updated values as longs. createFromParcel
 * must read in exactly the order writeToParcel writes, and the two long reads cannot be told
 * apart, so swapping them would silently exchange createdAt and updatedAt.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

final class AutoValue_PersonalNote extends $AutoValue_PersonalNote {

  AutoValue_PersonalNote(
      UUID uuid,
      String title,
      String body,
      long createdAt,
      long updatedAt) {
    super(uuid, title, body, createdAt, updatedAt);
  }

  public static final Parcelable.Creator<AutoValue_PersonalNote> CREATOR
      = new Parcelable.Creator<AutoValue_PersonalNote>() {
    @Override
    public AutoValue_PersonalNote createFromParcel(Parcel in) {
      return new AutoValue_PersonalNote(
          (UUID) in.readSerializable()
          , in.readString()
          , in.readString()
          , in.readLong()
          , in.readLong()
      );
    }

    @Override
    public AutoValue_PersonalNote[] newArray(int size) {
      return new AutoValue_PersonalNote[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(getUuid());
    dest.writeString(getTitle());
    dest.writeString(getBody());
    dest.writeLong(getCreatedAt());
    dest.writeLong(getUpdatedAt());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
