/*
 * Immutable beacon message log entry that is either mapped from database rows by a generated query
 * factory or assembled through its builder, and is Parcelable.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

/**
 * Represents a beacon message in the log
 */
@AutoValue
public abstract class BeaconMessageLog implements BeaconMessageLogRow, Parcelable {

    public final static BeaconMessageLogQueries<BeaconMessageLog> factory = new BeaconMessageLogQueries<>(
        AutoValue_BeaconMessageLog ::new
    );

    /**
     * Uses the same factory mapper as listMapper below, wrapped as an RxJava function for mapping
     * a single Cursor.
     */
    public final static Function<Cursor, BeaconMessageLog> cursorMapper = factory.getMapper() ::map;

    public final static com.squareup.sqldelight.RowMapper<BeaconMessageLog> listMapper = factory.getMapper();

    public static Builder builder() {
        return new $AutoValue_BeaconMessageLog.Builder();
    }


    /**
     * Only the entry time, message id and log id have setters here; build() then creates the
     * immutable log entry.
     */
    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setDateTimeEntered(String dateTimeEntered);

        public abstract Builder setMessageId(int messageId);

        public abstract Builder setLogId(Integer logId);

        public abstract BeaconMessageLog build();
    }
}
