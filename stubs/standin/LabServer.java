/*
 * STAND-IN SERVER, not part of the app. The lab's servers (Json.aspx, ProApp.asmx, MobileApp.asmx,
 * the SMS gateway, services.hospital.example and the image files) can't be reached here, so this
 * one plain JDK HTTP server answers all of them. The app keeps its addresses; the run and the tests
 * set the JVM proxy (http.proxyHost=127.0.0.1, http.proxyPort=port()) so every request lands here.
 * Paths are matched case-insensitively by their last segment. Answers are computed from
 * stubs/standin/seed.json and from what was posted: bookings, SMS and feedback are kept in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class LabServer {

    private static final String[] SOAP_FIELDS = {"title", "name", "dob", "address", "gender", "mobile",
            "email", "state", "app_date", "inv", "image", "remarks", "centreid"};

    private final JsonObject seed;
    private final HttpServer server;
    /** Every booking (SOAP bookappointment or AddAppointment), oldest first. */
    public final List<Map<String, String>> bookings = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Every SMS sent: recipient and text. */
    public final List<Map<String, String>> sms = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Every feedback received (cmd=feedback): its fields as sent. */
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private int nextId = 1;
    /** While set, every request is answered 503, as a lab server that is down. */
    public volatile boolean down;

    public LabServer(String seedFile) throws Exception {
        try (Reader r = new InputStreamReader(new java.io.FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    }

    /** Starts the stand-in on a free port and points the JVM's HTTP proxy at it. */
    public static LabServer startWithProxy() throws Exception {
        LabServer s = new LabServer(Paths.get("stubs", "standin", "seed.json").toString());
        s.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        System.setProperty("http.nonProxyHosts", "");
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String last = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = read(ex.getRequestBody());
            if (down) {
                send(ex, 503, "text/plain", "Service Unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (last.endsWith(".png") || last.endsWith(".jpg") || last.endsWith(".jpeg") || last.endsWith(".gif")) {
                send(ex, 200, "image/png", png());
                return;
            }
            String reply;
            switch (last) {
                case "json.aspx": reply = json(q); break;
                case "proapp.asmx": reply = soapBooking(body); break;
                case "loadcentre": reply = seed.getAsJsonArray("centres").toString(); break;
                case "loaddepartment": reply = departments(q.get("centrename")); break;
                case "loadcentrebycentrename": reply = schedule(q.get("centrename"), q.get("deptid")); break;
                case "loadtimeslot": reply = timeSlots(q.get("centreid"), q.get("date")); break;
                case "addappointment": reply = addAppointment(q); break;
                case "sendsms": reply = sendSms(q); break;
                default:
                    send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            String type = last.equals("proapp.asmx") ? "text/xml; charset=utf-8" : "application/json; charset=utf-8";
            send(ex, 200, type, reply.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private String json(Map<String, String> q) {
        String cmd = String.valueOf(q.get("cmd")).toLowerCase(Locale.ROOT);
        String arg = q.get("q");
        switch (cmd) {
            case "investigation": return strip(seed.getAsJsonArray("investigations"), "Department").toString();
            case "package": return strip(seed.getAsJsonArray("packages"), "tests").toString();
            case "services": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("investigations")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("Department", str(e, "Department"));
                    row.addProperty("Test", str(e, "Item"));
                    rows.add(row);
                }
                return wrap("services", rows);
            }
            case "centre": return wrap("Centre", seed.getAsJsonArray("centres"));
            case "healthtips": return seed.getAsJsonArray("tips").toString();
            case "healthoffer": return seed.getAsJsonArray("offers").toString();
            case "help": return seed.getAsJsonArray("help").toString();
            case "packagedata": {
                JsonArray rows = new JsonArray();
                JsonObject pack = find(seed.getAsJsonArray("packages"), "typeid", q.get("pacid"));
                if (pack != null) {
                    for (JsonElement id : pack.getAsJsonArray("tests")) {
                        JsonObject row = new JsonObject();
                        row.addProperty("Item", str(find(seed.getAsJsonArray("investigations"), "typeid", id.getAsString()), "Item"));
                        rows.add(row);
                    }
                }
                return wrap("packagedata", rows);
            }
            case "test2": {
                JsonArray rows = new JsonArray();
                JsonElement reports = seed.getAsJsonObject("reports").get(String.valueOf(arg).trim());
                if (reports != null) {
                    rows = strip(reports.getAsJsonArray(), "results");
                }
                return wrap("Test", rows);
            }
            case "labreport2": {
                JsonArray rows = new JsonArray();
                for (Map.Entry<String, JsonElement> m : seed.getAsJsonObject("reports").entrySet()) {
                    for (JsonElement r : m.getValue().getAsJsonArray()) {
                        if (str(r, "LabID").equals(arg)) {
                            rows.addAll(r.getAsJsonObject().getAsJsonArray("results"));
                        }
                    }
                }
                return wrap("Report", rows);
            }
            case "app_history": {
                JsonArray rows = new JsonArray();
                synchronized (bookings) {
                    for (Map<String, String> b : bookings) {
                        if (b.get("mobile").equals(String.valueOf(arg).trim())) {
                            JsonObject row = new JsonObject();
                            for (String k : new String[]{"id", "NAME", "App_Date", "dtEntry", "Status"}) {
                                row.addProperty(k, b.get(k));
                            }
                            rows.add(row);
                        }
                    }
                }
                return wrap("app_history", rows);
            }
            case "app_historydetail": {
                JsonArray rows = new JsonArray();
                Map<String, String> b = booking(arg);
                if (b != null) {
                    for (String item : b.get("items").split(",")) {
                        if (item.isEmpty()) continue;
                        String[] parts = item.split("\\|");
                        JsonObject row = new JsonObject();
                        for (String k : new String[]{"NAME", "App_Date", "dtEntry", "Status"}) {
                            row.addProperty(k, b.get(k));
                        }
                        row.addProperty("testname", parts[0]);
                        row.addProperty("TYPE", parts[1]);
                        row.addProperty("sumrate", parts[2]);
                        rows.add(row);
                    }
                }
                return wrap("app_historydetail", rows);
            }
            case "app_historydelete": {
                return status("app_historydelete", bookings.remove(booking(q.get("id"))));
            }
            case "feedback": {
                feedback.add(new LinkedHashMap<>(q));
                return status("feedback", true);
            }
            default: return wrap("error", new JsonArray());
        }
    }

    /** SOAP 1.1 bookappointment: stores the booking and answers its id. */
    private String soapBooking(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String name : SOAP_FIELDS) {
            Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</(?:\\w+:)?" + name + ">").matcher(body);
            f.put(name, m.find() ? unescape(m.group(1)) : "");
        }
        StringBuilder items = new StringBuilder();
        for (String id : f.get("inv").split(",")) {
            JsonObject test = find(seed.getAsJsonArray("investigations"), "typeid", id.trim());
            JsonObject pack = find(seed.getAsJsonArray("packages"), "typeid", id.trim());
            JsonObject it = test != null ? test : pack;
            if (it != null) {
                String[] np = str(it, "Item").split("@");
                items.append(np[0]).append('|').append(test != null ? "Test" : "Package").append('|')
                        .append(np.length > 1 ? np[1] : "0").append(',');
            }
        }
        String id = store(f.get("name"), f.get("mobile"), f.get("app_date"), items.toString(), f);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><bookappointmentResponse xmlns=\"http://tempuri.org/\"><bookappointmentResult>" + id
                + "</bookappointmentResult></bookappointmentResponse></soap:Body></soap:Envelope>";
    }

    private String addAppointment(Map<String, String> q) {
        String when = q.get("date") + " " + q.get("time");
        String id = store(q.get("pname"), q.get("mobile"), when, q.get("deptname") + "|Test|0,", q);
        return "[{\"AppointmentID\":\"" + id + "\"}]";
    }

    private synchronized String store(String name, String mobile, String appDate, String items, Map<String, String> all) {
        Map<String, String> b = new LinkedHashMap<>(all);
        String id = String.valueOf(nextId++);
        b.put("id", id);
        b.put("NAME", String.valueOf(name));
        b.put("mobile", String.valueOf(mobile).trim());
        b.put("App_Date", String.valueOf(appDate));
        b.put("dtEntry", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).format(new Date()));
        b.put("Status", "Pending");
        b.put("items", items);
        bookings.add(b);
        return id;
    }

    private Map<String, String> booking(String id) {
        synchronized (bookings) {
            for (Map<String, String> b : bookings) {
                if (b.get("id").equals(String.valueOf(id).trim())) return b;
            }
        }
        return null;
    }

    private String sendSms(Map<String, String> q) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("to", q.get("to"));
        m.put("text", q.get("text"));
        sms.add(m);
        return "Message accepted for " + q.get("to");
    }

    /** One row per department (doctor) and centre; only the named centre's when one is given. */
    private String departments(String centreName) {
        JsonArray rows = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement d : seed.getAsJsonArray("doctors")) {
            JsonObject centre = find(seed.getAsJsonArray("centres"), "CentreID", str(d, "CentreID"));
            if (centreName != null && !str(centre, "Centre").equalsIgnoreCase(centreName.trim())) continue;
            String key = str(d, "CentreID") + "/" + str(d, "DeptID");
            if (seen.contains(key)) continue;
            seen.add(key);
            JsonObject row = strip(d.getAsJsonObject(), "Day", "StartTime", "EndTime", "AvgTime");
            row.addProperty("Centre", str(centre, "Centre"));
            rows.add(row);
        }
        return rows.toString();
    }

    /** The weekly rows of a centre (by name or id), of one department when DeptID is given. */
    private String schedule(String centre, String deptId) {
        JsonArray rows = new JsonArray();
        for (JsonElement d : seed.getAsJsonArray("doctors")) {
            JsonObject c = find(seed.getAsJsonArray("centres"), "CentreID", str(d, "CentreID"));
            boolean centreMatches = centre == null || str(c, "Centre").equalsIgnoreCase(centre.trim())
                    || str(c, "CentreID").equals(centre.trim());
            if (centreMatches && (deptId == null || str(d, "DeptID").equals(deptId.trim()))) {
                JsonObject row = d.getAsJsonObject().deepCopy();
                row.addProperty("Centre", str(c, "Centre"));
                rows.add(row);
            }
        }
        return rows.toString();
    }

    /** The slots of a centre on the weekday of date (yyyy-MM-dd), or "Record Not Found". */
    private String timeSlots(String centreId, String date) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        String day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(cal.getTime());
        JsonArray rows = new JsonArray();
        for (JsonElement d : seed.getAsJsonArray("doctors")) {
            if (str(d, "CentreID").equals(String.valueOf(centreId).trim()) && str(d, "Day").equals(day)) {
                rows.add(strip(d.getAsJsonObject(), "Department", "SubCategoryID"));
            }
        }
        return rows.size() == 0 ? "Record Not Found" : rows.toString();
    }

    private static JsonArray strip(JsonArray rows, String... drop) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) out.add(strip(e.getAsJsonObject(), drop));
        return out;
    }

    private static JsonObject strip(JsonObject row, String... drop) {
        JsonObject copy = row.deepCopy();
        for (String k : drop) copy.remove(k);
        return copy;
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (str(e, key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonElement e, String key) {
        if (e == null || !e.getAsJsonObject().has(key)) return "";
        return e.getAsJsonObject().get(key).getAsString();
    }

    /** {key: [{"status": "1"}]}, or "0" when not done. */
    private static String status(String key, boolean done) {
        JsonObject row = new JsonObject();
        row.addProperty("status", done ? "1" : "0");
        JsonArray rows = new JsonArray();
        rows.add(row);
        return wrap(key, rows);
    }

    private static String wrap(String key, JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add(key, rows);
        return o.toString();
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8").toLowerCase(Locale.ROOT),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8").trim());
        }
        return q;
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] png() throws Exception {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(0x1565C0));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Runs the stand-in alone until killed: java standin.LabServer */
    public static void main(String[] args) throws Exception {
        LabServer s = startWithProxy();
        System.out.println("Stand-in server on 127.0.0.1:" + s.port());
    }
}
