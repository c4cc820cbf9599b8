/*
 * Opens and caches one encrypted SQLite database per event through a single process-wide instance,
 * keyed by event id. openDatabase copies the bundled asset database of the same name into the
 * app's database directory when no file is there yet. It then wraps the file in a BriteDatabase
 * and keeps it in the connections map. rebuildDatabase uses the load helpers to read user data
 * (appointments, beacon logs, favorite, visited and note rows) out of the current file. It writes
 * that data into a second file in one transaction using the insert and mark helpers, then closes
 * the cached connection, replaces the old file and reopens it through openDatabase.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.storage;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.SecureDbHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteOpenHelper;

import com.squareup.sqlbrite2.BriteDatabase;

/**
 * Once getInstance has run there is one instance per process, so its connections cache and
 * disposables are shared by every caller.
 */
public class DatabaseManager {

    private static final String TAG = "a2z.Mobile.BaseMultiEvent.rewrite.data.a.i";
    private static DatabaseManager instance;
    private final Context context;
    private LinkedHashMap<String, SQLiteOpenHelper> helpers = new LinkedHashMap();
    /**
     * Open connections keyed by event id. openDatabase returns the entry on repeat calls, and
     * rebuildDatabase closes and removes it before swapping files.
     */
    private LinkedHashMap<String, BriteDatabase> connections = new LinkedHashMap();
    /**
     * Cleared in rebuildDatabase just before the file swap, which disposes everything added to it
     * up to that point.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public static DatabaseManager getInstance() {
        // Uses the application singleton as the context, so callers need no Context of their own.
        return getInstance(A2zApplication.getInstance());
    }

    public static DatabaseManager getInstance(Context context) {
        // The context passed is only used on the first call; later calls return the existing
        // instance whatever they pass.
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    private DatabaseManager(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to an
        // Activity or other short-lived context.
        this.context = context.getApplicationContext();
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Returns the cached connection for the event or creates one. For event "77" the file is
     * 77.sqlite under the app's database path. Throws IOException only when the asset copy fails.
     */
    public BriteDatabase openDatabase(String eventId) throws IOException {
        if (TextUtils.isEmpty(eventId)) {
            // Fall back to the current event id stored in preferences
            eventId = PreferencesHelper.getInstance(context).getString("chirpe", "current_event_id");
        }
        
        // PreferencesHelper.getString returns an empty string for an unset key, so a missing
        // stored event id reaches this second fallback to a fixed default.
        if (TextUtils.isEmpty(eventId)) {
            eventId = String.valueOf(2410);
        }

        String databaseName = String.format("%s.sqlite", eventId);
        File databaseFile = new File(context.getDatabasePath(databaseName).getAbsolutePath());

        boolean noError = true;

        // If the directory cannot be created, noError becomes false and the asset copy below is
        // skipped.
        if (!databaseFile.getParentFile().exists()) {
            noError = databaseFile.getParentFile().mkdirs();
        }

        // Copies only when the file is absent, so an existing database that already holds user
        // data is never overwritten by the bundled one.
        if (noError && !databaseFile.exists()) {
            try (Source input = Okio.source(context.getAssets().open(databaseName)); okio.BufferedSink sink = Okio.buffer(Okio.sink(databaseFile))) {
                sink.writeAll(input);
            } catch (IOException e) {
                // Removes the partly written file so the next call retries the copy instead of
                // opening a truncated database.
                databaseFile.delete();
                throw e;
            }
        }

        // The file check and copy above run on every call, even when a connection is already
        // cached.
        if (connections.containsKey(eventId)) {
            return connections.get(eventId);
        }

        // Schema version 1. The helper and BriteDatabase are built through the application
        // component with a fixed passphrase, and query results are delivered on the io scheduler.
        SecureDbHelper helper = new SecureDbHelper(context, databaseName, null, 1);
        BriteDatabase sqlBriteDatabase = A2zApplication.getInstance()
                .getComponent()
                .createBriteDatabase(context, helper, "DB_PASSWORD_PLACEHOLDER", io.reactivex.schedulers.Schedulers.io());
        sqlBriteDatabase.setLoggingEnabled(false);

        connections.put(eventId, sqlBriteDatabase);

        return sqlBriteDatabase;
    }

    // Carries user data over into a new database file, then replaces the current file with it
    public void rebuildDatabase(String eventId) {
        // For event "77" the data is written to 77_new.sqlite, which then replaces 77.sqlite.
        String newDatabaseName = String.format("%s_new.sqlite", eventId);
        String databaseName = String.format("%s.sqlite", eventId);

        List<Appointment> appointments;
        List<BeaconMessageLog> messageLogs;
        List<Integer> boothIds;
        List<Integer> sessionIds;
        List<android.support.v4.util.Pair<Integer, String>> boothIdsWithNotes;
        List<android.support.v4.util.Pair<Integer, String>> sessionIdsWithNotes;
        List<Integer> visitedBoothIds;
        List<Integer>  favoriteSessionIds;

        // All reads finish before the new file is touched. Each loader opens or reuses the old
        // connection and, on IOException, returns what it has read so far, so a read failure
        // carries fewer rows over instead of aborting.
        try {
            appointments = loadAppointments(eventId);
            messageLogs = loadBeaconMessageLogs(eventId);
            boothIds = loadBoothIds(eventId);
            sessionIds = loadSessionIds(eventId);
            boothIdsWithNotes = loadIdNotePairs(eventId, "Booth");
            sessionIdsWithNotes = loadIdNotePairs(eventId, "Session");
            visitedBoothIds = loadIds(eventId, "Booth");
            favoriteSessionIds = loadIds(eventId, "Session");

            // Built directly rather than through openDatabase, so this connection is not cached.
            // Try-with-resources closes it before the files are swapped.
            SecureDbHelper helper = new SecureDbHelper(context, newDatabaseName, null, 1);
            try (BriteDatabase sqlBriteDatabase = A2zApplication
                    .getInstance().getComponent()
                    .createBriteDatabase(context, helper, "DB_PASSWORD_PLACEHOLDER", io.reactivex.schedulers.Schedulers.io())) {

                sqlBriteDatabase.setLoggingEnabled(false);
                // All writes share one transaction. If any of them throws before markSuccessful,
                // closing the transaction rolls every write back and the exception goes to the
                // outer catch.
                try (BriteDatabase.Transaction transaction = sqlBriteDatabase.newTransaction()) {
                    insertAppointments(sqlBriteDatabase, appointments);
                    insertBeaconLogs(sqlBriteDatabase, messageLogs);
                    markBoothsFavorited(sqlBriteDatabase, boothIds);
                    markSessionsFavorited(sqlBriteDatabase, sessionIds);
                    updateRowsWithNotes(sqlBriteDatabase, "Booth", boothIdsWithNotes);
                    updateRowsWithNotes(sqlBriteDatabase, "Session", sessionIdsWithNotes);
                    // Booth ids here come from the visited query, and session ids from the
                    // favorites query. For sessions this sets the same favorite flag as
                    // markSessionsFavorited above.
                    markRowsVisitedOrFavorited(sqlBriteDatabase, "Booth", visitedBoothIds);
                    markRowsVisitedOrFavorited(sqlBriteDatabase, "Session", favoriteSessionIds);
                    transaction.markSuccessful();
                }
            }

            File oldDatabase = new File(context.getDatabasePath(databaseName).getAbsolutePath());
            File newDatabase = new File(context.getDatabasePath(newDatabaseName).getAbsolutePath());

            // Disposes subscriptions before the file under the cached connection is deleted.
            disposables.clear();

            // The connection to the old file must be closed before that file is deleted and
            // replaced.
            if (connections.containsKey(eventId)) {
                connections.remove(eventId).close();
            }

            // Delete then rename. If either step fails, the RuntimeException is only logged below,
            // the _new file can stay on disk, and the event's connection has already been closed
            // and removed from the cache.
            if (oldDatabase.delete()) {
                if (!newDatabase.renameTo(oldDatabase)) {
                    throw new RuntimeException("Unable to delete/rename sqlite file");
                }
            } else {
                throw new RuntimeException("Unable to delete/rename sqlite file");
            }
            connections.remove(eventId);
            // Reopens the swapped-in file and caches the new connection. The file exists now, so
            // no asset copy happens.
            openDatabase(eventId);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * When table is "Booth", collects booth ids from the visited query. Any other table name reads
     * session ids from the favorites query. An IOException from opening the database is logged,
     * and the ids read so far are returned.
     */
    private List<Integer> loadIds(String eventId, String table) {
        List<Integer> ids = new ArrayList<>();
        try {
            if (table.equals("Booth")) {
                try (Cursor cursor = openDatabase(eventId).query(Booth.factory.visited().statement, new String[0])){
                    while (cursor.moveToNext()) {
                        Booth booth = Booth.listMapper.map(cursor);
                        ids.add(booth.getBoothId());
                    }
                }
            } else {
                try (Cursor cursor1 = openDatabase(eventId).query(Session.factory.favorites().statement, new String[0])){
                    while (cursor1.moveToNext()) {
                        Session session = Session.listMapper.map(cursor1);
                        ids.add(session.getSessionId());
                    }
                }
            }
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
        return ids;
    }

    /**
     * Uses the same table switch as loadIds, pairing each row's id with its saved note from the
     * withNotes query. A failure to open the database is logged and gives the pairs read so far.
     */
    private List<android.support.v4.util.Pair<Integer, String>> loadIdNotePairs(String eventId, String table) {
        List<android.support.v4.util.Pair<Integer, String>> pairs = new ArrayList<>();
        try {
            if (table.equals("Booth")) {
                try (Cursor cursor = openDatabase(eventId).query(Booth.factory.withNotes().statement, new String[0])){
                    while (cursor.moveToNext()) {
                        Booth booth = Booth.listMapper.map(cursor);
                        pairs.add(new android.support.v4.util.Pair<>(booth.getBoothId(), booth.getSavedNote()));
                    }
                }
            } else {
                try (Cursor cursor1 = openDatabase(eventId).query(Session.factory.withNotes().statement, new String[0])) {
                    while (cursor1.moveToNext()) {
                        Session ses = Session.listMapper.map(cursor1);
                        pairs.add(new android.support.v4.util.Pair<>(ses.getSessionId(), ses.getSavedNote()));
                    }
                }
            }
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
        return pairs;
    }


    /**
     * Runs the same favorites query as the session branch of loadIds, returning session ids in
     * cursor order.
     */
    private List<Integer> loadSessionIds(String eventId) {
        List<Integer> sessionIds = new ArrayList<>();
        try {
            try (Cursor cursor = openDatabase(eventId).query(Session.factory.favorites().statement, new String[0])) {
                while (cursor.moveToNext()) {
                    sessionIds.add(Session.listMapper.map(cursor).getSessionId());
                }
            }
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
        return sessionIds;
    }

    /**
     * Booth ids from the favorites query, as opposed to the visited query that loadIds uses for
     * booths.
     */
    private List<Integer> loadBoothIds(String eventId) {
        List<Integer> boothIds = new ArrayList<>();
        try {
            try (Cursor cursor = openDatabase(eventId).query(Booth.factory.favorites().statement, new String[0])) {
                while (cursor.moveToNext()) {
                    Booth booth = Booth.listMapper.map(cursor);
                    boothIds.add(booth.getBoothId());
                }
            }
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
        return boothIds;
    }

    /**
     * Reads every appointment row into an Appointment object so it can be reinserted into the new
     * file.
     */
    private List<Appointment> loadAppointments(String eventId) {
        List<Appointment> appointments = new ArrayList<>();
        try {
            try (Cursor cursor = openDatabase(eventId).query(Appointment.FACTORY.selectAll().statement, new String[0])) {
                while (cursor.moveToNext()) {
                    appointments.add(Appointment.ADAPTER.map(cursor));
                }
            }
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
        return appointments;
    }

    /**
     * Reads every beacon message log row, as with loadAppointments.
     */
    private List<BeaconMessageLog> loadBeaconMessageLogs(String eventId) {
        List<BeaconMessageLog> logs = new ArrayList<>();
        try {
            try (Cursor cursor = openDatabase(eventId).query(BeaconMessageLog.factory.selectAll().statement, new String[0])) {
                while (cursor.moveToNext()) {
                    logs.add(BeaconMessageLog.listMapper.map(cursor));
                }
            }
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
        return logs;
    }

    /**
     * Issues one UPDATE per id on "Booth" (visited flag) or any other table name on "Session"
     * (favorite flag) and returns the total rows changed. For ids [3, 9, 3], where only 3 exists,
     * the result is 2, because a repeated id is updated and counted again.
     */
    private int markRowsVisitedOrFavorited(BriteDatabase db, String table, List<Integer> ids) {
        int updated = 0;
        if (table.equals("Booth")) {
            for (int i = 0; i < ids.size(); i++) {
                updated += db.update("Booth",
                        Booth.factory.blankValues().setIsVisitedOnDevice(true).getValues(),
                        "BoothID = ?",
                        new String[]{String.valueOf(ids.get(i))});
            }
        } else {
            for (int i = 0; i < ids.size(); i++) {
                updated += db.update("Session",
                        Session.factory.blankValues().setIsFavoriteOnDevice(true).getValues(),
                        "SessionID = ?",
                        new String[]{String.valueOf(ids.get(i))});
            }
        }
        return updated;
    }

    /**
     * Writes each note back to the row with the paired id and returns the sum of rows changed.
     * Pairs whose id has no row add 0.
     */
    private int updateRowsWithNotes(BriteDatabase db, String table, List<android.support.v4.util.Pair<Integer, String>> idsWithNotes) {
        int updated = 0;
        if (table.equals("Booth")) {
            for (int i = 0; i < idsWithNotes.size(); i++) {
                updated += db.update("Booth",
                        Booth.factory.blankValues().setSavedNote(idsWithNotes.get(i).second).getValues(),
                        "BoothID = ?",
                        new String[]{String.valueOf(idsWithNotes.get(i).first)});
            }
        } else {
            for (int i = 0; i < idsWithNotes.size(); i++) {
                updated += db.update("Session",
                        Session.factory.blankValues().setSavedNote(idsWithNotes.get(i).second).getValues(),
                        "SessionID = ?",
                        new String[]{String.valueOf(idsWithNotes.get(i).first)});
            }
        }
        return updated;
    }

    /**
     * Sets the favorite flag per session id. The return value counts matched rows, not distinct
     * ids.
     */
    private int markSessionsFavorited(BriteDatabase db, List<Integer> sessionIds) {
        int updatedSessionsFavorited = 0;
        for (int i = 0; i < sessionIds.size(); i++) {
            updatedSessionsFavorited += db.update("Session",
                    Session.factory.blankValues()
                            .setIsFavoriteOnDevice(true)
                            .getValues(),
                    "SessionID = ?",
                    new String[]{String.valueOf(sessionIds.get(i))});
        }
        return updatedSessionsFavorited;
    }

    /**
     * Same as markSessionsFavorited for the Booth table, keyed on BoothID.
     */
    private int markBoothsFavorited(BriteDatabase db, List<Integer> boothIds) {
        int updatedBoothsFavorited = 0;
        for (int i = 0; i < boothIds.size(); i++) {
            updatedBoothsFavorited += db.update("Booth",
                    Booth.factory.blankValues()
                            .setIsFavoriteOnDevice(true)
                            .getValues(),
                    "BoothID = ?",
                    new String[]{String.valueOf(boothIds.get(i))});
        }
        return updatedBoothsFavorited;
    }

    /**
     * insert returns -1 when a row cannot be written, so the count covers only rows actually
     * inserted, and a failed row does not stop the loop.
     */
    private int insertBeaconLogs(BriteDatabase db, List<BeaconMessageLog> beaconMessageLogs) {
        int insertedBeaconLogs = 0;
        for (int i = 0; i < beaconMessageLogs.size(); i++) {
            BeaconMessageLog beaconMessage = beaconMessageLogs.get(i);
            long rowId = db.insert("BeaconMessageLog",
                    BeaconMessageLog.factory.valuesOf(beaconMessage).getValues());
            if (rowId != -1) {
                insertedBeaconLogs++;
            }
        }
        return insertedBeaconLogs;
    }

    /**
     * Counts rows inserted the same way as insertBeaconLogs. The ContentValues are built from each
     * Appointment by the factory.
     */
    private int insertAppointments(BriteDatabase db, List<Appointment> appointmentList) {
        int insertedAppointments = 0;
        for (int i = 0; i < appointmentList.size(); i++) {
            Appointment appointment = appointmentList.get(i);
            long rowId = db.insert("Appointment",
                    Appointment.FACTORY.buildValues(appointment).getValues());
            if (rowId != -1) {
                insertedAppointments++;
            }
        }
        return insertedAppointments;
    }

    /**
     * Looks in a databases folder under the app's files directory. Returns null if that folder or
     * the named file is missing, otherwise a File for it.
     */
    public File findDatabaseFile(String databaseName) {
        File databaseFolder = new File(context.getFilesDir().getAbsolutePath() + File.separator + "databases");
        if (!databaseFolder.exists()) {
            return null;
        }

        File databaseFile = new File(databaseFolder, databaseName);
        if (!databaseFile.exists()) {
            return null;
        }

        return new File(databaseFolder, databaseName);
    }
}
