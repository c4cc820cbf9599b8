/*
 * Opens the analytics store through AnalyticsDatabaseHelper and queues one event row. It checks
 * that the columns the row was not given start at zero, then that onUpgrade from version 4 to 5
 * leaves the AnalyticsEvent table empty.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The analytics store as AnalyticsManager opens it: a queued event is kept until it is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsDatabaseHelperTest {

    @Test
    public void queuedEventIsStoredNotUploaded() {
        AnalyticsDatabaseHelper helper = new AnalyticsDatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("Activity", "Load");
        row.put("ActivityValue", "12");
        row.put("ActivityCategory", "Session");
        // insert returns the new row id, or -1 when the row could not be stored, so a positive id
        // shows the row was kept.
        assertTrue(db.insert("AnalyticsEvent", null, row) > 0);

        try (Cursor c = db.rawQuery("SELECT Activity, IsUploaded, TryCount FROM AnalyticsEvent", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Load", c.getString(0));
            // IsUploaded and TryCount were never put, so both zeros come from the table's own
            // defaults.
            assertEquals(0, c.getInt(1));
            assertEquals(0, c.getInt(2));
        }
        // Called directly on the open database; the count below shows that queued rows do not
        // survive it.
        helper.onUpgrade(db, 4, 5);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM AnalyticsEvent", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
        helper.close();
    }
}
