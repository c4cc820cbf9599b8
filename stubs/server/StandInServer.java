/*
 * Stand-in server (local test server, not part of the app): answers, on 127.0.0.1, the paths the
 * app calls on its event service, its database download, its analytics service, its ads.xml,
 * the show guide PDF of the event site, the photo kiosk and the images the app loads (placeholders),
 * routed by path alone. Answers are computed from the data files in stubs/server/data/ and from
 * the request; what the app posts (accounts, itinerary, expo plan, appointments, analytics) is kept
 * in memory so later calls see it, and tests read it back through the public methods below.
 * Start: StandInServer.start(port) from a test, or run main (default port 8089).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StandInServer {

    private static final String API_DATE_FORMAT = "yyyy/MM/dd h:mm:ss a";

    private final HttpServer http;
    private final ExecutorService workers;
    private final StandInData data;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // What the app sent and what it changed; read back by tests through the public methods.
    private final List<String> requests = new ArrayList<>();
    /** Photo booth uploads per license id, as thumbnail URLs, oldest first. */
    private final Map<String, List<String>> photoUploads = new java.util.HashMap<>();
    private final List<Map<String, String>> tracked = new ArrayList<>();
    private final Map<String, String> analyticsUsers = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> analyticsSessions = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> itineraries = new HashMap<>();
    private final Map<String, Set<Integer>> expoPlans = new HashMap<>();
    private final Map<String, Map<Integer, Map<String, Object>>> appointments = new HashMap<>();
    private int nextAppointmentId = 7001;

    private StandInServer(int port, File root) throws IOException {
        data = new StandInData(root);
        for (Map<String, Object> account : data.accounts) {
            int contactId = intOf(account.get("ContactID"));
            itineraries.put(contactId, intSet(account.get("Itinerary")));
            Object plans = account.get("ExpoPlan");
            if (plans instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) plans).entrySet()) {
                    StandInData.EventData event = data.event(e.getKey().toString());
                    if (event != null) {
                        expoPlans.put(event.eventId() + ":" + contactId, intSet(e.getValue()));
                    }
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(workers);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the given port of 127.0.0.1 (0 = any free port), data found from the working directory. */
    public static StandInServer start(int port) {
        return start(port, StandInData.findRoot());
    }

    /** Same, with the repository root given (the folder that holds stubs/server/data and src/main/assets). */
    public static StandInServer start(int port, File root) {
        try {
            return new StandInServer(port, root);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.url());
    }

    // ── What tests read back ────────────────────────────────────────────────────────────────────

    /** Every request received, as "METHOD path?query", oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Every analytics event posted to track, as its parameters, oldest first. */
    public synchronized List<Map<String, String>> trackedEvents() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> event : tracked) {
            copy.add(new LinkedHashMap<>(event));
        }
        return copy;
    }

    /** The session ids in the contact's itinerary (all events). */
    public synchronized Set<Integer> itinerary(int contactId) {
        return new LinkedHashSet<>(itineraryOf(contactId));
    }

    /** The booth ids in the contact's expo plan for the event (event id or external id). */
    public synchronized Set<Integer> expoPlan(int eventId, int contactId) {
        StandInData.EventData event = data.event(String.valueOf(eventId));
        return event == null ? new LinkedHashSet<Integer>() : new LinkedHashSet<>(expoPlanOf(event, contactId));
    }

    /** The contact's appointments for the event (event id or external id), as the API returns them. */
    public synchronized List<Map<String, Object>> appointments(int eventId, int contactId) {
        StandInData.EventData event = data.event(String.valueOf(eventId));
        return event == null ? new ArrayList<Map<String, Object>>() : new ArrayList<>(appointmentsOf(event, contactId).values());
    }

    /** The account with this email address (registered ones included), or null. */
    public synchronized Map<String, Object> account(String email) {
        Map<String, Object> account = accountBy("EmailAddress", email);
        return account == null ? null : new LinkedHashMap<>(account);
    }

    /** A copy of the rows of one table of the event (event id, external id or DBGUID). */
    public synchronized List<Map<String, Object>> rows(String eventKey, String table) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> row : requireEvent(eventKey).rows(table)) {
            copy.add(new LinkedHashMap<>(row));
        }
        return copy;
    }

    /**
     * Replaces the rows of one table of the event: the event's database is then rebuilt and
     * databaseUpdateAvailable reports an update to a device that synced before this call.
     */
    public synchronized void replaceRows(String eventKey, String table, List<Map<String, Object>> rows) {
        StandInData.EventData event = requireEvent(eventKey);
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            copy.add(new LinkedHashMap<>(row));
        }
        String name = table;
        for (String existing : event.tables.keySet()) {
            if (existing.equalsIgnoreCase(table)) {
                name = existing;
            }
        }
        event.tables.put(name, copy);
        event.changedAt = Math.max(System.currentTimeMillis(), event.changedAt + 1);
    }

    private StandInData.EventData requireEvent(String eventKey) {
        StandInData.EventData event = data.event(eventKey);
        if (event == null) {
            throw new IllegalArgumentException("no event " + eventKey);
        }
        return event;
    }

    // ── HTTP ────────────────────────────────────────────────────────────────────────────────────

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply text(int code, String text) {
            return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String method = exchange.getRequestMethod();
            String path = uri.getRawPath();
            String query = uri.getRawQuery();
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                requests.add(method + " " + path + (query == null ? "" : "?" + query));
            }
            Reply reply;
            try {
                reply = route(method, path, query, body);
            } catch (RuntimeException e) {
                reply = Reply.text(500, String.valueOf(e));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Reply route(String method, String path, String query, byte[] body) {
        String lower = path.toLowerCase(Locale.US);
        int svc = lower.indexOf(".svc/");
        if (svc >= 0) {
            return expoService(method, segments(path.substring(svc + 5)), body);
        }
        String analytics = "/eventanalytics/";
        if (lower.startsWith(analytics)) {
            return analytics(method, segments(path.substring(analytics.length())), query, body);
        }
        if (lower.startsWith("/photokiosk/") && lower.contains("/thumbnails/")) {
            return kioskPhoto(path);
        }
        if (lower.startsWith("/photokiosk/") && lower.endsWith("/settings.xml")) {
            return kioskSettings(path.substring("/PhotoKiosk/".length(), path.length() - "/settings.xml".length()));
        }
        if (lower.equals("/photokiosk/service.ashx") || lower.startsWith("/photoservice/photos/")) {
            return photoBooth(method, lower.substring(lower.lastIndexOf('/') + 1), params(query));
        }
        List<String> seg = segments(path.substring(1));
        if (seg.size() == 3 && seg.get(0).equalsIgnoreCase("EventApp") && seg.get(2).equalsIgnoreCase("ads.xml")) {
            return adsXml(seg.get(1));
        }
        if (seg.size() > 2 && seg.get(0).equalsIgnoreCase("EventApp") && seg.get(seg.size() - 1).equalsIgnoreCase("nz_ALMyShowGuide.aspx")) {
            return showGuide(seg.get(1), params(query));
        }
        if ("GET".equals(method) && lower.matches(".*\\.(png|jpe?g|gif)")) {
            return image(path);
        }
        return Reply.text(404, "no such path: " + path);
    }

    // ── Event service (expoService.svc) ─────────────────────────────────────────────────────────

    private Reply expoService(String method, List<String> seg, byte[] body) {
        String name = seg.isEmpty() ? "" : seg.get(0).toLowerCase(Locale.US);
        List<String> args = seg.subList(Math.min(1, seg.size()), seg.size());
        boolean post = "POST".equals(method);
        switch (name) {
            case "databaseupdateavailable":
                return need(!post, args, 2) ? databaseUpdateAvailable(args.get(0), args.get(1)) : badRequest(name);
            case "getsecuredatabaseformobile":
                return need(!post, args, 1) ? secureDatabase(args.get(0)) : badRequest(name);
            case "getsession":
                return need(!post, args, 3) ? getSession(args.get(0)) : badRequest(name);
            case "getchirpeevent":
                return need(!post, args, 1) ? chirpeEvents(args.get(0)) : badRequest(name);
            case "getallchirpeevents":
                return !post ? chirpeEvents(null) : badRequest(name);
            case "addcontact":
                return need(post, args, 1) ? addContact(json(body)) : badRequest(name);
            case "performlogin":
                return need(post, args, 1) ? performLogin(args.get(0), json(body)) : badRequest(name);
            case "dologinwithbadgeid":
                return need(!post, args, 4) ? badgeLogin(args.get(0), args.get(1), args.get(3)) : badRequest(name);
            case "getcontactdetails":
                return need(!post, args, 2) ? contactDetails(args.get(1)) : badRequest(name);
            case "getleaderboardurl":
                return need(!post, args, 3) ? contactUrl("leaderboardUrl", args.get(1), args.get(2)) : badRequest(name);
            case "getp2purl":
                return need(!post, args, 3) ? contactUrl("peerConnectUrl", args.get(1), args.get(2)) : badRequest(name);
            case "getmyitinerarysessionids":
                return need(!post, args, 3) ? itinerarySessionIds(args.get(1), args.get(2)) : badRequest(name);
            case "getmyitinerary":
                return need(!post, args, 7) ? itinerarySessions(args.get(1), args.get(6)) : badRequest(name);
            case "addtoitinerary":
                return need(!post, args, 3) ? changeItinerary(args.get(1), args.get(2), true) : badRequest(name);
            case "removefromitinerary":
                return need(!post, args, 3) ? changeItinerary(args.get(1), args.get(2), false) : badRequest(name);
            case "getmyregisteredsessions":
                return need(!post, args, 7) ? registeredSessions(args.get(1), args.get(6)) : badRequest(name);
            case "getmyexpoplan":
                return need(!post, args, 3) ? expoPlan(args.get(1), args.get(2)) : badRequest(name);
            case "addtoexpoplan":
                return need(!post, args, 4) ? changeExpoPlan(args.get(1), args.get(2), args.get(3), true) : badRequest(name);
            case "removefromexpoplan":
                return need(!post, args, 4) ? changeExpoPlan(args.get(1), args.get(2), args.get(3), false) : badRequest(name);
            case "getattendeeappointments":
                return need(!post, args, 4) ? attendeeAppointments(args.get(2), args.get(3)) : badRequest(name);
            case "saveattendeeappointment":
                return need(post, args, 4) ? saveAppointment(args.get(2), args.get(3), json(body)) : badRequest(name);
            case "getbuzzforevent":
                return need(!post, args, 1) ? buzz(args.get(0)) : badRequest(name);
            default:
                return Reply.text(404, "no such service method: " + name);
        }
    }

    private static boolean need(boolean methodOk, List<String> args, int count) {
        return methodOk && args.size() >= count;
    }

    private static Reply badRequest(String name) {
        return Reply.text(400, "wrong method or arguments for " + name);
    }

    private Reply databaseUpdateAvailable(String guid, String lastSync) {
        StandInData.EventData event;
        synchronized (this) {
            event = data.event(guid);
        }
        if (event == null) {
            return Reply.text(404, "no event " + guid);
        }
        // lastSync comes as "MMMddyyyyHHmmss" in Chicago time, to the second: an update is
        // reported when the event's data changed at or after that second.
        SimpleDateFormat format = new SimpleDateFormat("MMMddyyyyHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
        boolean available;
        try {
            long synced = format.parse(lastSync).getTime();
            available = event.changedAt / 1000 >= synced / 1000;
        } catch (ParseException e) {
            available = true;
        }
        return new Reply(200, "application/json; charset=utf-8",
                String.valueOf(available).getBytes(StandardCharsets.UTF_8));
    }

    private Reply secureDatabase(String guid) {
        StandInData.EventData event;
        synchronized (this) {
            event = data.event(guid);
        }
        if (event == null) {
            return Reply.text(404, "no event " + guid);
        }
        try {
            byte[] file;
            synchronized (this) {
                file = data.database(event);
            }
            return new Reply(200, "application/octet-stream", file);
        } catch (Exception e) {
            return Reply.text(500, "database not built: " + e);
        }
    }

    private synchronized Reply getSession(String dbGuid) {
        StandInData.EventData event = data.event(dbGuid);
        if (event == null) {
            return failure("No event for " + dbGuid);
        }
        String sessionId = UUID.randomUUID().toString();
        return standard(sessionId, sessionId);
    }

    private synchronized Reply chirpeEvents(String ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (ids == null) {
            for (StandInData.EventData event : data.events) {
                list.add(chirpeEvent(event));
            }
        } else {
            for (String id : ids.split(",")) {
                StandInData.EventData event = id.trim().isEmpty() ? null : data.event(id.trim());
                if (event != null) {
                    list.add(chirpeEvent(event));
                }
            }
        }
        return standard(list, null);
    }

    private Map<String, Object> chirpeEvent(StandInData.EventData event) {
        Map<String, Object> listing = StandInData.toRow(event.source.getAsJsonObject("listing"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("EventID", event.eventId());
        out.put("ExternalEventID", event.externalEventId());
        out.putAll(listing);
        out.put("Favorited", false);
        out.put("Downloaded", false);
        out.put("LaunchCount", 0);
        return out;
    }

    /** Registers an account: 1 when created, 0 when the email address is already taken. */
    private synchronized Reply addContact(JsonObject body) {
        String email = string(body, "Email");
        if (email.isEmpty() || accountBy("EmailAddress", email) != null) {
            return standard(0, null);
        }
        int contactId = 1000;
        for (Map<String, Object> account : data.accounts) {
            contactId = Math.max(contactId, intOf(account.get("ContactID")));
        }
        contactId++;
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("ContactID", (long) contactId);
        account.put("EmailAddress", email);
        account.put("Password", string(body, "Password"));
        account.put("MemberID", "");
        account.put("ECode", "");
        account.put("BadgeID", "");
        account.put("ContactPrefix", "");
        account.put("ContactFName", string(body, "FName"));
        account.put("ContactLName", string(body, "LName"));
        account.put("ContactSuffix", "");
        account.put("RegisteredSessions", new ArrayList<Object>());
        data.accounts.add(account);
        itineraries.put(contactId, new LinkedHashSet<Integer>());
        return standard(1, null);
    }

    /**
     * Logs in by LoginType 7 (email and password), 4 (member id and password) or 0 (e-code):
     * the contact id, or 0 when the details match no account.
     */
    private synchronized Reply performLogin(String sessionId, JsonObject body) {
        String type = string(body, "LoginType");
        Map<String, Object> account = null;
        if ("7".equals(type)) {
            account = accountBy("EmailAddress", string(body, "EmailAddress"));
        } else if ("4".equals(type)) {
            account = accountBy("MemberID", string(body, "MemberID"));
        } else if ("0".equals(type)) {
            account = accountBy("ECode", string(body, "ECode"));
        }
        if (account != null && !"0".equals(type) && !string(body, "Password").equals(String.valueOf(account.get("Password")))) {
            account = null;
        }
        return standard(account == null ? 0 : intOf(account.get("ContactID")), sessionId);
    }

    private synchronized Reply badgeLogin(String sessionId, String eventId, String badge) {
        Map<String, Object> account = data.event(eventId) == null ? null : accountBy("BadgeID", badge);
        return standard(account == null ? 0 : intOf(account.get("ContactID")), sessionId);
    }

    private synchronized Reply contactDetails(String contactId) {
        Map<String, Object> account = accountBy("ContactID", parseInt(contactId, -1));
        if (account == null) {
            return failure("No contact " + contactId);
        }
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("ContactID", String.valueOf(intOf(account.get("ContactID"))));
        for (String field : new String[]{"ContactPrefix", "ContactFName", "ContactLName", "ContactSuffix"}) {
            contact.put(field, account.get(field));
        }
        return standard(contact, null);
    }

    private synchronized Reply contactUrl(String template, String eventId, String contactId) {
        StandInData.EventData event = data.event(eventId);
        Map<String, Object> account = accountBy("ContactID", parseInt(contactId, -1));
        if (event == null || account == null) {
            return failure("No event " + eventId + " or contact " + contactId);
        }
        String url = event.source.get(template).getAsString()
                .replace("{EventId}", String.valueOf(event.eventId()))
                .replace("{ContactId}", String.valueOf(intOf(account.get("ContactID"))));
        return standard(url, null);
    }

    private synchronized Reply itinerarySessionIds(String eventId, String contactId) {
        StandInData.EventData event = data.event(eventId);
        Map<String, Object> account = accountBy("ContactID", parseInt(contactId, -1));
        if (event == null || account == null) {
            return failure("No event " + eventId + " or contact " + contactId);
        }
        List<Integer> ids = new ArrayList<>();
        for (Integer id : itineraryOf(intOf(account.get("ContactID")))) {
            if (event.row("Session", "SessionID", id) != null) {
                ids.add(id);
            }
        }
        return standard(ids, null);
    }

    private synchronized Reply itinerarySessions(String eventId, String contactId) {
        StandInData.EventData event = data.event(eventId);
        Map<String, Object> account = accountBy("ContactID", parseInt(contactId, -1));
        if (event == null || account == null) {
            return failure("No event " + eventId + " or contact " + contactId);
        }
        return standard(sessions(event, itineraryOf(intOf(account.get("ContactID")))), null);
    }

    private synchronized Reply registeredSessions(String eventId, String contactId) {
        StandInData.EventData event = data.event(eventId);
        Map<String, Object> account = accountBy("ContactID", parseInt(contactId, -1));
        if (event == null || account == null) {
            return failure("No event " + eventId + " or contact " + contactId);
        }
        return standard(sessions(event, intSet(account.get("RegisteredSessions"))), null);
    }

    private synchronized Reply changeItinerary(String contactId, String sessionId, boolean add) {
        Map<String, Object> account = accountBy("ContactID", parseInt(contactId, -1));
        int session = parseInt(sessionId, -1);
        if (account == null) {
            return failure("No contact " + contactId);
        }
        if (add && eventOfSession(session) == null) {
            return failure("No session " + sessionId);
        }
        Set<Integer> itinerary = itineraryOf(intOf(account.get("ContactID")));
        boolean changed = add ? itinerary.add(session) : itinerary.remove(session);
        return standard(String.valueOf(changed), null);
    }

    private synchronized Reply expoPlan(String eventId, String contactId) {
        StandInData.EventData event = data.event(eventId);
        Map<String, Object> account = accountBy("ContactID", parseInt(contactId, -1));
        if (event == null || account == null) {
            return failure("No event " + eventId + " or contact " + contactId);
        }
        List<Map<String, Object>> exhibitors = new ArrayList<>();
        for (Integer boothId : expoPlanOf(event, intOf(account.get("ContactID")))) {
            Map<String, Object> booth = event.row("Booth", "BoothID", boothId);
            if (booth != null) {
                exhibitors.add(exhibitor(booth));
            }
        }
        return standard(exhibitors, null);
    }

    /** Adds or removes a booth: the number of booths in the plan afterwards. */
    private synchronized Reply changeExpoPlan(String eventId, String contactId, String boothId, boolean add) {
        StandInData.EventData event = data.event(eventId);
        Map<String, Object> account = accountBy("ContactID", parseInt(contactId, -1));
        int booth = parseInt(boothId, -1);
        if (event == null || account == null) {
            return failure("No event " + eventId + " or contact " + contactId);
        }
        if (add && event.row("Booth", "BoothID", booth) == null) {
            return failure("No booth " + boothId);
        }
        Set<Integer> plan = expoPlanOf(event, intOf(account.get("ContactID")));
        if (add) {
            plan.add(booth);
        } else {
            plan.remove(booth);
        }
        return standard(plan.size(), null);
    }

    private synchronized Reply attendeeAppointments(String eventId, String contactId) {
        StandInData.EventData event = data.event(eventId);
        Map<String, Object> account = accountBy("ContactID", parseInt(contactId, -1));
        if (event == null || account == null) {
            return failure("No event " + eventId + " or contact " + contactId);
        }
        return standard(new ArrayList<>(appointmentsOf(event, intOf(account.get("ContactID"))).values()), null);
    }

    /** Creates (Id -1 or unknown) or updates an appointment of the contact and returns it as stored. */
    private synchronized Reply saveAppointment(String eventId, String contactId, JsonObject body) {
        StandInData.EventData event = data.event(eventId);
        Map<String, Object> account = accountBy("ContactID", parseInt(contactId, -1));
        if (event == null || account == null) {
            return failure("No event " + eventId + " or contact " + contactId);
        }
        int contact = intOf(account.get("ContactID"));
        Map<Integer, Map<String, Object>> stored = appointmentsOf(event, contact);
        int id = parseInt(string(body, "Id"), -1);
        if (!stored.containsKey(id)) {
            id = nextAppointmentId++;
        }
        String start = string(body, "StartTime");
        String date;
        try {
            SimpleDateFormat api = new SimpleDateFormat(API_DATE_FORMAT, Locale.US);
            date = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(api.parse(start));
        } catch (ParseException e) {
            return failure("StartTime not in " + API_DATE_FORMAT + ": " + start);
        }
        int boothId = parseInt(string(body, "BoothID"), -1);
        Map<String, Object> booth = event.row("Booth", "BoothID", boothId);
        Map<String, Object> appointment = new LinkedHashMap<>();
        appointment.put("ID", id);
        appointment.put("Date", date);
        appointment.put("StartTime", start);
        appointment.put("EndTime", string(body, "EndTime"));
        appointment.put("Title", string(body, "Title"));
        appointment.put("Location", booth == null ? "" : String.valueOf(booth.get("BoothLabel")));
        appointment.put("SenderID", contact);
        appointment.put("RecipientID", booth == null ? -1 : boothId);
        appointment.put("Sender", (account.get("ContactFName") + " " + account.get("ContactLName")).trim());
        appointment.put("Recipient", booth == null ? "" : String.valueOf(booth.get("ExhibitorName")));
        appointment.put("SenderType", "Attendee");
        appointment.put("RecipientType", booth == null ? "" : "Exhibitor");
        appointment.put("Status", body.has("Status") ? body.get("Status").getAsInt() : 0);
        appointment.put("HBPAppointment", 0);
        appointment.put("TableType", string(body, "AppointmentType"));
        appointment.put("Message", string(body, "Message"));
        appointment.put("Notes", string(body, "Notes"));
        stored.put(id, appointment);
        return standard(appointment, null);
    }

    /** The event's buzz messages already scheduled, newest first. */
    private synchronized Reply buzz(String eventId) {
        StandInData.EventData event = data.event(eventId);
        if (event == null) {
            return failure("No event " + eventId);
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        List<Long> times = new ArrayList<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement item : event.source.getAsJsonArray("buzz")) {
            Map<String, Object> source = StandInData.toRow(item.getAsJsonObject());
            long scheduled;
            try {
                scheduled = iso.parse(String.valueOf(source.get("Scheduled"))).getTime();
            } catch (ParseException e) {
                continue;
            }
            if (scheduled > now) {
                continue;
            }
            Map<String, Object> buzz = new LinkedHashMap<>();
            buzz.put("MessageID", source.get("MessageID"));
            buzz.put("Sender", source.get("Sender"));
            buzz.put("Title", source.get("Title"));
            buzz.put("Message", source.get("Message"));
            buzz.put("ModifiedByName", source.get("ModifiedByName"));
            buzz.put("DateEntered", "/Date(" + scheduled + ")/");
            buzz.put("DateModified", "/Date(" + scheduled + ")/");
            buzz.put("DateScheduled", "/Date(" + scheduled + ")/");
            buzz.put("LoadStatus", 1);
            buzz.put("Group", new ArrayList<String>());
            int at = 0;
            while (at < times.size() && times.get(at) >= scheduled) {
                at++;
            }
            times.add(at, scheduled);
            list.add(at, buzz);
        }
        return standard(list, null);
    }

    // ── API objects built from the event's rows ─────────────────────────────────────────────────

    private List<Map<String, Object>> sessions(StandInData.EventData event, Set<Integer> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer id : ids) {
            Map<String, Object> row = event.row("Session", "SessionID", id);
            if (row != null) {
                list.add(session(event, row));
            }
        }
        return list;
    }

    private Map<String, Object> session(StandInData.EventData event, Map<String, Object> row) {
        int id = intOf(row.get("SessionID"));
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("SessionID", id);
        s.put("Label", str(row.get("SessionNumber")));
        s.put("Title", str(row.get("Title")));
        s.put("Introduction", "");
        s.put("Description", str(row.get("Description")));
        s.put("StartTime", str(row.get("StartTime")));
        s.put("EndTime", str(row.get("EndTime")));
        s.put("RoomNumber", str(row.get("RoomNumber")));
        s.put("Type", str(row.get("SessionType")));
        s.put("Notes", "");
        s.put("Sponsor", str(row.get("Sponsor")));
        s.put("SponsorLogo", str(row.get("SponsorImage")));
        Map<String, Object> date = new LinkedHashMap<>();
        date.put("SessionDateID", str(row.get("DateSortID")));
        date.put("SessionDate", str(row.get("SessionDate")));
        s.put("SessionDate", date);
        s.put("DurationTime", duration(str(row.get("StartTime")), str(row.get("EndTime"))));
        for (String empty : new String[]{"AbilityLevel", "AbstractShortDescription", "AbstractLongDescription",
                "Methodology", "MediaFormat", "Setup", "Format"}) {
            s.put(empty, "");
        }
        s.put("Number", str(row.get("SessionNumber")));
        s.put("LearningObjectives", "");
        s.put("Score", 0);
        List<Map<String, Object>> speakers = new ArrayList<>();
        for (Map<String, Object> sp : event.rows("SessionSpeaker")) {
            if (intOf(sp.get("SessionID")) == id) {
                Map<String, Object> speaker = new LinkedHashMap<>();
                speaker.put("SpeakerID", intOf(sp.get("SpeakerID")));
                for (String field : new String[]{"Prefix", "FirstName", "LastName", "Suffix", "Company", "Title"}) {
                    speaker.put(field, str(sp.get(field)));
                }
                speaker.put("Type", "Speaker");
                speaker.put("ContactID", null);
                for (String empty : new String[]{"City", "State", "Address1", "Address2", "Zip", "Country", "Phone", "Fax"}) {
                    speaker.put(empty, "");
                }
                speaker.put("Profile", str(sp.get("Profile")));
                speaker.put("ContactPhotoUrl", str(sp.get("ImageName")));
                speakers.add(speaker);
            }
        }
        s.put("Speakers", speakers);
        List<Map<String, Object>> tracks = new ArrayList<>();
        for (Map<String, Object> tr : event.rows("Track")) {
            if (intOf(tr.get("SessionID")) == id) {
                Map<String, Object> track = new LinkedHashMap<>();
                track.put("TrackID", intOf(tr.get("TrackID")));
                track.put("Name", str(tr.get("Title")));
                track.put("Description", str(tr.get("TrackDescription")));
                tracks.add(track);
            }
        }
        s.put("Tracks", tracks);
        s.put("ParentSessionID", intOf(row.get("ParentSessionID")));
        List<Map<String, Object>> children = new ArrayList<>();
        for (Map<String, Object> child : event.rows("Session")) {
            if (intOf(child.get("ParentSessionID")) == id) {
                children.add(session(event, child));
            }
        }
        s.put("ChildSessions", children);
        return s;
    }

    private static String duration(String start, String end) {
        SimpleDateFormat time = new SimpleDateFormat("h:mm a", Locale.US);
        try {
            long minutes = (time.parse(end).getTime() - time.parse(start).getTime()) / 60000;
            return String.valueOf(minutes);
        } catch (ParseException e) {
            return "";
        }
    }

    private static Map<String, Object> exhibitor(Map<String, Object> booth) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("LangId", 1);
        e.put("BoothID", intOf(booth.get("BoothID")));
        e.put("CompanyID", str(booth.get("CoID")));
        e.put("Name", str(booth.get("ExhibitorName")));
        e.put("ExhibitorName", str(booth.get("ExhibitorName")));
        e.put("BoothLabel", str(booth.get("BoothLabel")));
        e.put("MapID", parseInt(str(booth.get("MapID")), 0));
        e.put("MapName", str(booth.get("MapName")));
        e.put("BoothImage", str(booth.get("ImageName")));
        e.put("ContactName", str(booth.get("ContactName")));
        e.put("ContactTitle", str(booth.get("ContactTitle")));
        Map<String, Object> country = new LinkedHashMap<>();
        country.put("CountryCode", 0);
        country.put("CountryName", str(booth.get("Country")));
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("AddressLine1", str(booth.get("Address1")));
        address.put("AddressLine2", str(booth.get("Address2")));
        address.put("City", str(booth.get("City")));
        address.put("State", str(booth.get("State")));
        address.put("ZipCode", str(booth.get("ZipCode")));
        address.put("Country", country);
        e.put("Address", address);
        e.put("Phone", str(booth.get("Phone")));
        e.put("Fax", str(booth.get("Fax")));
        e.put("Email", str(booth.get("Email")));
        e.put("Url", str(booth.get("URL")));
        e.put("Upgrade", intOf(booth.get("UpgradeLevel")));
        e.put("Profile", str(booth.get("Profile")));
        e.put("PrintProfile", str(booth.get("Profile")));
        e.put("Brands", str(booth.get("Brands")));
        return e;
    }

    // ── Analytics service (eventAnalytics) ──────────────────────────────────────────────────────

    private synchronized Reply analytics(String method, List<String> seg, String query, byte[] body) {
        String name = String.join("/", seg).toLowerCase(Locale.US);
        Map<String, String> params = params(query);
        if ("POST".equals(method) && "track".equals(name)) {
            params.putAll(params(new String(body, StandardCharsets.UTF_8)));
            tracked.add(params);
            boolean known = analyticsUsers.containsValue(params.get("userTrackerId"))
                    && analyticsSessions.containsKey(params.get("sessionTrackerId"));
            return Reply.text(200, String.valueOf(known));
        }
        if (!"GET".equals(method)) {
            return badRequest(name);
        }
        if ("service/getchirpeeventids".equals(name)) {
            List<String> ids = new ArrayList<>();
            for (StandInData.EventData event : data.events) {
                JsonElement recommended = event.source.get("recommended");
                if (recommended != null && recommended.getAsBoolean()) {
                    ids.add(String.valueOf(event.eventId()));
                }
            }
            return new Reply(200, "application/json; charset=utf-8", gson.toJson(ids).getBytes(StandardCharsets.UTF_8));
        }
        if ("user/getsessionid".equals(name)) {
            if (!analyticsUsers.containsValue(params.get("userID"))) {
                return Reply.text(404, "unknown user " + params.get("userID"));
            }
            String sessionId = "S" + (analyticsSessions.size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8);
            analyticsSessions.put(sessionId, params);
            return Reply.text(200, sessionId);
        }
        if (seg.size() == 3 && "user/getid".equals((seg.get(0) + "/" + seg.get(1)).toLowerCase(Locale.US))) {
            String device = seg.get(2);
            String userId = analyticsUsers.get(device);
            if (userId == null) {
                userId = "U" + (10000 + analyticsUsers.size() + 1);
                analyticsUsers.put(device, userId);
            }
            return Reply.text(200, userId);
        }
        return Reply.text(404, "no such analytics path: " + name);
    }

    // ── ads.xml ─────────────────────────────────────────────────────────────────────────────────

    /**
     * The photo kiosk: the thumbnail list of a license (the event whose PixeLicenseID it is: its
     * photoKiosk photos, then the uploads), an upload (answers "fbId:N,photoId:N" and is listed
     * from then on) and the e-mail request (answers OK when the photo was uploaded).
     */
    private synchronized Reply photoBooth(String method, String name, Map<String, String> p) {
        if (name.equals("service.ashx") && "GetThumbnailList".equals(p.get("a"))) {
            String license = p.getOrDefault("t", "");
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<DocumentElement>");
            for (StandInData.EventData event : data.events) {
                for (Map<String, Object> row : event.tables.getOrDefault("AppSettings", List.of())) {
                    if ("PixeLicenseID".equals(row.get("MyName")) && license.equals(String.valueOf(row.get("MyValue")))
                            && event.source.has("photoKiosk")) {
                        for (JsonElement url : event.source.getAsJsonArray("photoKiosk")) {
                            xml.append("<Photo>");
                            element(xml, "Url", url.getAsString());
                            xml.append("</Photo>");
                        }
                    }
                }
            }
            for (String url : photoUploads.getOrDefault(license, List.of())) {
                xml.append("<Photo>");
                element(xml, "Url", url);
                xml.append("</Photo>");
            }
            return new Reply(200, "text/xml; charset=utf-8", xml.append("</DocumentElement>").toString().getBytes(StandardCharsets.UTF_8));
        }
        String license = p.getOrDefault("license", "");
        if (name.equals("uploadphoto") && "POST".equals(method)) {
            List<String> uploads = photoUploads.computeIfAbsent(license, k -> new ArrayList<>());
            int id = 1000 + uploads.size() + 1;
            uploads.add("http://www.photokiosk.example/PhotoKiosk/" + license + "/Thumbnails/" + id + ".jpeg");
            return Reply.text(200, "fbId:" + (5000 + id) + ",photoId:" + id);
        }
        if (name.equals("sendemail") && !"POST".equals(method)) {
            String photo = "/Thumbnails/" + p.get("photoId") + ".jpeg";
            boolean known = photoUploads.getOrDefault(license, List.of()).stream().anyMatch(u -> u.endsWith(photo));
            return known ? Reply.text(200, "OK") : Reply.text(404, "no photo " + p.get("photoId"));
        }
        return badRequest(name);
    }

    /**
     * A photo of a kiosk list (an event's photoKiosk photos or an upload), asked for under the
     * license's folder or the app's album folder for it: a placeholder image.
     */
    private synchronized Reply kioskPhoto(String path) {
        int thumbnails = path.toLowerCase(Locale.US).lastIndexOf("/thumbnails/");
        String license = licenseOfFolder(path.substring("/PhotoKiosk/".length(), thumbnails));
        String url = "http://www.photokiosk.example/PhotoKiosk/" + license + path.substring(thumbnails);
        boolean listed = photoUploads.getOrDefault(license, List.of()).contains(url) || data.events.stream()
                .anyMatch(e -> e.source.has("photoKiosk") && e.source.getAsJsonArray("photoKiosk").contains(new JsonPrimitive(url)));
        return listed ? image(path) : Reply.text(404, "no photo " + path);
    }

    /** The kiosk settings of the license whose folder this is: the share text and the square frame. */
    private synchronized Reply kioskSettings(String folder) {
        String license = licenseOfFolder(folder);
        for (StandInData.EventData event : data.events) {
            if (license != null && license.equals(event.setting("PixeLicenseID")) && event.source.has("photoKioskSettings")) {
                JsonObject settings = event.source.getAsJsonObject("photoKioskSettings");
                String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<a2zXMLRootNode><ChirpePhotoBooth>"
                        + "<CaptionHashtag Text=\"" + escape(settings.get("CaptionHashtag").getAsString()) + "\"/>"
                        + "<SquareImages><SquareImage URL=\"" + escape(settings.get("SquareImage").getAsString()) + "\"/></SquareImages>"
                        + "</ChirpePhotoBooth></a2zXMLRootNode>\n";
                return new Reply(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
            }
        }
        return Reply.text(404, "no kiosk settings for " + folder);
    }

    /**
     * The license (an event's PixeLicenseID) that a kiosk folder names: the license itself, or the
     * album folder the app derives from it (each character one code point down); null for none.
     */
    private String licenseOfFolder(String folder) {
        for (StandInData.EventData event : data.events) {
            String license = event.setting("PixeLicenseID");
            StringBuilder album = new StringBuilder();
            for (char c : license.toCharArray()) {
                album.append((char) (c - 1));
            }
            if (!license.isEmpty() && (folder.equals(license) || folder.equals(album.toString()))) {
                return license;
            }
        }
        return null;
    }

    /**
     * A placeholder for an image the app loads (splash, banners, logos, photos, ...): one solid
     * colour computed from the path, dark enough for white labels over it; tall for a portrait
     * image, wide for a landscape one or an ad banner, else square; PNG, GIF or JPEG as named.
     */
    private static Reply image(String path) {
        String lower = path.toLowerCase(Locale.US);
        boolean banner = lower.contains("/ads/");
        int width = lower.contains("portrait") ? 320 : banner || lower.contains("landscape") ? 640 : 256;
        int height = lower.contains("portrait") ? 568 : banner ? 100 : lower.contains("landscape") ? 320 : 256;
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.6f, 0.45f));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        String format = lower.endsWith(".png") ? "png" : lower.endsWith(".gif") ? "gif" : "jpeg";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/" + format, out.toByteArray());
    }

    private synchronized Reply adsXml(String eventKey) {
        JsonObject ads;
        if ("default".equalsIgnoreCase(eventKey)) {
            ads = data.defaultAds;
        } else {
            StandInData.EventData event = data.event(eventKey);
            if (event == null) {
                return Reply.text(404, "no ads for " + eventKey);
            }
            ads = event.source.getAsJsonObject("ads");
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<a2zXMLRootNode><EventData>");
        element(xml, "AdRotateTime", ads.get("AdRotateTime").getAsString());
        element(xml, "AdRefreshTime", ads.get("AdRefreshTime").getAsString());
        xml.append("<AdList>");
        for (JsonElement ad : ads.getAsJsonArray("AdList")) {
            xml.append("<Ad>");
            for (Map.Entry<String, JsonElement> field : ad.getAsJsonObject().entrySet()) {
                element(xml, field.getKey(), field.getValue().getAsString());
            }
            xml.append("</Ad>");
        }
        xml.append("</AdList></EventData></a2zXMLRootNode>\n");
        return new Reply(200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ── Show guide (the walking map PDF of the event's public site) ─────────────────────────────

    /** The contact's show guide as a one-page PDF: their itinerary sessions and expo plan booths. */
    private synchronized Reply showGuide(String eventKey, Map<String, String> params) {
        StandInData.EventData event = data.event(eventKey);
        Map<String, Object> account = accountBy("ContactID", parseInt(params.get("ContactID"), -1));
        if (event == null || account == null || !"Download".equalsIgnoreCase(params.get("Task"))) {
            return Reply.text(404, "no show guide for event " + eventKey + " and contact " + params.get("ContactID"));
        }
        int contactId = intOf(account.get("ContactID"));
        List<String> lines = new ArrayList<>();
        lines.add("My Show Guide: " + event.source.getAsJsonObject("listing").get("Name").getAsString());
        lines.add(str(account.get("ContactFName")) + " " + str(account.get("ContactLName")));
        lines.add("Sessions");
        for (Integer id : itineraryOf(contactId)) {
            Map<String, Object> session = event.row("Session", "SessionID", id);
            if (session != null) {
                lines.add("  " + str(session.get("SessionDate")) + " " + str(session.get("StartTime")) + "  "
                        + str(session.get("Title")) + "  (" + str(session.get("RoomNumber")) + ")");
            }
        }
        lines.add("Exhibitors");
        for (Integer id : expoPlanOf(event, contactId)) {
            Map<String, Object> booth = event.row("Booth", "BoothID", id);
            if (booth != null) {
                lines.add("  " + str(booth.get("BoothLabel")) + "  " + str(booth.get("ExhibitorName")));
            }
        }
        return new Reply(200, "application/pdf", pdf(lines));
    }

    /** A plain one-page PDF showing the lines in Helvetica. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void element(StringBuilder xml, String name, String value) {
        xml.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ── Kept state ──────────────────────────────────────────────────────────────────────────────

    private Set<Integer> itineraryOf(int contactId) {
        Set<Integer> itinerary = itineraries.get(contactId);
        if (itinerary == null) {
            itinerary = new LinkedHashSet<>();
            itineraries.put(contactId, itinerary);
        }
        return itinerary;
    }

    private Set<Integer> expoPlanOf(StandInData.EventData event, int contactId) {
        String key = event.eventId() + ":" + contactId;
        Set<Integer> plan = expoPlans.get(key);
        if (plan == null) {
            plan = new LinkedHashSet<>();
            expoPlans.put(key, plan);
        }
        return plan;
    }

    private Map<Integer, Map<String, Object>> appointmentsOf(StandInData.EventData event, int contactId) {
        String key = event.eventId() + ":" + contactId;
        Map<Integer, Map<String, Object>> list = appointments.get(key);
        if (list == null) {
            list = new LinkedHashMap<>();
            appointments.put(key, list);
        }
        return list;
    }

    private StandInData.EventData eventOfSession(int sessionId) {
        for (StandInData.EventData event : data.events) {
            if (event.row("Session", "SessionID", sessionId) != null) {
                return event;
            }
        }
        return null;
    }

    private Map<String, Object> accountBy(String field, Object value) {
        for (Map<String, Object> account : data.accounts) {
            Object own = account.get(field);
            if (own != null && !"".equals(own) && StandInData.sameValue(own, value)) {
                return account;
            }
        }
        return null;
    }

    // ── JSON and helpers ────────────────────────────────────────────────────────────────────────

    /** The wrapper every service answer comes in: {"a2zRootNode": {Data: {Records}, Status, ...}}. */
    private Reply standard(Object records, String sessionId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Records", records);
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("Data", data);
        node.put("Status", "Success");
        node.put("Message", "");
        node.put("Code", "200");
        node.put("SessionID", sessionId);
        return wrap(node);
    }

    private Reply failure(String message) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("Data", null);
        node.put("Status", "Failure");
        node.put("Message", message);
        node.put("Code", "404");
        node.put("SessionID", null);
        return wrap(node);
    }

    private Reply wrap(Map<String, Object> node) {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("a2zRootNode", node);
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonObject object = text.isEmpty() ? null : gson.fromJson(text, JsonObject.class);
        return object == null ? new JsonObject() : object;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static int intOf(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : parseInt(value.toString(), 0);
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Set<Integer> intSet(Object list) {
        Set<Integer> set = new LinkedHashSet<>();
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                set.add(intOf(item));
            }
        }
        return set;
    }

    private static List<String> segments(String path) {
        List<String> list = new ArrayList<>();
        for (String part : path.split("/", -1)) {
            list.add(decode(part));
        }
        if (!list.isEmpty() && list.get(list.size() - 1).isEmpty()) {
            list.remove(list.size() - 1);
        }
        return list;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decodeForm(key), decodeForm(value));
        }
        return map;
    }

    private static String decode(String part) {
        return decodeForm(part.replace("+", "%2B"));
    }

    private static String decodeForm(String part) {
        try {
            return URLDecoder.decode(part, "UTF-8");
        } catch (Exception e) {
            return part;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
