/*
 * Makes the appointment value Parcelable by writing its twenty fields in constructor order and
 * reading them back in that same order in CREATOR. Strings go straight through Parcel's string
 * methods. Each Integer or Boolean is preceded by a flag int: 1 for null, and 0 for a value that
 * follows. Reordering or adding a field on one side only shifts every later read.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Appointment extends $AutoValue_Appointment {

  AutoValue_Appointment(
      Integer id,
      String date,
      String startTime,
      String endTime,
      String title,
      String location,
      Integer senderId,
      Integer recipientId,
      String sender,
      String recipient,
      String senderType,
      String recipientType,
      Integer status,
      Integer hbpAppointment,
      String tableType,
      String message,
      String notes,
      Boolean synced,
      Boolean local,
      Integer rowId) {
    super(id, date, startTime, endTime, title, location, senderId, recipientId, sender, recipient, senderType, recipientType, status, hbpAppointment, tableType, message, notes, synced, local, rowId);
  }

  public static final Parcelable.Creator<AutoValue_Appointment> CREATOR
      = new Parcelable.Creator<AutoValue_Appointment>() {
    @Override
    public AutoValue_Appointment createFromParcel(Parcel in) {
      // Arguments are read strictly in the order writeToParcel wrote them. Each flagged value
      // reads the flag first and reads the value only when the flag is 0.
      return new AutoValue_Appointment(
          in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() == 1 : null
          , in.readInt() == 0 ? in.readInt() == 1 : null
          , in.readInt() == 0 ? in.readInt() : null
      );
    }

    @Override
    public AutoValue_Appointment[] newArray(int size) {
      return new AutoValue_Appointment[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Id 12 is written as 0 then 12, and a null id as a single 1.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getId());
    }
    dest.writeString(getDate());
    dest.writeString(getStartTime());
    dest.writeString(getEndTime());
    dest.writeString(getTitle());
    dest.writeString(getLocation());
    // The two participant ids, status and hbpAppointment all use the same flag-then-int layout.
    if (getSenderId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getSenderId());
    }
    if (getRecipientId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getRecipientId());
    }
    dest.writeString(getSender());
    dest.writeString(getRecipient());
    dest.writeString(getSenderType());
    dest.writeString(getRecipientType());
    if (getStatus() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getStatus());
    }
    if (getHbpAppointment() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getHbpAppointment());
    }
    dest.writeString(getTableType());
    dest.writeString(getMessage());
    dest.writeString(getNotes());
    // Booleans add a second int after the flag: true as 0,1, false as 0,0 and null as 1. The
    // reader maps the second int back with == 1.
    if (getSynced() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getSynced() ? 1 : 0);
    }
    if (getLocal() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getLocal() ? 1 : 0);
    }
    // Written last, matching the final argument read in CREATOR.
    if (getRowId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getRowId());
    }
  }

  /**
   * Declares no special parcel contents such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
