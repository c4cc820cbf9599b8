/*
 * Sends a press release through an Android Parcel. The primitive long prId and int coId are
 * written bare and five Strings follow. The nullable Long timestamp goes last behind a presence
 * flag, and createFromParcel reads everything in the same order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PressRelease extends $AutoValue_PressRelease {

  AutoValue_PressRelease(
      long prId,
      int coId,
      String headline,
      String summary,
      String content,
      String source,
      String publishedDate,
      Long updatedTimestamp) {
    super(prId, coId, headline, summary, content, source, publishedDate, updatedTimestamp);
  }

  public static final Parcelable.Creator<AutoValue_PressRelease> CREATOR
      = new Parcelable.Creator<AutoValue_PressRelease>() {
    @Override
    public AutoValue_PressRelease createFromParcel(Parcel in) {
      return new AutoValue_PressRelease(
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
    public AutoValue_PressRelease[] newArray(int size) {
      return new AutoValue_PressRelease[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(getPrId());
    dest.writeInt(getCoId());
    dest.writeString(getHeadline());
    dest.writeString(getSummary());
    dest.writeString(getContent());
    dest.writeString(getSource());
    dest.writeString(getPublishedDate());
    // Flag 1 marks null; otherwise flag 0 is followed by a long, so the reader must use readLong
    // here, not readInt, to stay aligned. Example: 250 writes int 0 then long 250.
    if (getUpdatedTimestamp() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(getUpdatedTimestamp());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
