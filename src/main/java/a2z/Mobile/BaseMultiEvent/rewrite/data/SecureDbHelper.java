/*
 * SQLCipher open helper whose create and upgrade hooks do nothing, so any tables come from the
 * database file that is opened. Each open takes a password, and closing logs a debug line first.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class SecureDbHelper extends SQLiteOpenHelper {

    public SecureDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    @Override
    public void onCreate(SQLiteDatabase db){}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}

    @Override
    public void onOpen(SQLiteDatabase db){
        super.onOpen(db);

    }

    @Override
    public synchronized void close() {
        timber.log.Timber.d("close ChirpeSQLiteOPenHelper");

        super.close();
    }

    /**
     * Overridden only to add synchronized; the password is passed through unchanged.
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        return super.getWritableDatabase(password);
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        return super.getReadableDatabase(password);
    }
}
