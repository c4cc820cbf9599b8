/*
 * Round-trips a keyed message through an Android Parcel. Two nullable Integers, each framed by a
 * presence flag (0 then value, 1 for null), surround two Strings, and all four are written and
 * read in the same order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Message extends $AutoValue_Message {

  AutoValue_Message(
      Integer messageId,
      String messageKey,
      String messageText,
      Integer rowId) {
    super(messageId, messageKey, messageText, rowId);
  }

  public static final Parcelable.Creator<AutoValue_Message> CREATOR
      = new Parcelable.Creator<AutoValue_Message>() {
    @Override
    public AutoValue_Message createFromParcel(Parcel in) {
      // Arguments evaluate left to right, so the first flag/value pair fills messageId and the
      // last fills rowId. Reordering the writes without matching the reads shifts every later
      // field.
      return new AutoValue_Message(
          in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
      );
    }

    @Override
    public AutoValue_Message[] newArray(int size) {
      return new AutoValue_Message[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getMessageId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getMessageId());
    }
    dest.writeString(getMessageKey());
    dest.writeString(getMessageText());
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
