/*
 * Describes one booth row as read-only getters and adds the helpers that move such rows in and out
 * of the database. BoothValues turns a row, or single setter calls, into ContentValues keyed by
 * column name. BoothQueries holds a BoothCreator and builds each SELECT as a com.squareup.sqldelight.SqlDelightStatement,
 * given the SQL text, its bound arguments and the set of tables it reads. BoothMapper and
 * JoinedBoothMapper read a Cursor by column position and pass the values to that same creator, so
 * the factory's parameter order and the table's column order must stay in step.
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
 * A row of the Booth table, together with its queries, content values and cursor mappers.
 */
public interface Booth2 {
  /**
   * Nullable; BoothValues copies this value into the HallID column.
   */
  Integer getHallId();

  String getHallName();

  Integer getPavilionId();

  String getPavilionName();

  Integer getSubExpoId();

  String getSubExpoName();

  Integer getProductCount();

  Integer getPressReleaseCount();

  Integer getShowSpecialCount();

  Integer getVideoCount();

  /**
   * Stored as 1 or 0, or as NULL when this returns null; see setIsFavorite.
   */
  Boolean getIsFavorite();

  Boolean getIsFavoriteOnDevice();

  String getAlphaIndex();

  /**
   * Copied into the "_id" column by BoothValues; the mappers read it from column 39.
   */
  Integer getRowId();

  Boolean getIsVisited();

  Boolean getIsVisitedOnDevice();

  String getSavedNote();

  String getDetailHtml();

  /**
   * The booth's own id; BoothValues copies it into the BoothID column.
   */
  int getBoothId();

  int getCoId();

  String getExhibitorName();

  String getBoothLabel();

  String getBoothLabels();

  int getMapItBoothId();

  int getEventId();

  String getEventName();

  String getMapId();

  String getMapName();

  String getImageName();

  String getContactName();

  String getContactTitle();

  String getAddress1();

  String getAddress2();

  String getCity();

  String getState();

  String getZipCode();

  String getCountry();

  String getPhone();

  String getFax();

  String getEmail();

  String getUrl();

  Integer getUpgradeLevel();

  String getProfile();

  String getBrands();

  final class BoothValues {
    /**
     * Maps column names to values; each setter overwrites the earlier entry for its column, so
     * calling setCity twice keeps only the second city.
     */
    protected final ContentValues values = new ContentValues();

    /**
     * Returns the field itself, so later setter calls still change ContentValues already handed
     * out.
     */
    public ContentValues getValues() {
      return values;
    }

    /**
     * A null copy leaves values empty, so the caller sets only the columns it needs; otherwise all
     * 44 columns are filled from the row, with nulls kept as NULL.
     */
    BoothValues(Booth2 copy) {
      if (copy != null) {
        this.setBoothId(copy.getBoothId());
        this.setCoId(copy.getCoId());
        this.setExhibitorName(copy.getExhibitorName());
        this.setBoothLabel(copy.getBoothLabel());
        this.setBoothLabels(copy.getBoothLabels());
        this.setMapItBoothId(copy.getMapItBoothId());
        this.setEventId(copy.getEventId());
        this.setEventName(copy.getEventName());
        this.setMapId(copy.getMapId());
        this.setMapName(copy.getMapName());
        this.setImageName(copy.getImageName());
        this.setContactName(copy.getContactName());
        this.setContactTitle(copy.getContactTitle());
        this.setAddress1(copy.getAddress1());
        this.setAddress2(copy.getAddress2());
        this.setCity(copy.getCity());
        this.setState(copy.getState());
        this.setZipCode(copy.getZipCode());
        this.setCountry(copy.getCountry());
        this.setPhone(copy.getPhone());
        this.setFax(copy.getFax());
        this.setEmail(copy.getEmail());
        this.setUrl(copy.getUrl());
        this.setUpgradeLevel(copy.getUpgradeLevel());
        this.setProfile(copy.getProfile());
        this.setBrands(copy.getBrands());
        this.setHallId(copy.getHallId());
        this.setHallName(copy.getHallName());
        this.setPavilionId(copy.getPavilionId());
        this.setPavilionName(copy.getPavilionName());
        this.setSubExpoId(copy.getSubExpoId());
        this.setSubExpoName(copy.getSubExpoName());
        this.setProductCount(copy.getProductCount());
        this.setPressReleaseCount(copy.getPressReleaseCount());
        this.setShowSpecialCount(copy.getShowSpecialCount());
        this.setVideoCount(copy.getVideoCount());
        this.setIsFavorite(copy.getIsFavorite());
        this.setIsFavoriteOnDevice(copy.getIsFavoriteOnDevice());
        this.setAlphaIndex(copy.getAlphaIndex());
        this.setRowId(copy.getRowId());
        this.setIsVisited(copy.getIsVisited());
        this.setIsVisitedOnDevice(copy.getIsVisitedOnDevice());
        this.setSavedNote(copy.getSavedNote());
        this.setDetailHtml(copy.getDetailHtml());
      }
    }

    /**
     * BoothID, CoID, MapItBoothID and EventID take a primitive int, so these setters never write
     * NULL.
     */
    public BoothValues setBoothId(int BoothID) {
      values.put("BoothID", BoothID);
      return this;
    }

    public BoothValues setCoId(int CoID) {
      values.put("CoID", CoID);
      return this;
    }

    public BoothValues setExhibitorName(String ExhibitorName) {
      values.put("ExhibitorName", ExhibitorName);
      return this;
    }

    public BoothValues setBoothLabel(String BoothLabel) {
      values.put("BoothLabel", BoothLabel);
      return this;
    }

    public BoothValues setBoothLabels(String BoothLabels) {
      values.put("BoothLabels", BoothLabels);
      return this;
    }

    public BoothValues setMapItBoothId(int MapItBoothID) {
      values.put("MapItBoothID", MapItBoothID);
      return this;
    }

    public BoothValues setEventId(int EventID) {
      values.put("EventID", EventID);
      return this;
    }

    public BoothValues setEventName(String EventName) {
      values.put("EventName", EventName);
      return this;
    }

    public BoothValues setMapId(String MapID) {
      values.put("MapID", MapID);
      return this;
    }

    public BoothValues setMapName(String MapName) {
      values.put("MapName", MapName);
      return this;
    }

    public BoothValues setImageName(String ImageName) {
      values.put("ImageName", ImageName);
      return this;
    }

    public BoothValues setContactName(String ContactName) {
      values.put("ContactName", ContactName);
      return this;
    }

    public BoothValues setContactTitle(String ContactTitle) {
      values.put("ContactTitle", ContactTitle);
      return this;
    }

    public BoothValues setAddress1(String Address1) {
      values.put("Address1", Address1);
      return this;
    }

    public BoothValues setAddress2(String Address2) {
      values.put("Address2", Address2);
      return this;
    }

    public BoothValues setCity(String City) {
      values.put("City", City);
      return this;
    }

    public BoothValues setState(String State) {
      values.put("State", State);
      return this;
    }

    public BoothValues setZipCode(String ZipCode) {
      values.put("ZipCode", ZipCode);
      return this;
    }

    public BoothValues setCountry(String Country) {
      values.put("Country", Country);
      return this;
    }

    public BoothValues setPhone(String Phone) {
      values.put("Phone", Phone);
      return this;
    }

    public BoothValues setFax(String Fax) {
      values.put("Fax", Fax);
      return this;
    }

    public BoothValues setEmail(String Email) {
      values.put("Email", Email);
      return this;
    }

    public BoothValues setUrl(String URL) {
      values.put("URL", URL);
      return this;
    }

    /**
     * The Integer setters pass null straight to ContentValues.put, which stores it as SQL NULL.
     */
    public BoothValues setUpgradeLevel(Integer UpgradeLevel) {
      values.put("UpgradeLevel", UpgradeLevel);
      return this;
    }

    public BoothValues setProfile(String Profile) {
      values.put("Profile", Profile);
      return this;
    }

    public BoothValues setBrands(String Brands) {
      values.put("Brands", Brands);
      return this;
    }

    public BoothValues setHallId(Integer HallID) {
      values.put("HallID", HallID);
      return this;
    }

    public BoothValues setHallName(String HallName) {
      values.put("HallName", HallName);
      return this;
    }

    public BoothValues setPavilionId(Integer PavilionID) {
      values.put("PavilionID", PavilionID);
      return this;
    }

    public BoothValues setPavilionName(String PavilionName) {
      values.put("PavilionName", PavilionName);
      return this;
    }

    public BoothValues setSubExpoId(Integer SubExpoID) {
      values.put("SubExpoID", SubExpoID);
      return this;
    }

    public BoothValues setSubExpoName(String SubExpoName) {
      values.put("SubExpoName", SubExpoName);
      return this;
    }

    public BoothValues setProductCount(Integer ProductCount) {
      values.put("ProductCount", ProductCount);
      return this;
    }

    public BoothValues setPressReleaseCount(Integer PressReleaseCount) {
      values.put("PressReleaseCount", PressReleaseCount);
      return this;
    }

    public BoothValues setShowSpecialCount(Integer ShowSpecialCount) {
      values.put("ShowSpecialCount", ShowSpecialCount);
      return this;
    }

    public BoothValues setVideoCount(Integer VideoCount) {
      values.put("VideoCount", VideoCount);
      return this;
    }

    /**
     * Booleans go in as 1 or 0 and null as an explicit NULL; the mappers read them back with == 1,
     * so a stored 2 would come back as false.
     */
    public BoothValues setIsFavorite(Boolean IsFavorite) {
      if (IsFavorite == null) {
        values.putNull("IsFavorite");
      } else {
        values.put("IsFavorite", IsFavorite ? 1 : 0);
      }
      return this;
    }

    /**
     * The column key is spelled "IsFavoriteonDevice" with a lowercase o, unlike the method name;
     * favorites() and the factory parameter use the same spelling, so all three must change
     * together.
     */
    public BoothValues setIsFavoriteOnDevice(Boolean IsFavoriteonDevice) {
      if (IsFavoriteonDevice == null) {
        values.putNull("IsFavoriteonDevice");
      } else {
        values.put("IsFavoriteonDevice", IsFavoriteonDevice ? 1 : 0);
      }
      return this;
    }

    public BoothValues setAlphaIndex(String AlphaIndex) {
      values.put("AlphaIndex", AlphaIndex);
      return this;
    }

    /**
     * The row id is stored under "_id", not under a column named after the getter.
     */
    public BoothValues setRowId(Integer _id) {
      values.put("_id", _id);
      return this;
    }

    public BoothValues setIsVisited(Boolean IsVisited) {
      if (IsVisited == null) {
        values.putNull("IsVisited");
      } else {
        values.put("IsVisited", IsVisited ? 1 : 0);
      }
      return this;
    }

    public BoothValues setIsVisitedOnDevice(Boolean IsVisitedOnDevice) {
      if (IsVisitedOnDevice == null) {
        values.putNull("IsVisitedOnDevice");
      } else {
        values.put("IsVisitedOnDevice", IsVisitedOnDevice ? 1 : 0);
      }
      return this;
    }

    public BoothValues setSavedNote(String SavedNote) {
      values.put("SavedNote", SavedNote);
      return this;
    }

    public BoothValues setDetailHtml(String DetailHTML) {
      values.put("DetailHTML", DetailHTML);
      return this;
    }
  }

  /**
   * Builds every SELECT on Booth and hands out mappers that share this instance, so the mappers
   * use the same factory as the queries.
   */
  final class BoothQueries<T extends Booth2> {
    /**
     * Called by both mappers to build each row object; it takes the 44 columns in table order.
     */
    public final BoothCreator<T> factory;

    public BoothQueries(BoothCreator<T> factory) {
      this.factory = factory;
    }

    /**
     * Equivalent to building BoothValues from a null row, giving an empty ContentValues.
     */
    @Deprecated
    public BoothValues blankValues() {
      return new BoothValues(null);
    }

    /**
     * The int is written into the SQL text and args stays empty, so no placeholder is bound; LIMIT
     * 1 returns at most one row even if BoothID repeats.
     */
    public com.squareup.sqldelight.SqlDelightStatement byBoothId(int BoothID) {
      String sql = "SELECT * FROM Booth WHERE BoothID = " + BoothID + " LIMIT 1";
      List<String> args = new ArrayList<>();

      return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]),
          Collections.singleton("Booth"));
    }

    /** Null terms are written into the SQL as null, the others are bound as numbered arguments. */
    public com.squareup.sqldelight.SqlDelightStatement search(String ExhibitorNameTerm, String BoothLabelsTerm,
        String DetailHTMLTerm, String BrandsTerm,
        String ProdCatNameTerm, String SubProdCatNameTerm) {
      // Only non-null terms are added here, so args lines up with the numbered placeholders ?1,
      // ?2, and so on.
      List<String> args = new ArrayList<>();
      StringBuilder sql = new StringBuilder();
      // Numbering skips null terms: with ExhibitorNameTerm null and BoothLabelsTerm "abc", the SQL
      // gets null then ?1, and args is ["abc"].
      int argIndex = 1;
      sql.append("SELECT * FROM Booth\nWHERE ExhibitorName LIKE '%' || ");
      // In SQLite, '%' || null is NULL and LIKE NULL is never true, so a null term removes that OR
      // branch from the match.
      if (ExhibitorNameTerm == null) {
        sql.append("null");
      } else {
        sql.append('?');
        sql.append(argIndex++);
        args.add(ExhibitorNameTerm);
      }
      sql.append(" || '%'\nOR BoothLabels LIKE '%' || ");
      if (BoothLabelsTerm == null) {
        sql.append("null");
      } else {
        sql.append('?');
        sql.append(argIndex++);
        args.add(BoothLabelsTerm);
      }
      sql.append(" || '%'\nOR DetailHTML LIKE '%' || ");
      if (DetailHTMLTerm == null) {
        sql.append("null");
      } else {
        sql.append('?');
        sql.append(argIndex++);
        args.add(DetailHTMLTerm);
      }
      sql.append(" || '%'\nOR Brands LIKE '%' || ");
      if (BrandsTerm == null) {
        sql.append("null");
      } else {
        sql.append('?');
        sql.append(argIndex++);
        args.add(BrandsTerm);
      }
      // The last two terms match category names in ExhibitorCategory; a booth qualifies if any of
      // its category rows matches either of them.
      sql.append(" || '%'\nOR BoothID IN (SELECT BoothID FROM ExhibitorCategory\nWHERE ProdCatName LIKE '%' || ");
      if (ProdCatNameTerm == null) {
        sql.append("null");
      } else {
        sql.append('?');
        sql.append(argIndex++);
        args.add(ProdCatNameTerm);
      }
      sql.append(" || '%'\nOR SubProdCatName LIKE '%' || ");
      if (SubProdCatNameTerm == null) {
        sql.append("null");
      } else {
        sql.append('?');
        // No post-increment here because this is the last placeholder.
        sql.append(argIndex);
        args.add(SubProdCatNameTerm);
      }
      // Rows come back sorted by exhibitor name, ignoring ASCII case.
      sql.append(" || '%')\nORDER BY ExhibitorName COLLATE NOCASE");

      // Both tables are listed because the subquery reads ExhibitorCategory as well as Booth.
      return new com.squareup.sqldelight.SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("Booth", "ExhibitorCategory"))));
    }

    /**
     * No arguments and only Booth in the table set; the same shape is used by favorites, withNotes
     * and visited.
     */
    public com.squareup.sqldelight.SqlDelightStatement all() {
      String sql = "SELECT * FROM Booth ORDER BY ExhibitorName COLLATE NOCASE";

      return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], Collections.singleton("Booth"));
    }

    /**
     * Filters on the on-device flag, not on IsFavorite; NULL or 0 rows are left out.
     */
    public com.squareup.sqldelight.SqlDelightStatement favorites() {
      String sql = ""
          + "SELECT * FROM Booth WHERE IsFavoriteonDevice=1\n"
          + "ORDER BY ExhibitorName COLLATE NOCASE";

      return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], Collections.singleton("Booth"));
    }

    /**
     * Drops both NULL notes and empty-string notes, so a cleared note stops listing the booth.
     */
    public com.squareup.sqldelight.SqlDelightStatement withNotes() {
      String sql = "SELECT * FROM Booth WHERE SavedNote NOT NULL AND SavedNote <> '' ORDER BY ExhibitorName COLLATE NOCASE";

      return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], Collections.singleton("Booth"));
    }

    /**
     * Like favorites, uses the on-device column; a NULL IsVisitedOnDevice never equals 1.
     */
    public com.squareup.sqldelight.SqlDelightStatement visited() {
      String sql = ""
          + "SELECT * FROM Booth WHERE IsVisitedOnDevice = 1\n"
          + "ORDER BY ExhibitorName COLLATE NOCASE";

      return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], Collections.singleton("Booth"));
    }

    /**
     * DISTINCT keeps one row per booth when several of its ExhibitorCategory rows share the
     * category id.
     */
    public com.squareup.sqldelight.SqlDelightStatement byProductCategory(Integer ProdCatID) {
      String sql = ""
          + "SELECT DISTINCT b.*\n"
          + "FROM Booth b\n"
          + "JOIN ExhibitorCategory ec ON b.BoothID = ec.BoothID\n"
          + "WHERE ec.ProdCatID = ";
      List<String> args = new ArrayList<>();
      // A null id turns the filter into "= null", which SQLite never treats as true, so the query
      // returns no rows; the id is inlined, so args stays empty.
      if (ProdCatID == null) {
        sql += "null";
      } else {
        sql += ProdCatID;
      }
      sql += "\nORDER BY b.ExhibitorName COLLATE NOCASE";

      return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("Booth", "ExhibitorCategory"))));
    }

    /**
     * Same as byProductCategory but filters on SubProdCatID; a null id likewise matches nothing.
     */
    public com.squareup.sqldelight.SqlDelightStatement bySubProductCategory(Integer SubProdCatID) {
      String sql = ""
          + "SELECT DISTINCT b.*\n"
          + "FROM Booth b\n"
          + "JOIN ExhibitorCategory ec ON b.BoothID = ec.BoothID\n"
          + "WHERE ec.SubProdCatID = ";
      List<String> args = new ArrayList<>();
      if (SubProdCatID == null) {
        sql += "null";
      } else {
        sql += SubProdCatID;
      }
      sql += "\nORDER BY b.ExhibitorName COLLATE NOCASE";

      return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("Booth", "ExhibitorCategory"))));
    }

    /**
     * The LEFT JOIN keeps booths with no MediaLibrary rows, giving them a NULL Video; with limit
     * 20 and offset 40 the result is rows 41 to 60 in name order.
     */
    public com.squareup.sqldelight.SqlDelightStatement pagedWithVideoCount(long limit, long offset) {
      // The count comes after all Booth columns, so BoothMapper's column positions still hold and
      // the extra column sits at index 44.
      String sql = ""
          + "SELECT Booth.*, ml.VideoCount AS Video\n"
          + "FROM Booth\n"
          + "LEFT JOIN (SELECT BoothID, COUNT(1) AS VideoCount FROM MediaLibrary GROUP BY BoothID)  AS ml ON Booth.BoothID = ml.BoothID\n"
          + "ORDER BY Booth.ExhibitorName COLLATE nocase LIMIT "
          + limit + " OFFSET " + offset;
      List<String> args = new ArrayList<>();

      return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("Booth", "MediaLibrary"))));
    }

    /**
     * Each call makes a new mapper; all of them read through this instance's factory.
     */
    public BoothMapper<T> mapper() {
      return new BoothMapper<>(this);
    }

    /**
     * The creator wraps each mapped row together with a long read from column 44.
     */
    public <R extends IdentifiedRow<T>> JoinedBoothMapper<T, R> joinedMapper(
        JoinedRowFactory<T, R> creator) {
      return new JoinedBoothMapper<>(creator, this);
    }

    /**
     * Reads column 0 as a long, so it suits queries whose first column is a COUNT.
     */
    public com.squareup.sqldelight.RowMapper<Long> countMapper() {
      return new com.squareup.sqldelight.RowMapper<Long>() {
        @Override
        public Long map(Cursor cursor) {
          return readCount(cursor);
        }

        // Reads only the cursor's current row; moving the cursor is left to the caller.
        public Long readCount(Cursor cursor) {
          return cursor.getLong(0);
        }
      };
    }
  }

  /**
   * map implements RowMapper.map.
   */
  final class BoothMapper<T extends Booth2> implements com.squareup.sqldelight.RowMapper<T> {
    private final BoothQueries<T> queries;

    public BoothMapper(BoothQueries<T> queries) {
      this.queries = queries;
    }

    /**
     * Reads columns 0 to 43 by position; 0 to 9 are read without null checks, and a NULL there
     * reaches the factory as 0 or a null String, depending on the Cursor, not as a boxed null.
     * Boolean columns become true only when the stored int is exactly 1.
     */
    public T map(Cursor cursor) {
      return queries.factory.create(
          cursor.getInt(0),
          cursor.getInt(1),
          cursor.getString(2),
          cursor.getString(3),
          cursor.getString(4),
          cursor.getInt(5),
          cursor.getInt(6),
          cursor.getString(7),
          cursor.getString(8),
          cursor.getString(9),
          cursor.isNull(10) ? null : cursor.getString(10),
          cursor.isNull(11) ? null : cursor.getString(11),
          cursor.isNull(12) ? null : cursor.getString(12),
          cursor.isNull(13) ? null : cursor.getString(13),
          cursor.isNull(14) ? null : cursor.getString(14),
          cursor.isNull(15) ? null : cursor.getString(15),
          cursor.isNull(16) ? null : cursor.getString(16),
          cursor.isNull(17) ? null : cursor.getString(17),
          cursor.isNull(18) ? null : cursor.getString(18),
          cursor.isNull(19) ? null : cursor.getString(19),
          cursor.isNull(20) ? null : cursor.getString(20),
          cursor.isNull(21) ? null : cursor.getString(21),
          cursor.isNull(22) ? null : cursor.getString(22),
          cursor.isNull(23) ? null : cursor.getInt(23),
          cursor.isNull(24) ? null : cursor.getString(24),
          cursor.isNull(25) ? null : cursor.getString(25),
          cursor.isNull(26) ? null : cursor.getInt(26),
          cursor.isNull(27) ? null : cursor.getString(27),
          cursor.isNull(28) ? null : cursor.getInt(28),
          cursor.isNull(29) ? null : cursor.getString(29),
          cursor.isNull(30) ? null : cursor.getInt(30),
          cursor.isNull(31) ? null : cursor.getString(31),
          cursor.isNull(32) ? null : cursor.getInt(32),
          cursor.isNull(33) ? null : cursor.getInt(33),
          cursor.isNull(34) ? null : cursor.getInt(34),
          cursor.isNull(35) ? null : cursor.getInt(35),
          cursor.isNull(36) ? null : cursor.getInt(36) == 1,
          cursor.isNull(37) ? null : cursor.getInt(37) == 1,
          cursor.isNull(38) ? null : cursor.getString(38),
          cursor.isNull(39) ? null : cursor.getInt(39),
          cursor.isNull(40) ? null : cursor.getInt(40) == 1,
          cursor.isNull(41) ? null : cursor.getInt(41) == 1,
          cursor.isNull(42) ? null : cursor.getString(42),
          cursor.isNull(43) ? null : cursor.getString(43)
      );
    }
  }

  /**
   * Maps the same 44 columns as BoothMapper and wraps the result with one extra long column.
   */
  final class JoinedBoothMapper<T1 extends Booth2, T extends IdentifiedRow<T1>>
      implements com.squareup.sqldelight.RowMapper<T> {
    private final JoinedRowFactory<T1, T> creator;
    private final BoothQueries<T1> queries;

    @Override
    public T map(Cursor cursor) {
      return readJoined(cursor);
    }

    public JoinedBoothMapper(
      JoinedRowFactory<T1, T> creator,
        BoothQueries<T1> queries
    ) {
      this.creator = creator;
      this.queries = queries;
    }

    /**
     * The inner factory call must stay the same as BoothMapper.map; column 44 is read with getLong
     * and no null check, so the query must supply a 45th column.
     */
    public T readJoined(Cursor cursor) {
      return creator.create(
          queries.factory.create(
              cursor.getInt(0),
              cursor.getInt(1),
              cursor.getString(2),
              cursor.getString(3),
              cursor.getString(4),
              cursor.getInt(5),
              cursor.getInt(6),
              cursor.getString(7),
              cursor.getString(8),
              cursor.getString(9),
              cursor.isNull(10) ? null : cursor.getString(10),
              cursor.isNull(11) ? null : cursor.getString(11),
              cursor.isNull(12) ? null : cursor.getString(12),
              cursor.isNull(13) ? null : cursor.getString(13),
              cursor.isNull(14) ? null : cursor.getString(14),
              cursor.isNull(15) ? null : cursor.getString(15),
              cursor.isNull(16) ? null : cursor.getString(16),
              cursor.isNull(17) ? null : cursor.getString(17),
              cursor.isNull(18) ? null : cursor.getString(18),
              cursor.isNull(19) ? null : cursor.getString(19),
              cursor.isNull(20) ? null : cursor.getString(20),
              cursor.isNull(21) ? null : cursor.getString(21),
              cursor.isNull(22) ? null : cursor.getString(22),
              cursor.isNull(23) ? null : cursor.getInt(23),
              cursor.isNull(24) ? null : cursor.getString(24),
              cursor.isNull(25) ? null : cursor.getString(25),
              cursor.isNull(26) ? null : cursor.getInt(26),
              cursor.isNull(27) ? null : cursor.getString(27),
              cursor.isNull(28) ? null : cursor.getInt(28),
              cursor.isNull(29) ? null : cursor.getString(29),
              cursor.isNull(30) ? null : cursor.getInt(30),
              cursor.isNull(31) ? null : cursor.getString(31),
              cursor.isNull(32) ? null : cursor.getInt(32),
              cursor.isNull(33) ? null : cursor.getInt(33),
              cursor.isNull(34) ? null : cursor.getInt(34),
              cursor.isNull(35) ? null : cursor.getInt(35),
              cursor.isNull(36) ? null : cursor.getInt(36) == 1,
              cursor.isNull(37) ? null : cursor.getInt(37) == 1,
              cursor.isNull(38) ? null : cursor.getString(38),
              cursor.isNull(39) ? null : cursor.getInt(39),
              cursor.isNull(40) ? null : cursor.getInt(40) == 1,
              cursor.isNull(41) ? null : cursor.getInt(41) == 1,
              cursor.isNull(42) ? null : cursor.getString(42),
              cursor.isNull(43) ? null : cursor.getString(43)
          ),
          cursor.getLong(44)
      );
    }
  }

  /**
   * The parameter order is the order both mappers read the cursor columns in; adding or moving a
   * column needs matching edits here, in both mappers and in BoothValues.
   */
  interface BoothCreator<T extends Booth2> {
    T create(
        int BoothID,
        int CoID,
        String ExhibitorName,
        String BoothLabel,
        String BoothLabels,
        int MapItBoothID,
        int EventID,
        String EventName,
        String MapID,
        String MapName,
        String ImageName,
        String ContactName,
        String ContactTitle,
        String Address1,
        String Address2,
        String City,
        String State,
        String ZipCode,
        String Country,
        String Phone,
        String Fax,
        String Email,
        String URL,
        Integer UpgradeLevel,
        String Profile,
        String Brands,
        Integer HallID,
        String HallName,
        Integer PavilionID,
        String PavilionName,
        Integer SubExpoID,
        String SubExpoName,
        Integer ProductCount,
        Integer PressReleaseCount,
        Integer ShowSpecialCount,
        Integer VideoCount,
        Boolean IsFavorite,
        Boolean IsFavoriteonDevice,
        String AlphaIndex,
        Integer _id,
        Boolean IsVisited,
        Boolean IsVisitedOnDevice,
        String SavedNote,
        String DetailHTML
    );
  }

  /**
   * Pairs a mapped row with the long that JoinedBoothMapper reads from column 44.
   */
  interface IdentifiedRow<T1 extends Booth2> {
    T1 getItem();

    long getVideoCount();
  }

  /**
   * Called once per cursor row by JoinedBoothMapper, after the inner row has been built.
   */
  interface JoinedRowFactory<T1 extends Booth2, T extends IdentifiedRow<T1>> {
    T create(T1 item, long videoCount);
  }
}
