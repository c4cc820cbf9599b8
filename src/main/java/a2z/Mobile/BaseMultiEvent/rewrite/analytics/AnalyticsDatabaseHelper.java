/*
 * Creates the local SQLite file analytics.sqlite with a single AnalyticsEvent table whose columns
 * mirror the event's fourteen fields, and rebuilds that table on any version change.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AnalyticsDatabaseHelper extends SQLiteOpenHelper {
  AnalyticsDatabaseHelper(Context context) {
    // Raising the version number from 5 makes SQLiteOpenHelper call onUpgrade on existing
    // installs.
    super(context, "analytics.sqlite", null, 5);
  }

  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase) {
    // The three NOT NULL columns are the same three values the event's constructor and builder
    // require. _id INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting a null id gets a new
    // id assigned.
    sqLiteDatabase.execSQL(""
        + "CREATE TABLE AnalyticsEvent("
        + "_id INTEGER PRIMARY KEY" + ",\n"
        + "Activity TEXT NOT NULL" + ",\n"
        + "ActivityValue TEXT NOT NULL" + ",\n"
        + "ActivityCategory TEXT NOT NULL" + ",\n"
        + "CurrentPage TEXT" + ",\n"
        + "Referrer TEXT" + ",\n"
        + "UserId TEXT" + ",\n"
        + "SessionId TEXT" + ",\n"
        + "EventId TEXT" + ",\n"
        + "ApplicationId TEXT" + ",\n"
        + "TimeStamp TEXT" + ",\n"
        + "IsUploaded INTEGER DEFAULT 0" + ",\n"
        + "TryCount INTEGER DEFAULT 0 ,\n"
        + "StrActivityValue TEXT" + ")");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Upgrading discards every stored event, uploaded or not, and onCreate then leaves an empty
    // table.
    db.execSQL("DROP TABLE AnalyticsEvent");
    onCreate(db);
  }
}
