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

public class DatabaseManager {

    private static final String TAG = "a2z.Mobile.BaseMultiEvent.rewrite.data.a.i";
    private static DatabaseManager instance;
    private final Context context;
    private LinkedHashMap<String, SQLiteOpenHelper> helpers = new LinkedHashMap();
    private LinkedHashMap<String, BriteDatabase> connections = new LinkedHashMap();
    private io.reactivex.disposables.CompositeDisposable disposables;

    public static DatabaseManager getInstance() {
        return getInstance(A2zApplication.getInstance());
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    private DatabaseManager(Context context) {
        this.context = context.getApplicationContext();
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public BriteDatabase openDatabase(String eventId) throws IOException {
        if (TextUtils.isEmpty(eventId)) {
            // Fall back to the current event id stored in preferences
            eventId = PreferencesHelper.getInstance(context).getString2("chirpe", "current_event_id");
        }
        
        if (TextUtils.isEmpty(eventId)) {
            eventId = String.valueOf(2410);
        }

        String databaseName = String.format("%s.sqlite", eventId);
        File databaseFile = new File(context.getDatabasePath(databaseName).getAbsolutePath());

        boolean noError = true;

        if (!databaseFile.getParentFile().exists()) {
            noError = databaseFile.getParentFile().mkdirs();
        }

        if (noError && !databaseFile.exists()) {
            try (Source input = Okio.source(context.getAssets().open(databaseName)); okio.BufferedSink s = Okio.buffer(Okio.sink(databaseFile))) {
                s.writeAll(input);
            } catch (IOException e) {
                databaseFile.delete();
                throw e;
            }
        }

        boolean exists = connections.containsKey(eventId);
        if (exists && connections.containsKey(eventId)) {
            return connections.get(eventId);
        }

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
        String newDatabaseName = String.format("%s_new.sqlite", eventId);
        String databaseName = String.format("%s.sqlite", eventId);

        List<Appointment> appointments;
        List<BeaconMessageLog> messageLogs;
        List<Integer> boothIds;
        List<Integer> sessionIds;
        List<android.support.v4.util.Pair<Integer, String>> boothIdsWithNames;
        List<android.support.v4.util.Pair<Integer, String>> sessionIdsWithTitles;
        List<Integer> booths;
        List<Integer>  sessions;

        try {
            appointments = loadAppointments(eventId);
            messageLogs = loadBeaconMessageLogs(eventId);
            boothIds = loadBoothIds(eventId);
            sessionIds = loadSessionIds(eventId);
            boothIdsWithNames = loadIdNamePairs(eventId, "Booth");
            sessionIdsWithTitles = loadIdNamePairs(eventId, "Session");
            booths = loadIds(eventId, "Booth");
            sessions = loadIds(eventId, "Session");

            SecureDbHelper helper = new SecureDbHelper(context, newDatabaseName, null, 1);
            try (BriteDatabase sqlBriteDatabase = A2zApplication
                    .getInstance().getComponent()
                    .createBriteDatabase(context, helper, "DB_PASSWORD_PLACEHOLDER", io.reactivex.schedulers.Schedulers.io())) {

                sqlBriteDatabase.setLoggingEnabled(false);
                try (BriteDatabase.Transaction transaction = sqlBriteDatabase.newTransaction()) {
                    insertAppointments(sqlBriteDatabase, appointments);
                    insertBeaconLogs(sqlBriteDatabase, messageLogs);
                    markBoothsDeleted(sqlBriteDatabase, boothIds);
                    markSessionsDeleted(sqlBriteDatabase, sessionIds);
                    updateRowsWithNames(sqlBriteDatabase, "Booth", boothIdsWithNames);
                    updateRowsWithNames(sqlBriteDatabase, "Session", sessionIdsWithTitles);
                    markRowsDeleted(sqlBriteDatabase, "Booth", booths);
                    markRowsDeleted(sqlBriteDatabase, "Session", sessions);
                    transaction.markSuccessful();
                }
            }

            File oldDatabase = new File(context.getDatabasePath(databaseName).getAbsolutePath());
            File newDatabase = new File(context.getDatabasePath(newDatabaseName).getAbsolutePath());

            disposables.clear();

            if (connections.containsKey(eventId)) {
                connections.remove(eventId).close();
            }

            if (oldDatabase.delete()) {
                if (!newDatabase.renameTo(oldDatabase)) {
                    throw new RuntimeException("Unable to delete/rename sqlite file");
                }
            } else {
                throw new RuntimeException("Unable to delete/rename sqlite file");
            }
            connections.remove(eventId);
            openDatabase(eventId);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    private List<Integer> loadIds(String eventId, String table) {
        List<Integer> ids = new ArrayList<>();
        try {
            if (table.equals("Booth")) {
                try (Cursor cursor = openDatabase(eventId).query(Booth.factory.visited().statement, new String[0])){
                    while (cursor.moveToNext()) {
                        Booth booth = Booth.listMapper.map(cursor);
                        ids.add(booth.getHallIdRaw());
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

    private List<android.support.v4.util.Pair<Integer, String>> loadIdNamePairs(String eventId, String table) {
        List<android.support.v4.util.Pair<Integer, String>> pairs = new ArrayList<>();
        try {
            if (table.equals("Booth")) {
                try (Cursor cursor = openDatabase(eventId).query(Booth.factory.withNotes().statement, new String[0])){
                    while (cursor.moveToNext()) {
                        Booth booth = Booth.listMapper.map(cursor);
                        pairs.add(new android.support.v4.util.Pair<>(booth.getHallIdRaw(), booth.getSavedNote()));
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

    private List<Integer> loadBoothIds(String eventId) {
        List<Integer> boothIds = new ArrayList<>();
        try {
            try (Cursor cursor = openDatabase(eventId).query(Booth.factory.favorites().statement, new String[0])) {
                while (cursor.moveToNext()) {
                    Booth booth = Booth.listMapper.map(cursor);
                    boothIds.add(booth.getHallIdRaw());
                }
            }
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
        return boothIds;
    }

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

    private int markRowsDeleted(BriteDatabase db, String table, List<Integer> ids) {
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

    private int updateRowsWithNames(BriteDatabase db, String table, List<android.support.v4.util.Pair<Integer, String>> idsWithNames) {
        int updated = 0;
        if (table.equals("Booth")) {
            for (int i = 0; i < idsWithNames.size(); i++) {
                updated += db.update("Booth",
                        Booth.factory.blankValues().setSavedNote(idsWithNames.get(i).second).getValues(),
                        "BoothID = ?",
                        new String[]{String.valueOf(idsWithNames.get(i).first)});
            }
        } else {
            for (int i = 0; i < idsWithNames.size(); i++) {
                updated += db.update("Session",
                        Session.factory.blankValues().setSavedNote(idsWithNames.get(i).second).getValues(),
                        "SessionID = ?",
                        new String[]{String.valueOf(idsWithNames.get(i).first)});
            }
        }
        return updated;
    }

    private int markSessionsDeleted(BriteDatabase db, List<Integer> ssn_ids) {
        int updatedSessionsDeleted = 0;
        for (int i = 0; i < ssn_ids.size(); i++) {
            updatedSessionsDeleted += db.update("Session",
                    Session.factory.blankValues()
                            .setIsFavoriteOnDevice(true)
                            .getValues(),
                    "SessionID = ?",
                    new String[]{String.valueOf(ssn_ids.get(i))});
        }
        return updatedSessionsDeleted;
    }

    private int markBoothsDeleted(BriteDatabase db, List<Integer> hall_ids) {
        int updatedBoothsDeleted = 0;
        for (int i = 0; i < hall_ids.size(); i++) {
            updatedBoothsDeleted += db.update("Booth",
                    Booth.factory.blankValues()
                            .setIsFavoriteOnDevice(true)
                            .getValues(),
                    "BoothID = ?",
                    new String[]{String.valueOf(hall_ids.get(i))});
        }
        return updatedBoothsDeleted;
    }

    private int insertBeaconLogs(BriteDatabase db, List<BeaconMessageLog> beaconMessageLogs) {
        int insertedBeaconLogs = 0;
        for (int i = 0; i < beaconMessageLogs.size(); i++) {
            BeaconMessageLog beaconMessage = beaconMessageLogs.get(i);
            long result2 = db.insert("BeaconMessageLog",
                    BeaconMessageLog.factory.valuesOf(beaconMessage).getValues());
            if (result2 != -1) {
                insertedBeaconLogs++;
            }
        }
        return insertedBeaconLogs;
    }

    private int insertAppointments(BriteDatabase db, List<Appointment> appointmentList) {
        int insertedAppointments = 0;
        for (int i = 0; i < appointmentList.size(); i++) {
            Appointment appointment = appointmentList.get(i);
            long result1 = db.insert("Appointment",
                    Appointment.FACTORY.buildValues(appointment).getValues());
            if (result1 != -1) {
                insertedAppointments++;
            }
        }
        return insertedAppointments;
    }

    public File findDatabaseFile(String eventId) {
        File databaseFolder = new File(context.getFilesDir().getAbsolutePath() + File.separator + "databases");
        if (!databaseFolder.exists()) {
            return null;
        }

        File databaseFile = new File(databaseFolder, eventId);
        if (!databaseFile.exists()) {
            return null;
        }

        return new File(databaseFolder, eventId);
    }
}
