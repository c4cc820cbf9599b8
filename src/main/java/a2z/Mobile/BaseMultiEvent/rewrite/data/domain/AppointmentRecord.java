/*
 * Maps rows of the Appointment table to and from a caller-chosen record type. AppointmentQueries
 * holds an AppointmentCreator factory and builds the select statement. AppointmentMapper reads
 * each cursor row by column position and passes all twenty values to that factory.
 * AppointmentValues goes the other way: it copies a record's getters into ContentValues keyed by
 * column name, storing the two flags as integers so the mapper's `== 1` test reads them back. The
 * creator's parameter order, the mapper's column indexes and the table's column order all have to
 * line up.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Collections;

/**
 * Read-only view of one Appointment row; any getter may return null, since mapRow passes null for
 * every NULL column.
 */
public interface AppointmentRecord {
  Integer getId();

  String getDate();

  String getStartTime();

  String getEndTime();

  String getTitle();

  String getLocation();

  Integer getSenderId();

  Integer getRecipientId();

  String getSender();

  String getRecipient();

  String getSenderType();

  String getRecipientType();

  Integer getStatus();

  Integer getHbpAppointment();

  String getTableType();

  String getMessage();

  String getNotes();

  Boolean getSynced();

  Boolean getLocal();

  Integer getRowId();

  /**
   * Receives one value per column in table order: mapRow passes column 0 as id through column 19
   * as rowId, so this parameter order is the contract between the two.
   */
  interface AppointmentCreator<T extends AppointmentRecord> {
    T create(Integer id, String date, String start_time,
        String end_time, String title, String location,
        Integer sender_id, Integer recipient_id, String sender,
        String recipient, String sender_type, String recipient_type,
        Integer status, Integer hbp_appointment, String table_type,
        String message, String notes, Boolean synced, Boolean local,
        Integer rowId);
  }

  /**
   * Holds the factory that AppointmentMapper uses to build rows; mapper() hands this same instance
   * to each new mapper.
   */
  final class AppointmentQueries<T extends AppointmentRecord> {
    public final AppointmentCreator<T> factory;

    public AppointmentQueries(AppointmentCreator<T> factory) {
      this.factory = factory;
    }

    /**
     * Copies every getter of record into a new AppointmentValues; a null record yields an empty
     * set of values.
     */
    @Deprecated
    public AppointmentValues buildValues(AppointmentRecord record) {
      return new AppointmentValues(record);
    }

    /**
     * <pre>
     * 	 		SELECT *
     * 	 		FROM Appointment
     * 	 		WHERE Status != 3</pre>
     */
    public com.squareup.sqldelight.SqlDelightStatement selectAll() {
      // Leaves out rows whose Status is 3; rows with a NULL Status are dropped too, because NULL
      // != 3 is not true in SQL.
      String sql = "SELECT * FROM Appointment WHERE Status != 3";
      // No bind arguments are needed, and the singleton set names Appointment as the only table
      // the statement reads.
      return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0],
          Collections.singleton("Appointment"));
    }

    public AppointmentMapper<T> mapper() {
      return new AppointmentMapper<T>(this);
    }
  }

  final class AppointmentMapper<T extends AppointmentRecord> implements com.squareup.sqldelight.RowMapper {
    private final AppointmentQueries<T> queries;

    /**
     * Read the current row of {@code cursor} into an object.
     */
    @Override
    public T map(Cursor cursor) {
      return mapRow(cursor);
    }

    public AppointmentMapper(AppointmentQueries<T> queries) {
      this.queries = queries;
    }

    /**
     * Reads columns by position, so it relies on SELECT * returning the table's columns in the
     * creator's parameter order. A NULL column becomes null. Columns 17 and 18 become true only
     * when the stored value is 1, so a stored 0 or 2 both give false.
     */
    public T mapRow(Cursor cursor) {
      return queries.factory.create(
          cursor.isNull(0) ? null : cursor.getInt(0),
          cursor.isNull(1) ? null : cursor.getString(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getInt(6),
          cursor.isNull(7) ? null : cursor.getInt(7),
          cursor.isNull(8) ? null : cursor.getString(8),
          cursor.isNull(9) ? null : cursor.getString(9),
          cursor.isNull(10) ? null : cursor.getString(10),
          cursor.isNull(11) ? null : cursor.getString(11),
          cursor.isNull(12) ? null : cursor.getInt(12),
          cursor.isNull(13) ? null : cursor.getInt(13),
          cursor.isNull(14) ? null : cursor.getString(14),
          cursor.isNull(15) ? null : cursor.getString(15),
          cursor.isNull(16) ? null : cursor.getString(16),
          cursor.isNull(17) ? null : cursor.getInt(17) == 1,
          cursor.isNull(18) ? null : cursor.getInt(18) == 1,
          cursor.isNull(19) ? null : cursor.getInt(19));
    }
  }

  /**
   * Builds ContentValues keyed by the Appointment column names; each setter overwrites its key and
   * returns this for chaining.
   */
  final class AppointmentValues {
    protected final ContentValues values = new ContentValues();

    /**
     * Package-private, so callers reach it through buildValues. Every column is copied, including
     * both ID and _id, and null getters store an explicit null under their key.
     */
    AppointmentValues(AppointmentRecord copy) {
      if (copy != null) {
        setId(copy.getId());
        setDate(copy.getDate());
        setStartTime(copy.getStartTime());
        setEndTime(copy.getEndTime());
        setTitle(copy.getTitle());
        setLocation(copy.getLocation());
        setSenderId(copy.getSenderId());
        setRecipientId(copy.getRecipientId());
        setSender(copy.getSender());
        setRecipient(copy.getRecipient());
        setSenderType(copy.getSenderType());
        setRecipientType(copy.getRecipientType());
        setStatus(copy.getStatus());
        setHbpAppointment(copy.getHbpAppointment());
        setTableType(copy.getTableType());
        setMessage(copy.getMessage());
        setNotes(copy.getNotes());
        setSynced(copy.getSynced());
        setLocal(copy.getLocal());
        setRowId(copy.getRowId());
      }
    }

    /**
     * Returns the live map held in the field, so later setter calls change what the caller already
     * holds.
     */
    public ContentValues getValues() { return values; }

    public AppointmentValues setId(Integer id) {
      values.put("ID", id);
      return this;
    }

    public AppointmentValues setDate(String date) {
      values.put("Date", date);
      return this;
    }

    public AppointmentValues setStartTime(String start_time) {
      values.put("StartTime", start_time);
      return this;
    }

    public AppointmentValues setEndTime(String end_time) {
      values.put("EndTime", end_time);
      return this;
    }

    public AppointmentValues setTitle(String title) {
      values.put("Title", title);
      return this;
    }

    public AppointmentValues setLocation(String location) {
      values.put("Location", location);
      return this;
    }

    public AppointmentValues setSenderId(Integer sender_id) {
      values.put("SenderID", sender_id);
      return this;
    }

    public AppointmentValues setRecipientId(Integer recipient_id) {
      values.put("RecipientID", recipient_id);
      return this;
    }

    public AppointmentValues setSender(String sender) {
      values.put("Sender", sender);
      return this;
    }

    public AppointmentValues setRecipient(String recipient) {
      values.put("Recipient", recipient);
      return this;
    }

    public AppointmentValues setSenderType(String sender_type) {
      values.put("SenderType", sender_type);
      return this;
    }

    public AppointmentValues setRecipientType(String recipient_type) {
      values.put("RecipientType", recipient_type);
      return this;
    }

    public AppointmentValues setStatus(Integer status) {
      values.put("Status", status);
      return this;
    }

    public AppointmentValues setHbpAppointment(Integer hbp_appointment) {
      values.put("HBPAppointment", hbp_appointment);
      return this;
    }

    public AppointmentValues setTableType(String table_type) {
      values.put("TableType", table_type);
      return this;
    }

    public AppointmentValues setMessage(String message) {
      values.put("Message", message);
      return this;
    }

    public AppointmentValues setNotes(String notes) {
      values.put("Notes", notes);
      return this;
    }

    /**
     * Stores the flag as an integer so that mapRow's `== 1` test reads it back: true becomes 1,
     * false 0, and null an SQL NULL.
     */
    public AppointmentValues setSynced(Boolean synced) {
      if (synced == null) {
        values.putNull("Synced");
        return this;
      }
      values.put("Synced", synced ? 1 : 0);
      return this;
    }

    public AppointmentValues setLocal(Boolean local) {
      if (local == null) {
        values.putNull("Local");
        return this;
      }
      values.put("Local", local ? 1 : 0);
      return this;
    }

    /**
     * rowId goes under the _id key, which is separate from the ID column that setId fills.
     */
    public AppointmentValues setRowId(Integer rowId) {
      values.put("_id", rowId);
      return this;
    }
  }
}
