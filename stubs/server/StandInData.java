/*
 * Stand-in server data (local test server, not part of the app): reads the event files in
 * stubs/server/data/events/, the accounts in stubs/server/data/accounts.json and the default ads in
 * stubs/server/data/defaults.json, and builds each event's SQLite database file from the app's
 * schema (src/main/assets/schema/event.sql) and the event's table rows, with sqlite-jdbc.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

final class StandInData {

    /** One event: its rows by table, its settings and the parts the service paths answer from. */
    static final class EventData {
        final JsonObject source;
        final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
        long changedAt;
        private byte[] database;
        private long databaseBuiltFor = -1;

        EventData(JsonObject source, long changedAt) {
            this.source = source;
            this.changedAt = changedAt;
            JsonObject t = source.getAsJsonObject("tables");
            for (Map.Entry<String, JsonElement> e : t.entrySet()) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(toRow(row.getAsJsonObject()));
                }
                tables.put(e.getKey(), rows);
            }
        }

        String setting(String name) {
            for (Map<String, Object> row : rows("AppSettings")) {
                if (name.equals(row.get("MyName"))) {
                    Object v = row.get("MyValue");
                    return v == null ? "" : v.toString();
                }
            }
            return "";
        }

        int eventId() {
            return Integer.parseInt(setting("EventId"));
        }

        int externalEventId() {
            return Integer.parseInt(setting("ExternalEventId"));
        }

        String dbGuid() {
            return setting("DBGUID");
        }

        /** True when the given key (event id, external event id or DBGUID) names this event. */
        boolean isNamedBy(String key) {
            return key.equals(String.valueOf(eventId())) || key.equals(String.valueOf(externalEventId()))
                    || key.equalsIgnoreCase(dbGuid());
        }

        List<Map<String, Object>> rows(String table) {
            for (Map.Entry<String, List<Map<String, Object>>> e : tables.entrySet()) {
                if (e.getKey().equalsIgnoreCase(table)) {
                    return e.getValue();
                }
            }
            return new ArrayList<>();
        }

        Map<String, Object> row(String table, String column, Object value) {
            for (Map<String, Object> row : rows(table)) {
                if (sameValue(row.get(column), value)) {
                    return row;
                }
            }
            return null;
        }
    }

    final File root;
    final Gson gson = new Gson();
    final List<EventData> events = new ArrayList<>();
    final List<Map<String, Object>> accounts = new ArrayList<>();
    final JsonObject defaultAds;
    private final List<String> schema;

    StandInData(File root) throws IOException {
        this.root = root;
        this.schema = readSchema(new File(root, "src/main/assets/schema/event.sql"));
        File data = new File(root, "stubs/server/data");
        File[] eventFiles = new File(data, "events").listFiles((dir, name) -> name.endsWith(".json"));
        if (eventFiles == null || eventFiles.length == 0) {
            throw new IOException("no event files in " + new File(data, "events"));
        }
        Arrays.sort(eventFiles);
        // The data counts as changed when the server starts: a device that synced with an earlier
        // server (an earlier test) is told to download the event again.
        long started = System.currentTimeMillis();
        for (File f : eventFiles) {
            events.add(new EventData(readJson(f), started));
        }
        for (JsonElement a : readJson(new File(data, "accounts.json")).getAsJsonArray("accounts")) {
            accounts.add(toRow(a.getAsJsonObject()));
        }
        defaultAds = readJson(new File(data, "defaults.json")).getAsJsonObject("ads");
    }

    /** Finds the repository root (the folder holding stubs/server/data) from the working directory up. */
    static File findRoot() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            if (new File(dir, "stubs/server/data/events").isDirectory()
                    && new File(dir, "src/main/assets/schema/event.sql").isFile()) {
                return dir;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/data not found above " + System.getProperty("user.dir"));
    }

    EventData event(String key) {
        for (EventData e : events) {
            if (e.isNamedBy(key)) {
                return e;
            }
        }
        return null;
    }

    /** The event's database file, rebuilt whenever its rows changed since the last build. */
    synchronized byte[] database(EventData event) throws IOException, SQLException {
        if (event.database == null || event.databaseBuiltFor != event.changedAt) {
            event.database = buildDatabase(event);
            event.databaseBuiltFor = event.changedAt;
        }
        return event.database;
    }

    private byte[] buildDatabase(EventData event) throws IOException, SQLException {
        File file = File.createTempFile("standin-" + event.eventId() + "-", ".sqlite");
        try {
            try (Connection db = driver().connect("jdbc:sqlite:" + file.getAbsolutePath(), new Properties())) {
                db.setAutoCommit(false);
                try (Statement st = db.createStatement()) {
                    for (String sql : schema) {
                        st.execute(sql);
                    }
                    st.execute("PRAGMA user_version = 1");
                }
                for (String table : tableNames(db)) {
                    insertRows(db, table, columns(db, table), table.equalsIgnoreCase("SessionSpeaker")
                            ? speakerRows(event) : event.rows(table));
                }
                db.commit();
            }
            return Files.readAllBytes(file.toPath());
        } finally {
            file.delete();
        }
    }

    /**
     * The SessionSpeaker rows, each linking a speaker to a session, with the speaker's DetailHTML
     * written from them: the profile, then the titles, dates and times of all sessions the rows
     * give that speaker.
     */
    private static List<Map<String, Object>> speakerRows(EventData event) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : event.rows("SessionSpeaker")) {
            StringBuilder html = new StringBuilder("<p>").append(html(row.get("Profile"))).append("</p><h3>Sessions</h3><ul>");
            for (Map<String, Object> link : event.rows("SessionSpeaker")) {
                Map<String, Object> session = sameValue(link.get("SpeakerID"), row.get("SpeakerID"))
                        ? event.row("Session", "SessionID", link.get("SessionID")) : null;
                if (session != null) {
                    html.append("<li>").append(html(session.get("Title"))).append(" (").append(html(session.get("SessionDate")))
                            .append(", ").append(html(session.get("StartTime"))).append(")</li>");
                }
            }
            Map<String, Object> copy = new LinkedHashMap<>(row);
            copy.put("DetailHTML", html.append("</ul>").toString());
            rows.add(copy);
        }
        return rows;
    }

    private static String html(Object text) {
        return text == null ? "" : text.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The SQLite driver, called directly rather than through DriverManager, and taken from the
     * system class loader when it is there, so that a test sandbox's own class loader does not load
     * its native library a second time.
     */
    private static Driver driver() throws SQLException {
        String name = "org.sqlite.JDBC";
        Class<?> type;
        try {
            type = Class.forName(name, true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            try {
                type = Class.forName(name, true, StandInData.class.getClassLoader());
            } catch (ClassNotFoundException missing) {
                throw new SQLException("sqlite-jdbc is not on the class path", missing);
            }
        }
        try {
            return (Driver) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new SQLException("sqlite-jdbc driver not created", e);
        }
    }

    private static List<String> tableNames(Connection db) throws SQLException {
        List<String> names = new ArrayList<>();
        try (Statement st = db.createStatement();
             ResultSet rs = st.executeQuery("SELECT name FROM sqlite_master WHERE type = 'table'")) {
            while (rs.next()) {
                names.add(rs.getString(1));
            }
        }
        return names;
    }

    private static List<String> columns(Connection db, String table) throws SQLException {
        List<String> names = new ArrayList<>();
        try (Statement st = db.createStatement();
             ResultSet rs = st.executeQuery("PRAGMA table_info(\"" + table + "\")")) {
            while (rs.next()) {
                names.add(rs.getString("name"));
            }
        }
        return names;
    }

    private static void insertRows(Connection db, String table, List<String> columns,
                                   List<Map<String, Object>> rows) throws SQLException {
        if (rows.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("INSERT INTO \"").append(table).append("\" (");
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append('"').append(columns.get(i)).append('"');
        }
        sql.append(") VALUES (");
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i == 0 ? "?" : ", ?");
        }
        sql.append(')');
        try (PreparedStatement insert = db.prepareStatement(sql.toString())) {
            for (Map<String, Object> row : rows) {
                for (String key : row.keySet()) {
                    if (indexOfIgnoreCase(columns, key) < 0) {
                        throw new IllegalArgumentException("table " + table + " has no column " + key);
                    }
                }
                for (int i = 0; i < columns.size(); i++) {
                    insert.setObject(i + 1, valueOf(row, columns.get(i)));
                }
                insert.addBatch();
            }
            insert.executeBatch();
        }
    }

    private static int indexOfIgnoreCase(List<String> names, String name) {
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    private static Object valueOf(Map<String, Object> row, String column) {
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (e.getKey().equalsIgnoreCase(column)) {
                Object v = e.getValue();
                return v instanceof Boolean ? (((Boolean) v) ? 1 : 0) : v;
            }
        }
        return null;
    }

    /** Reads the CREATE statements of the schema file, without its comments. */
    private static List<String> readSchema(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            int comment = line.indexOf("--");
            text.append(comment >= 0 ? line.substring(0, comment) : line).append('\n');
        }
        List<String> statements = new ArrayList<>();
        for (String sql : text.toString().split(";")) {
            if (!sql.trim().isEmpty()) {
                statements.add(sql.trim());
            }
        }
        return statements;
    }

    JsonObject readJson(File file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, JsonObject.class);
        }
    }

    /** A JSON object as a row: whole numbers become Long, other numbers Double, arrays lists. */
    static Map<String, Object> toRow(JsonObject object) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            row.put(e.getKey(), plain(e.getValue()));
        }
        return row;
    }

    static Object plain(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive()) {
            JsonPrimitive p = value.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) p.getAsLong() : (Object) d;
            }
            return p.getAsString();
        }
        if (value.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) value) {
                list.add(plain(item));
            }
            return list;
        }
        return toRow(value.getAsJsonObject());
    }

    static boolean sameValue(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.toString().toLowerCase(Locale.US).equals(b.toString().toLowerCase(Locale.US));
    }
}
