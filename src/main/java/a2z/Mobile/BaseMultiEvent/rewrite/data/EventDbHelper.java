/*
 * Creates the local SQLite table that holds one row per event, in the file "chirpeevents.sqlite"
 * at schema version 1. An upgrade discards the table and builds it again.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventDbHelper extends SQLiteOpenHelper {
  @Override
  public void onCreate(SQLiteDatabase db) {
    // EventID must be unique; text columns default to empty strings and flag and counter columns
    // default to 0, and LastLaunch is the only column that may be null.
    db.execSQL("CREATE TABLE chirpeevents("
        + "\nEventID INTEGER NOT NULL UNIQUE,"
        + "\nExternalEventID INTEGER NOT NULL,"
        + "\nName TEXT NOT NULL DEFAULT '',"
        + "\nAlias TEXT NOT NULL DEFAULT '',"
        + "\nLocation TEXT NOT NULL DEFAULT '',"
        + "\nDescription TEXT NOT NULL DEFAULT '',"
        + "\nIndustry TEXT NOT NULL DEFAULT '',"
        + "\nCity TEXT NOT NULL DEFAULT '',"
        + "\nState TEXT NOT NULL DEFAULT '',"
        + "\nCountry TEXT NOT NULL DEFAULT '',"
        + "\nStartDate TEXT NOT NULL DEFAULT '',"
        + "\nEndDate TEXT NOT NULL DEFAULT '',"
        + "\nURL TEXT NOT NULL DEFAULT '',"
        + "\nIconURL TEXT NOT NULL DEFAULT '',"
        + "\nFavorited INTEGER NOT NULL DEFAULT 0,"
        + "\nLastLaunch INTEGER,"
        + "\nDownloaded INTEGER NOT NULL DEFAULT 0,"
        + "\nKeywords TEXT NOT NULL DEFAULT '',"
        + "\nPremium INTEGER NOT NULL DEFAULT 0,"
        + "\nShortName TEXT NOT NULL DEFAULT '',"
        + "\nLaunchCount INTEGER NOT NULL DEFAULT 0"
        + ")"
    );
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Every version change drops the table, so all stored event rows are lost and onCreate
    // rebuilds it empty.
    db.execSQL("DROP TABLE IF EXISTS chirpeevents");
    onCreate(db);
  }

  public EventDbHelper(Context context) {
    // Raising the version number here is what makes onUpgrade run.
    super(context, "chirpeevents.sqlite", null, 1);
  }
}
