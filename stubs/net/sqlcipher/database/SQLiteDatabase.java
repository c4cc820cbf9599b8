/*
 * Stand-in for SQLCipher's SQLiteDatabase (its native code cannot load on the JVM): hands on to
 * android.database.sqlite. The password is accepted and not used: the database is not encrypted.
 */
package net.sqlcipher.database;

public class SQLiteDatabase {
    /** Creates cursors for queries; the app passes null, the default. */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        try {
            return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public void close() {
        database.close();
    }
}
