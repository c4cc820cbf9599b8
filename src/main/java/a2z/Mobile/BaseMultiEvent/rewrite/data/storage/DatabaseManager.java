package a2z.Mobile.BaseMultiEvent.rewrite.data.storage;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.DatabaseOpenHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import b.l;
import b.s;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteOpenHelper;

import com.squareup.b.b_2;

public class DatabaseManager {

    private static final String TAG = "a2z.Mobile.BaseMultiEvent.rewrite.data.a.i";
    private static DatabaseManager instance;
    private final Context context;
    private LinkedHashMap<String, SQLiteOpenHelper> helpers = new LinkedHashMap();
    private LinkedHashMap<String, b_2> connections = new LinkedHashMap();
    private io.reactivex.b.a_2 disposables;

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
        disposables = new io.reactivex.b.a_2();
    }

    public b_2 openDatabase(String eventId) throws IOException {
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
            try (s input = l.a(context.getAssets().open(databaseName)); b.d s = l.a(l.b(databaseFile))) {
                s.a(input);
            }
        }

        boolean exists = connections.containsKey(eventId);
        if (exists && connections.containsKey(eventId)) {
            return connections.get(eventId);
        }

        DatabaseOpenHelper helper = new DatabaseOpenHelper(context, databaseName, null, 1);
        b_2 sqlBriteDatabase = A2zApplication.getInstance()
                .getComponent()
                .createBriteDatabase(context, helper, "DB_PASSWORD_PLACEHOLDER", io.reactivex.h.a_2.b());
        sqlBriteDatabase.a(false);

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
        List<android.support.v4.e.j<Integer, String>> boothIdsWithNames;
        List<android.support.v4.e.j<Integer, String>> sessionIdsWithTitles;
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

            DatabaseOpenHelper helper = new DatabaseOpenHelper(context, newDatabaseName, null, 1);
            try (b_2 sqlBriteDatabase = A2zApplication
                    .getInstance().getComponent()
                    .createBriteDatabase(context, helper, "DB_PASSWORD_PLACEHOLDER", io.reactivex.h.a_2.b())) {

                sqlBriteDatabase.a(false);
                try (b_2.c_2 transaction = sqlBriteDatabase.c()) {
                    insertAppointments(sqlBriteDatabase, appointments);
                    insertBeaconLogs(sqlBriteDatabase, messageLogs);
                    markBoothsDeleted(sqlBriteDatabase, boothIds);
                    markSessionsDeleted(sqlBriteDatabase, sessionIds);
                    updateRowsWithNames(sqlBriteDatabase, "Booth", boothIdsWithNames);
                    updateRowsWithNames(sqlBriteDatabase, "Session", sessionIdsWithTitles);
                    markRowsDeleted(sqlBriteDatabase, "Booth", booths);
                    markRowsDeleted(sqlBriteDatabase, "Session", sessions);
                    transaction.a();
                }
            }

            File oldDatabase = new File(context.getDatabasePath(databaseName).getAbsolutePath());
            File newDatabase = new File(context.getDatabasePath(newDatabaseName).getAbsolutePath());

            disposables.b();

            if (connections.containsKey(eventId)) {
                connections.get(eventId).close();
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
            c.a.a_2.d(e);
        }
    }

    private List<Integer> loadIds(String eventId, String table) {
        List<Integer> ids = new ArrayList<>();
        try {
            if (table.equals("Booth")) {
                try (Cursor cursor = openDatabase(eventId).a(Booth.FACTORY.selectIds().sql, new String[0])){
                    while (cursor.moveToNext()) {
                        Booth booth = Booth.LIST_MAPPER.fromCursor(cursor);
                        ids.add(booth.getHallIdRaw());
                    }
                }
            } else {
                try (Cursor cursor1 = openDatabase(eventId).a(Session.FACTORY.selectIds().sql, new String[0])){
                    while (cursor1.moveToNext()) {
                        Session session = Session.LIST_MAPPER.fromCursor(cursor1);
                        ids.add(session.getSessionId());
                    }
                }
            }
        } catch (IOException e) {
            c.a.a_2.d(e);
        }
        return ids;
    }

    private List<android.support.v4.e.j<Integer, String>> loadIdNamePairs(String eventId, String table) {
        List<android.support.v4.e.j<Integer, String>> pairs = new ArrayList<>();
        try {
            if (table.equals("Booth")) {
                try (Cursor cursor = openDatabase(eventId).a(Booth.FACTORY.selectIdsWithNames().sql, new String[0])){
                    while (cursor.moveToNext()) {
                        Booth booth = Booth.LIST_MAPPER.fromCursor(cursor);
                        pairs.add(new android.support.v4.e.j<>(booth.getHallIdRaw(), booth.getSavedNote()));
                    }
                }
            } else {
                try (Cursor cursor1 = openDatabase(eventId).a(Session.FACTORY.selectIdsWithTitles().sql, new String[0])) {
                    while (cursor1.moveToNext()) {
                        Session ses = Session.LIST_MAPPER.fromCursor(cursor1);
                        pairs.add(new android.support.v4.e.j<>(ses.getSessionId(), ses.getSavedNote()));
                    }
                }
            }
        } catch (IOException e) {
            c.a.a_2.d(e);
        }
        return pairs;
    }


    private List<Integer> loadSessionIds(String eventId) {
        List<Integer> sessionIds = new ArrayList<>();
        try {
            try (Cursor cursor = openDatabase(eventId).a(Session.FACTORY.selectIdsAll().sql, new String[0])) {
                while (cursor.moveToNext()) {
                    sessionIds.add(Session.LIST_MAPPER.fromCursor(cursor).getSessionId());
                }
            }
        } catch (IOException e) {
            c.a.a_2.d(e);
        }
        return sessionIds;
    }

    private List<Integer> loadBoothIds(String eventId) {
        List<Integer> boothIds = new ArrayList<>();
        try {
            try (Cursor cursor = openDatabase(eventId).a(Booth.FACTORY.selectDistinctIds().sql, new String[0])) {
                while (cursor.moveToNext()) {
                    Booth booth = Booth.LIST_MAPPER.fromCursor(cursor);
                    boothIds.add(booth.getHallIdRaw());
                }
            }
        } catch (IOException e) {
            c.a.a_2.d(e);
        }
        return boothIds;
    }

    private List<Appointment> loadAppointments(String eventId) {
        List<Appointment> appointments = new ArrayList<>();
        try {
            try (Cursor cursor = openDatabase(eventId).a(Appointment.FACTORY.selectAll().sql, new String[0])) {
                while (cursor.moveToNext()) {
                    appointments.add(Appointment.ADAPTER.fromCursor(cursor));
                }
            }
        } catch (IOException e) {
            c.a.a_2.d(e);
        }
        return appointments;
    }

    private List<BeaconMessageLog> loadBeaconMessageLogs(String eventId) {
        List<BeaconMessageLog> logs = new ArrayList<>();
        try {
            try (Cursor cursor = openDatabase(eventId).a(BeaconMessageLog.FACTORY.selectAll().sql, new String[0])) {
                while (cursor.moveToNext()) {
                    logs.add(BeaconMessageLog.LIST_MAPPER.fromCursor(cursor));
                }
            }
        } catch (IOException e) {
            c.a.a_2.d(e);
        }
        return logs;
    }

    private int markRowsDeleted(b_2 db, String table, List<Integer> ids) {
        int updated = 0;
        if (table.equals("Booth")) {
            for (int i = 0; i < ids.size(); i++) {
                updated += db.a("Booth",
                        Booth.FACTORY.update().deleted(true).build(),
                        "BoothID = ?",
                        new String[]{String.valueOf(ids.get(i))});
            }
        } else {
            for (int i = 0; i < ids.size(); i++) {
                updated += db.a("Session",
                        Session.FACTORY.update().deleted(true).build(),
                        "SessionID = ?",
                        new String[]{String.valueOf(ids.get(i))});
            }
        }
        return updated;
    }

    private int updateRowsWithNames(b_2 db, String table, List<android.support.v4.e.j<Integer, String>> idsWithNames) {
        int updated = 0;
        if (table.equals("Booth")) {
            for (int i = 0; i < idsWithNames.size(); i++) {
                updated += db.a("Booth",
                        Session.FACTORY.update().exhibitorName(idsWithNames.get(i).b).build(),
                        "BoothID = ?",
                        new String[]{String.valueOf(idsWithNames.get(i).a)});
            }
        } else {
            for (int i = 0; i < idsWithNames.size(); i++) {
                updated += db.a("Session",
                        Session.FACTORY.update().exhibitorName(idsWithNames.get(i).b).build(),
                        "SessionID = ?",
                        new String[]{String.valueOf(idsWithNames.get(i).a)});
            }
        }
        return updated;
    }

    private int markSessionsDeleted(b_2 db, List<Integer> ssn_ids) {
        int updatedSessionsDeleted = 0;
        for (int i = 0; i < ssn_ids.size(); i++) {
            updatedSessionsDeleted += db.a("Session",
                    Session.FACTORY.update()
                            .sessionDeleted(true)
                            .build(),
                    "SessionID = ?",
                    new String[]{String.valueOf(ssn_ids.get(i))});
        }
        return updatedSessionsDeleted;
    }

    private int markBoothsDeleted(b_2 db, List<Integer> hall_ids) {
        int updatedBoothsDeleted = 0;
        for (int i = 0; i < hall_ids.size(); i++) {
            updatedBoothsDeleted += db.a("Booth",
                    Booth.FACTORY.update()
                            .markDeleted(true)
                            .build(),
                    "BoothID = ?",
                    new String[]{String.valueOf(hall_ids.get(i))});
        }
        return updatedBoothsDeleted;
    }

    private int insertBeaconLogs(b_2 db, List<BeaconMessageLog> beaconMessageLogs) {
        int insertedBeaconLogs = 0;
        for (int i = 0; i < beaconMessageLogs.size(); i++) {
            BeaconMessageLog beaconMessage = beaconMessageLogs.get(i);
            long result2 = db.a("BeaconMessageLog",
                    BeaconMessageLog.FACTORY.insert(beaconMessage).build());
            if (result2 != -1) {
                insertedBeaconLogs++;
            }
        }
        return insertedBeaconLogs;
    }

    private int insertAppointments(b_2 db, List<Appointment> appointmentList) {
        int insertedAppointments = 0;
        for (int i = 0; i < appointmentList.size(); i++) {
            Appointment appointment = appointmentList.get(i);
            long result1 = db.a("Appointment",
                    Appointment.FACTORY.insert(appointment).build());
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
