/* Stand-in for SQLCipher (its native code cannot load on the JVM): the error of an open or query. */
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {
    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
