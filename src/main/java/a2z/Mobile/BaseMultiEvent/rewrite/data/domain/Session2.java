/*
 * Describes a Session row and everything the app uses to read and update one. SessionQueries holds
 * a SessionCreator and builds the SELECT statements: by id, by day, by track, a text search, the
 * list of days, favorites and sessions with notes. SessionMapper turns each cursor row of those
 * whole-row statements into a T through the same creator. SessionValues collects the two writable
 * columns, the on-device favorite flag and the saved note, into a ContentValues that the caller
 * hands on for an update.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A row of the Session table, together with its queries, content values and cursor mapper.
 */
public interface Session2 {
  int getSessionId();

  String getSessionNumber();

  String getTitle();

  String getDescription();

  String getRoomNumber();

  String getSessionDate();

  String getStartTime();

  String getEndTime();

  String getSessionType();

  String getSponsor();

  String getSponsorImage();

  Integer getIsFavorite();

  Integer getDateSortId();

  Integer getTimeSortId();

  boolean isFavoriteOnDevice();

  int getId();

  int getMapId();

  Integer getSessionRoomX();

  Integer getSessionRoomY();

  String getSavedNote();

  boolean isRegistered();

  boolean isQaEnabled();

  String getDetailHtml();

  int getParentSessionId();

  /**
   * Each setter writes into the same ContentValues and returns this, so calls can be chained.
   * getValues returns that live instance, which means setters called afterwards still change what
   * the caller holds. Instances come from SessionQueries.blankValues.
   */
  final class SessionValues {
    protected final ContentValues values = new ContentValues();

    public ContentValues getValues() {
      return values;
    }

    SessionValues() {
    }

    /**
     * Stores null as SQL NULL, true as 1 and false as 0. Those are the values that favorites() and
     * the mapper's == 1 test look for.
     */
    public SessionValues setIsFavoriteOnDevice(Boolean IsFavoriteonDevice) {
      if (IsFavoriteonDevice == null) {
        values.putNull("IsFavoriteonDevice");
      } else {
        values.put("IsFavoriteonDevice", IsFavoriteonDevice ? 1 : 0);
      }
      return this;
    }

    public SessionValues setSavedNote(String SavedNote) {
      values.put("SavedNote", SavedNote);
      return this;
    }
  }

  final class SessionQueries<T extends Session2> {
    public final SessionCreator<T> creator;

    public SessionQueries(SessionCreator<T> creator) {
      this.creator = creator;
    }

    /**
     * Each call returns a new, empty set of values, so updates made through different instances do
     * not mix.
     */
    public SessionValues blankValues() {
      return new SessionValues();
    }

    public com.squareup.sqldelight.SqlDelightStatement selectById(int SessionID) {
      return new com.squareup.sqldelight.SqlDelightStatement(
          "SELECT * FROM Session WHERE SessionID = ?1 LIMIT 1",
          new String[] { String.valueOf(SessionID) }, Collections.singleton("Session"));
    }

    /**
     * The sessions of one day, with the children of that day's parent sessions.
     */
    public com.squareup.sqldelight.SqlDelightStatement selectByFilter(int DateSortID, int ParentDateSortID) {
      // The two day ids are bound separately. For example, selectByFilter(3, 3) returns the
      // sessions on day 3 plus every child of a day-3 parent session, even when the child has
      // another DateSortID.
      String sql = ""
          + "SELECT * FROM Session\n"
          + "WHERE DateSortID = ?1\n"
          + "OR ParentSessionID IN (SELECT SessionID FROM Session WHERE DateSortID = ?2)\n"
          + "ORDER BY DateSortID, TimeSortID, Title COLLATE NOCASE";
      return new com.squareup.sqldelight.SqlDelightStatement(sql,
          new String[] { String.valueOf(DateSortID), String.valueOf(ParentDateSortID) },
          Collections.singleton("Session"));
    }

    /**
     * The sessions of one track, with their parent sessions and their children.
     */
    public com.squareup.sqldelight.SqlDelightStatement selectParentsByFilter(int TrackID, int ParentTrackID,
        int ChildTrackID) {
      // Has three alternatives: the sessions in track ?1, the parents of sessions in track ?2, and
      // the children of sessions in track ?3. Passing the same id for all three returns a track
      // together with its parent and child sessions.
      String sql = ""
          + "SELECT * FROM Session\n"
          + "WHERE SessionID IN (SELECT SessionID FROM Track WHERE TrackID = ?1)\n"
          + "OR SessionID IN (SELECT s.ParentSessionID FROM Session s JOIN Track t ON s.SessionID = t.SessionID WHERE t.TrackID = ?2)\n"
          + "OR ParentSessionID IN (SELECT SessionID FROM Track WHERE TrackID = ?3)\n"
          + "ORDER BY DateSortID, TimeSortID, Title COLLATE NOCASE";
      return new com.squareup.sqldelight.SqlDelightStatement(sql,
          new String[] { String.valueOf(TrackID), String.valueOf(ParentTrackID), String.valueOf(ChildTrackID) },
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("Session", "Track"))));
    }

    /** Null terms are written into the SQL as null, the others are bound as numbered arguments. */
    public com.squareup.sqldelight.SqlDelightStatement search(String TitleTerm, String DescriptionTerm,
        String SessionNumberTerm, String RoomNumberTerm, String SessionTypeTerm, String SponsorTerm,
        String FirstNameTerm, String LastNameTerm) {
      // argIndex starts at 1 and goes up only for non-null terms, so the placeholders stay
      // numbered without gaps and args lines up with them. For example, with Title "ab",
      // Description null and SessionNumber "x", the SQL gets ?1, then null, then ?2, and args
      // becomes ["ab", "x"].
      List<String> args = new ArrayList<>();
      StringBuilder sql = new StringBuilder();
      int argIndex = 1;
      sql.append("SELECT * FROM Session\nWHERE Title LIKE '%' || ");
      argIndex = appendTerm(sql, args, argIndex, TitleTerm);
      // When a term is null, the expression '%' || null || '%' is NULL in SQL, so LIKE against it
      // never matches and that alternative selects nothing.
      sql.append(" || '%'\nOR Description LIKE '%' || ");
      argIndex = appendTerm(sql, args, argIndex, DescriptionTerm);
      sql.append(" || '%'\nOR SessionNumber LIKE '%' || ");
      argIndex = appendTerm(sql, args, argIndex, SessionNumberTerm);
      sql.append(" || '%'\nOR RoomNumber LIKE '%' || ");
      argIndex = appendTerm(sql, args, argIndex, RoomNumberTerm);
      sql.append(" || '%'\nOR SessionType LIKE '%' || ");
      argIndex = appendTerm(sql, args, argIndex, SessionTypeTerm);
      sql.append(" || '%'\nOR Sponsor LIKE '%' || ");
      argIndex = appendTerm(sql, args, argIndex, SponsorTerm);
      // The last two terms match speaker names; a session qualifies if any of its speakers does.
      sql.append(" || '%'\nOR SessionID IN (SELECT SessionID FROM SessionSpeaker\nWHERE FirstName LIKE '%' || ");
      argIndex = appendTerm(sql, args, argIndex, FirstNameTerm);
      sql.append(" || '%'\nOR LastName LIKE '%' || ");
      // The returned index is not needed after the last term.
      appendTerm(sql, args, argIndex, LastNameTerm);
      sql.append(" || '%')\nORDER BY DateSortID, TimeSortID, Title COLLATE NOCASE");

      return new com.squareup.sqldelight.SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("Session", "SessionSpeaker"))));
    }

    /**
     * Writes either the literal null or the next numbered placeholder, and returns the index the
     * next term should use.
     */
    private int appendTerm(StringBuilder sql, List<String> args, int argIndex, String term) {
      if (term == null) {
        sql.append("null");
        return argIndex;
      }
      sql.append('?').append(argIndex);
      args.add(term);
      return argIndex + 1;
    }

    /**
     * One row per day: the date text in column 0 and its DateSortID in column 1.
     */
    public com.squareup.sqldelight.SqlDelightStatement selectDates() {
      // Groups by DateSortID, so the result has one row per day. SessionDate is taken from one of
      // that day's rows, which assumes every session on a day has the same date text.
      String sql = "SELECT SessionDate, DateSortID FROM Session GROUP BY DateSortID ORDER BY DateSortID";

      return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], Collections.singleton("Session"));
    }

    public com.squareup.sqldelight.SqlDelightStatement favorites() {
      // Matches only a stored 1, which is what setIsFavoriteOnDevice(true) writes. NULL and 0 are
      // both excluded.
      String sql = ""
          + "SELECT * FROM Session WHERE IsFavoriteonDevice=1\n"
          + "ORDER BY DateSortID, TimeSortID";

      return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], Collections.singleton("Session"));
    }

    public com.squareup.sqldelight.SqlDelightStatement withNotes() {
      // Excludes both NULL and empty notes, and sorts titles without regard to ASCII case.
      String sql = "SELECT * FROM Session WHERE SavedNote NOT NULL AND SavedNote <> '' ORDER BY Title COLLATE NOCASE";

      return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], Collections.singleton("Session"));
    }

    public SessionMapper<T> mapper() {
      return new SessionMapper<>(this);
    }

    /**
     * The mapper for the lists of whole Session rows (favorites, withNotes); the same as mapper().
     */
    public SessionMapper<T> listMapper() {
      // Returns a new mapper exactly like mapper(), because these statements also select every
      // Session column.
      return new SessionMapper<>(this);
    }
  }

  /**
   * Works only for statements that return all Session columns in table order. selectDates returns
   * just two columns and cannot use it.
   */
  final class SessionMapper<T extends Session2> implements com.squareup.sqldelight.RowMapper<T> {
    private final SessionQueries<T> queries;

    public SessionMapper(SessionQueries<T> queries) {
      this.queries = queries;
    }

    @Override
    public T map(Cursor cursor) {
      // Columns 2, 5, 6 and 7 are read as strings without a null check, and columns 0, 15, 16 and
      // 23 as primitive ints. Columns 14, 20 and 21 are true only when the stored int is 1, and
      // the other columns map SQL NULL to null.
      return queries.creator.create(
          cursor.getInt(0),
          cursor.isNull(1) ? null : cursor.getString(1),
          cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.getString(5),
          cursor.getString(6),
          cursor.getString(7),
          cursor.isNull(8) ? null : cursor.getString(8),
          cursor.isNull(9) ? null : cursor.getString(9),
          cursor.isNull(10) ? null : cursor.getString(10),
          cursor.isNull(11) ? null : cursor.getInt(11),
          cursor.isNull(12) ? null : cursor.getInt(12),
          cursor.isNull(13) ? null : cursor.getInt(13),
          cursor.getInt(14) == 1,
          cursor.getInt(15),
          cursor.getInt(16),
          cursor.isNull(17) ? null : cursor.getInt(17),
          cursor.isNull(18) ? null : cursor.getInt(18),
          cursor.isNull(19) ? null : cursor.getString(19),
          cursor.getInt(20) == 1,
          cursor.getInt(21) == 1,
          cursor.isNull(22) ? null : cursor.getString(22),
          cursor.getInt(23)
      );
    }
  }

  /**
   * The parameters follow the Session column order, 0 to 23, which is the order SessionMapper.map
   * passes them in.
   */
  interface SessionCreator<T extends Session2> {
    T create(
        int SessionID,
        String SessionNumber,
        String Title,
        String Description,
        String RoomNumber,
        String SessionDate,
        String StartTime,
        String EndTime,
        String SessionType,
        String Sponsor,
        String SponsorImage,
        Integer IsFavorite,
        Integer DateSortID,
        Integer TimeSortID,
        boolean IsFavoriteonDevice,
        int _id,
        int MapID,
        Integer SessionRoomX,
        Integer SessionRoomY,
        String SavedNote,
        boolean IsRegistered,
        boolean IsQAEnabled,
        String DetailHTML,
        int ParentSessionID
    );
  }
}
