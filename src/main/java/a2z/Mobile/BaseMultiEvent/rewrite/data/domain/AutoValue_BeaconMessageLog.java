/*
 * Writes a beacon message log entry to a Parcel and reads it back. The entry holds a nullable
 * Integer log id preceded by a presence marker, an int message id and a date-time String. CREATOR
 * reads the values in exactly the order writeToParcel writes them.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BeaconMessageLog extends $AutoValue_BeaconMessageLog {

    public static final Parcelable.Creator<AutoValue_BeaconMessageLog> CREATOR
            = new Parcelable.Creator<AutoValue_BeaconMessageLog>() {
        @Override
        public AutoValue_BeaconMessageLog createFromParcel(Parcel in) {
            return new AutoValue_BeaconMessageLog(
                    in.readInt() == 0 ? (Integer) in.readInt() : null
                    , in.readInt()
                    , in.readString()
            );
        }

        @Override
        public AutoValue_BeaconMessageLog[] newArray(int size) {
            return new AutoValue_BeaconMessageLog[size];
        }
    };

    AutoValue_BeaconMessageLog(
            Integer logId,
            int messageId,
            String dateTimeEntered) {
        super(logId, messageId, dateTimeEntered);
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // A leading 1 marks a missing id, 0 is followed by the value
        if (getLogId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt((getLogId()));
        }
        // Write order must stay in step with createFromParcel, because Parcel values carry no
        // field names.
        dest.writeInt(getMessageId());
        dest.writeString(getDateTimeEntered());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
