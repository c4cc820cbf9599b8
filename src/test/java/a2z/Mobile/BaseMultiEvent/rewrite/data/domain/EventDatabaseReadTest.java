/*
 * Fetches event 2410's database file from the StandInServer over HTTP, opens it read-only and
 * reads it back with the app's SqlDelight statements and cursor mappers. Each test gets a fresh
 * download in download, and stop closes the database and the server. read turns a statement into
 * mapped rows, and served gives a column's values as the server holds them, so navigation titles
 * and exhibitor names can be compared with what was served.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The event database as the first sync downloads it from the event service: the app's own
 * statements and mappers read its settings, navigation and booths back.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDatabaseReadTest {
    private StandInServer server;
    private SQLiteDatabase db;

    @Before
    public void download() throws Exception {
        server = StandInServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // The parent directory is created first because FileOutputStream fails when the databases
        // folder does not exist yet.
        File file = context.getDatabasePath("2410.sqlite");
        file.getParentFile().mkdirs();
        Request request = new Request.Builder()
                .url(server.url() + "/ExpoService/ExpoService.svc/getSecureDatabaseForMobile/2410").build();
        try (Response response = new OkHttpClient().newCall(request).execute();
             FileOutputStream out = new FileOutputStream(file)) {
            // The body is written unchanged, and try-with-resources closes both the response and
            // the file before the database is opened.
            out.write(response.body().bytes());
        }
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    @After
    public void stop() {
        db.close();
        server.stop();
    }

    /**
     * Runs the statement's SQL with its bind arguments and calls mapper once per row, with the
     * cursor already on that row, so the mapper reads the current row and must not move the
     * cursor. Function here is RxJava's, whose apply can throw, hence throws Exception.
     */
    private <T> List<T> read(SqlDelightStatement statement, Function<Cursor, T> mapper) throws Exception {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(statement.statement, statement.args)) {
            while (cursor.moveToNext()) {
                rows.add(mapper.apply(cursor));
            }
        }
        return rows;
    }

    /**
     * String.valueOf turns a missing or null cell into the text "null". The TreeSet sorts the
     * values and drops duplicates, so the comparisons below ignore row order and repeated values.
     */
    private TreeSet<String> served(String table, String column) {
        TreeSet<String> values = new TreeSet<>();
        for (Map<String, Object> row : server.rows("2410", table)) {
            values.add(String.valueOf(row.get(column)));
        }
        return values;
    }

    @Test
    public void settingsNavigationAndBoothsReadBack() throws Exception {
        Map<String, String> settings = new LinkedHashMap<>();
        for (AppSettings setting : read(AppSettings.FACTORY.selectAll(), AppSettings.CURSOR_MAPPER)) {
            // A setting name seen twice keeps the value of its later row.
            settings.put(setting.getName(), setting.getValue());
        }
        assertEquals("2410", settings.get("EventId"));
        assertFalse(settings.get("DBGUID").isEmpty());

        TreeSet<String> titles = new TreeSet<>();
        for (Navigation navigation : read(Navigation.factory.selectAll(), Navigation.cursorMapper)) {
            titles.add(navigation.getTitle());
        }
        assertEquals(served("Navigation", "Title"), titles);

        TreeSet<String> exhibitors = new TreeSet<>();
        for (Booth booth : read(Booth.factory.all(), Booth.cursorMapper)) {
            exhibitors.add(booth.getExhibitorName());
        }
        assertEquals(served("Booth", "ExhibitorName"), exhibitors);
    }
}
