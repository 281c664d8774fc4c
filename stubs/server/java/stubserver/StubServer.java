/*
 * Stand-in for the app's own backend (the learning platform's mobile API), which cannot be had.
 * A small HTTP server on 127.0.0.1 that answers the app's routes (POST <base>?_r=<route> with a JSON
 * body, the GenericApiResponse envelope), the e-book download URL and the web pages that the SSO and
 * quiz URLs open, and the chat service's look-up of a batch group by key (GET /chat/group?key=).
 * Every answer is computed from the request and from stubs/server/data.json (students, courses,
 * schedule, batches, notifications, server texts, books); what the app sends (ratings, click
 * streams, exception logs, reading times, notification ids) is kept in memory and can be read back
 * by tests. Not the real service: no database, no e-mail, no chat messages.
 *
 * Run: java -cp <test class path> stubserver.StubServer [port] [data.json]
 * Tests: StubServer s = StubServer.start(0); s.url(); ...; s.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    /**
     * The whole data set is this tree, read once from data.json and changed in place by the routes
     * (logins, chat sign-up, device sign-up, read marks, ratings), so a restart brings back the
     * file's values; the real service keeps its data in a database.
     */
    private final JsonObject data;
    /**
     * Uploads are kept only in these in-memory lists and are gone when the process ends, whereas
     * the real service stores them in its database.
     */
    private final List<JsonObject> ratings = new ArrayList<>(), clickStreams = new ArrayList<>(),
            exceptionLogs = new ArrayList<>(), readingTimes = new ArrayList<>(), downloadStatuses = new ArrayList<>();
    private final Map<String, String> notificationIds = new LinkedHashMap<>();
    /** login token -> student id */
    private final Map<String, String> sessions = new HashMap<>();
    /** SSO/quiz token -> {student, kind, expiry millis} */
    private final Map<String, String[]> webTokens = new HashMap<>();
    /** distribution id -> {student, device, bookId} */
    private final Map<String, String[]> distributions = new HashMap<>();
    private int nextDistribution = 9001;

    private StubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/server/data.json"));
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        String json = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        return new StubServer(port, new JsonParser().parse(json).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("Server stand-in listening on " + s.url());
    }

    /** Base URL, ending in "/"; the routes are url() + "?_r=<route>". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The live data (tests may change it, e.g. the latest version or a student's revoked devices). */
    public synchronized JsonObject data() { return data; }
    public synchronized List<JsonObject> ratings() { return new ArrayList<>(ratings); }
    public synchronized List<JsonObject> clickStreams() { return new ArrayList<>(clickStreams); }
    public synchronized List<JsonObject> exceptionLogs() { return new ArrayList<>(exceptionLogs); }
    public synchronized List<JsonObject> readingTimes() { return new ArrayList<>(readingTimes); }
    public synchronized List<JsonObject> downloadStatuses() { return new ArrayList<>(downloadStatuses); }
    /** device id -> push token, as registered through save_notification_id. */
    public synchronized Map<String, String> notificationIds() { return new LinkedHashMap<>(notificationIds); }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            String body = new String(in, StandardCharsets.UTF_8).trim();
            JsonElement req = body.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(body);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host + "/" : url();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                if (path.equals("/ebook")) {
                    download(ex, req);
                } else if (path.startsWith("/web/")) {
                    webPage(ex, path.substring(5), query, base);
                } else if (path.equals("/chat/group")) {
                    JsonObject group = chatGroup(query.get("key"));
                    send(ex, group == null ? 404 : 200, "application/json; charset=utf-8",
                            GSON.toJson(group == null ? error("No group with key " + query.get("key")) : group).getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/img/")) {
                    send(ex, 200, "image/png", png(path.substring(5).replace(".png", "")));
                } else if (query.containsKey("_r")) {
                    JsonObject out = route(query.get("_r"), req, base, ex.getRequestHeaders().getFirst("token"));
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "application/json", GSON.toJson(error("No route")).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", GSON.toJson(error("Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String r, JsonElement req, String base, String tokenHeader) throws Exception {
        switch (r) {
            case "login": return login(req);
            case "linked_users_by_email": return linkedUsers(req);
            case "forgotpassword": return forgotPassword(req);
            case "latest_version": return latestVersion(req);
            case "logout": return logout(tokenHeader);
            case "courses_list": return coursesList(req, base);
            case "activity": return schedule(req);
            case "faculty_detail": return facultyDetail(req);
            case "usrRegst": return chatRegistration(req);
            case "connect_with_faculty": case "discuss_with_batch": return unreadCounts(req);
            case "notifications": return notifications(req);
            case "notification_count": return notificationCount(req);
            case "update_notification": return markRead(req);
            case "save_notification_id": return saveNotificationId(req);
            case "theme": return branding(base, tokenHeader);
            case "mobile_configuration": return mobileConfig(base);
            case "global_resource": return globalResources(req);
            case "pending_session": return pendingSession(req);
            case "save_session_rating": return saveRating(req);
            case "sso_token_generation": return ssoToken(req, base, false);
            case "student_quiz": return ssoToken(req, base, true);
            case "click_strm": return store(req, clickStreams, "event_code", "Click stream");
            case "exception_log": return store(req, exceptionLogs, "ExceptionType", "Exception log");
            case "brd_update": return store(req, readingTimes, "Book_ID", "Reading time");
            case "stdregistration": return deviceVerdict(req, true);
            case "validate_student": return deviceVerdict(req, false);
            case "book_list": return bookList(req);
            case "book_request": return bookRequest(req);
            case "device_handler": return deviceHandler(req);
            case "updt_dwl_status": return downloadStatus(req);
            default: return error("Unknown route " + r);
        }
    }

    // ---------------------------------------------------------------- sign-in

    private JsonObject login(JsonElement req) {
        String user = s(req, "UserName");
        JsonObject st = user.contains("@") ? singleLinked(user) : student(user);
        if (st == null || !str(st, "password").equals(s(req, "Password"))) {
            return error(text("IncorrectCredentialMessage"));
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, str(st, "id"));
        boolean first = st.get("firstTimeLogin").getAsBoolean();
        st.addProperty("firstTimeLogin", false);
        JsonObject d = new JsonObject();
        d.addProperty("IsFirstTimeLogin", first);
        d.addProperty("FirstTimeLoginMessage", first ? str(st, "firstTimeLoginMessage") : "");
        d.addProperty("Username", str(st, "id"));
        d.addProperty("Name", str(st, "name"));
        d.addProperty("MobileNo", str(st, "mobile"));
        d.addProperty("CustomerID", str(st, "customerId"));
        d.addProperty("EmailID", str(st, "email"));
        d.addProperty("VerificationRequired", str(st, "verificationRequired"));
        d.addProperty("ActivationToken", "Y".equals(str(st, "verificationRequired")) ? hash("activate|" + str(st, "id")).substring(0, 24) : "");
        d.addProperty("ApiToken", token);
        d.addProperty("SSOSessionData", hash("sso|" + token).substring(0, 32));
        if (st.get("chat").getAsBoolean()) d.add("ApplogicData", chatUser(st));
        JsonObject out = ok("Welcome " + str(st, "name"));
        out.addProperty("token", token);
        out.add("Data", d);
        return out;
    }

    private JsonObject singleLinked(String email) {
        List<JsonObject> ids = byEmail(email);
        return ids.size() == 1 ? ids.get(0) : null;
    }

    private JsonObject linkedUsers(JsonElement req) {
        List<JsonObject> ids = byEmail(s(req, "EmailID", "EmailId"));
        if (ids.isEmpty()) return error(text("IncorrectCredentialMessage"));
        JsonArray list = new JsonArray();
        for (JsonObject st : ids) {
            JsonObject u = new JsonObject();
            u.addProperty("StudentID", str(st, "id"));
            u.addProperty("Name", str(st, "name"));
            list.add(u);
        }
        JsonObject out = ok(ids.size() > 1 ? text("StudentEmailIDLinkMessage") : "");
        out.add("UserLinkedModel", list);
        return out;
    }

    private JsonObject forgotPassword(JsonElement req) {
        String user = s(req, "UserName");
        JsonObject st = user.contains("@") ? singleLinked(user) : student(user);
        if (st == null) return error("No student found for " + user);
        String email = str(st, "email");
        return ok("Reset instructions sent to " + email.charAt(0) + "***" + email.substring(email.indexOf('@')));
    }

    private JsonObject latestVersion(JsonElement req) {
        JsonObject versions = data.getAsJsonObject("appVersions");
        String type = s(req, "DeviceType").toLowerCase(Locale.ROOT);
        if (!versions.has(type)) return error("No version for " + type);
        JsonObject out = ok("");
        out.add("appVersion", versions.get(type).deepCopy());
        return out;
    }

    private JsonObject logout(String token) {
        String who = token == null ? null : sessions.remove(token);
        return ok(who == null ? "Signed out" : "Signed out " + who);
    }

    // ---------------------------------------------------------------- courses, schedule, groups

    private JsonObject coursesList(JsonElement req, String base) {
        JsonObject st = student(s(req, "StudentId", "LoginID"));
        if (st == null) return error(text("SomethingWentWrong"));
        JsonArray list = new JsonArray();
        for (JsonObject c : courses(str(st, "id"))) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : c.entrySet()) {
                if (e.getKey().equals("student")) continue;
                JsonElement v = e.getValue();
                copy.add(e.getKey(), v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
                        ? new JsonPrimitive(v.getAsString().replace("{base}", base)) : v.deepCopy());
            }
            list.add(copy);
        }
        return okData(list);
    }

    private JsonObject schedule(JsonElement req) {
        String id = s(req, "StudentId"), reg = s(req, "RegistrationCode"), sem = s(req, "SemesterCode");
        if (student(id) == null) return error(text("SomethingWentWrong"));
        JsonArray list = new JsonArray();
        for (JsonObject a : each("schedule")) {
            if (!str(a, "student").equalsIgnoreCase(id) || (!reg.isEmpty() && !str(a, "reg").equals(reg))
                    || (!sem.isEmpty() && !str(a, "sem").equals(sem))) continue;
            int day = a.get("day").getAsInt();
            LocalDate date = LocalDate.now().plusDays(day);
            JsonObject m = new JsonObject();
            m.addProperty("ActivityStatus", day < 0 ? "Completed" : day == 0 ? "Current" : "Upcoming");
            m.addProperty("btch_cd", str(a, "batch"));
            m.addProperty("smstr_cd", str(a, "sem"));
            m.addProperty("plnnd_sssn_dt", date + "T00:00:00");
            m.addProperty("actul_sssn_dt", day <= 0 ? date + "T00:00:00" : "");
            m.addProperty("sssn_activity_dt", date.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
            m.addProperty("sssn_starttime", str(a, "start"));
            m.addProperty("sssn_endtime", str(a, "end"));
            m.addProperty("sssn_cd", str(a, "session"));
            m.addProperty("cntct_nmbr", str(a, "no"));
            m.addProperty("stts", day < 0 ? str(a, "attendance") : "");
            m.addProperty("actvty_des", str(a, "desc"));
            m.addProperty("actvty_sssn_des", str(a, "desc"));
            m.addProperty("actvty_sssn_flag", str(a, "desc").isEmpty() ? "false" : "true");
            m.addProperty("actvty_type", str(a, "type"));
            list.add(m);
        }
        return list.size() == 0 ? error(text("AppScheduleMessage")) : okData(list);
    }

    private JsonObject facultyDetail(JsonElement req) {
        String batch = s(req, "BatchCode"), customer = s(req, "customerId");
        boolean member = false;
        for (JsonObject c : each("courses")) {
            member |= str(c, "Currentbatchcode").equals(batch) && str(c, "customerid").equalsIgnoreCase(customer);
        }
        JsonObject b = data.getAsJsonObject("batches").getAsJsonObject(batch);
        if (!member || b == null) return error(text("NoConversationExists"));
        JsonObject out = ok("");
        if (b.has("group")) out.add("GroupData", b.get("group").deepCopy());
        JsonArray faculty = new JsonArray();
        for (JsonElement f : b.getAsJsonArray("faculty")) {
            JsonObject fo = f.getAsJsonObject().deepCopy();
            fo.addProperty("btch_cd", batch);
            JsonObject chat = new JsonObject();
            chat.addProperty("UserId", str(fo, "fclty_cd"));
            fo.add("ApplogicData", chat);
            faculty.add(fo);
        }
        out.add("FacultyData", faculty);
        if (!b.has("group") && faculty.size() == 0) {
            out.addProperty("ErrorYN", "Y");
            out.addProperty("Message", text("OptionNotAvailable"));
        }
        return out;
    }

    private JsonObject chatRegistration(JsonElement req) {
        JsonObject st = byCustomer(s(req, "customerId"));
        if (st == null) st = student(s(req, "Name"));
        if (st == null) return error(text("SomethingWentWrong"));
        st.addProperty("chat", true);
        JsonObject out = ok("Registered for chat");
        out.add("Data", chatUser(st));
        return out;
    }

    private JsonObject chatUser(JsonObject st) {
        JsonObject a = new JsonObject();
        a.addProperty("UserId", str(st, "id"));
        a.addProperty("Password", hash("chat|" + str(st, "id")).substring(0, 12));
        a.addProperty("DeviceKey", hash("device|" + str(st, "id")).substring(0, 20));
        a.addProperty("UserKey", hash("user|" + str(st, "id")).substring(0, 20));
        return a;
    }

    /** The chat service's look-up of a group by key: the batch group with that GroupId, as {key, name}, or null. */
    private JsonObject chatGroup(String key) {
        for (Map.Entry<String, JsonElement> batch : data.getAsJsonObject("batches").entrySet()) {
            JsonObject g = batch.getValue().getAsJsonObject().getAsJsonObject("group");
            if (g != null && str(g, "GroupId").equals(key)) {
                JsonObject out = new JsonObject();
                out.addProperty("key", Integer.parseInt(key));
                out.addProperty("name", str(g, "GroupName"));
                return out;
            }
        }
        return null;
    }

    /** No chat server here, so nothing is unread: one zero count per batch of the asking student. */
    private JsonObject unreadCounts(JsonElement req) {
        JsonArray list = new JsonArray();
        JsonObject st = byCustomer(s(req, "customerId"));
        if (st != null) {
            for (JsonObject c : courses(str(st, "id"))) {
                JsonObject u = new JsonObject();
                u.addProperty("BatchCode", str(c, "Currentbatchcode"));
                u.addProperty("UnreadCount", 0);
                list.add(u);
            }
        }
        return okData(list);
    }

    // ---------------------------------------------------------------- notifications

    private List<JsonObject> notificationsOf(String customer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : each("notifications")) if (str(n, "customer").equalsIgnoreCase(customer)) list.add(n);
        list.sort((a, b) -> Integer.compare(a.get("hoursAgo").getAsInt(), b.get("hoursAgo").getAsInt()));
        return list;
    }

    private JsonObject notifications(JsonElement req) {
        List<JsonObject> all = notificationsOf(s(req, "customerId"));
        int size = data.get("pageSize").getAsInt();
        int page = Math.max(1, toInt(s(req, "Page"), 1));
        JsonArray output = new JsonArray();
        long now = System.currentTimeMillis() / 1000L;
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject n = all.get(i), m = new JsonObject();
            m.addProperty("NotificationId", str(n, "id"));
            m.addProperty("NotificationDesc", str(n, "text"));
            m.addProperty("NotificationDateTime", String.valueOf(now - n.get("hoursAgo").getAsLong() * 3600L));
            m.addProperty("IsRead", n.get("read").getAsBoolean() ? "read" : "unread");
            output.add(m);
        }
        JsonObject out = all.isEmpty() ? error(text("NotificationNotAvailable")) : ok("");
        out.add("output", output);
        out.addProperty("curr_page", page);
        out.addProperty("next_page", page * size < all.size() ? page + 1 : 0);
        return out;
    }

    private JsonObject notificationCount(JsonElement req) {
        boolean unreadOnly = s(req, "NotificationType").equalsIgnoreCase("unread");
        int count = 0;
        for (JsonObject n : notificationsOf(s(req, "customerId"))) if (!unreadOnly || !n.get("read").getAsBoolean()) count++;
        JsonObject d = new JsonObject();
        d.addProperty("NotificationCount", String.valueOf(count));
        return okData(d);
    }

    private JsonObject markRead(JsonElement req) {
        String id = s(req, "NotificationId");
        for (JsonObject n : notificationsOf(s(req, "customerId"))) {
            if (str(n, "id").equals(id)) {
                if (n.get("read").getAsBoolean()) return error("Notification " + id + " is already read");
                n.addProperty("read", true);
                return ok("Notification " + id + " marked read");
            }
        }
        return error("No notification " + id);
    }

    private JsonObject saveNotificationId(JsonElement req) {
        String device = s(req, "DeviceId"), token = s(req, "NotificationId");
        if (device.isEmpty() || token.isEmpty()) return error("Device id and notification id are required");
        notificationIds.put(device, token);
        return ok("Notification id saved");
    }

    // ---------------------------------------------------------------- configuration and texts

    private JsonObject branding(String base, String token) {
        JsonObject st = token == null ? null : student(sessions.get(token));
        String colour = st != null && st.has("brandColor") ? str(st, "brandColor") : str(data, "brandColor");
        JsonObject d = new JsonObject();
        d.addProperty("Logo", base + "img/" + colour + ".png");
        return okData(d);
    }

    private JsonObject mobileConfig(String base) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("EBookDownloadURL", base + "ebook");
        values.put("StartLearning", base + "web/learning/");
        values.put("AlliedServices", base + "web/services/");
        values.put("StudentQuiz", base + "web/quiz/");
        values.put("StudentError", base + "web/error");
        values.put("StudentSessionExpiration", base + "web/session-expired");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("mobileConfig").entrySet()) values.put(e.getKey(), e.getValue().getAsString());
        JsonArray list = new JsonArray();
        values.forEach((k, v) -> {
            JsonObject m = new JsonObject();
            m.addProperty("ResourceKey", k);
            m.addProperty("Value", v);
            list.add(m);
        });
        return okData(list);
    }

    private JsonObject globalResources(JsonElement req) {
        String type = s(req, "ApplicationType");
        JsonObject texts = data.getAsJsonObject("resources").getAsJsonObject(type);
        if (texts == null) return error("No resources for application type " + type);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : texts.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("ResourceKey", e.getKey());
            m.addProperty("Value", e.getValue().getAsString());
            m.addProperty("ResourceType", type);
            list.add(m);
        }
        return okData(list);
    }

    private String text(String key) {
        JsonElement v = data.getAsJsonObject("resources").getAsJsonObject("S").get(key);
        return v == null ? key : v.getAsString();
    }

    // ---------------------------------------------------------------- session rating

    private JsonObject firstPending(String id) {
        JsonObject latest = null;
        for (JsonObject a : each("schedule")) {
            if (str(a, "student").equalsIgnoreCase(id) && a.has("rate") && a.get("rate").getAsBoolean()
                    && a.get("day").getAsInt() < 0 && (latest == null || a.get("day").getAsInt() > latest.get("day").getAsInt())) latest = a;
        }
        return latest;
    }

    private JsonObject pendingSession(JsonElement req) {
        JsonObject a = firstPending(s(req, "StudentCode"));
        if (a == null) return error("No session is waiting for a rating");
        JsonObject m = new JsonObject();
        m.addProperty("RGSTRTN_CD", str(a, "reg"));
        m.addProperty("SMSTR_CD", str(a, "sem"));
        m.addProperty("BTCH_CD", str(a, "batch"));
        m.addProperty("SRC_ICD", str(a, "centre"));
        m.addProperty("ACTUL_SSSN_DT", LocalDate.now().plusDays(a.get("day").getAsInt()) + "T00:00:00");
        m.addProperty("CNTCT_NMBR", str(a, "no"));
        JsonObject out = okData(m);
        out.addProperty("Message", str(a, "session"));
        return out;
    }

    private JsonObject saveRating(JsonElement req) {
        String id = s(req, "StudentCode"), reg = s(req, "RegistrationCode"), no = s(req, "SessionNo");
        String type = s(req, "SessionRatingType"), rating = s(req, "Rating");
        JsonObject session = null;
        for (JsonObject a : each("schedule")) {
            if (str(a, "student").equalsIgnoreCase(id) && str(a, "reg").equals(reg) && str(a, "no").equals(no)
                    && a.has("rate") && a.get("rate").getAsBoolean()) session = a;
        }
        if (session == null) return error("No session " + no + " is waiting for a rating");
        if (type.equals("absent") ? !rating.equals("99") : !(rating.matches("1|3|4|98") && type.equals("submit"))) {
            return error(text("SelectRating"));
        }
        if (rating.matches("1|3") && s(req, "Remarks").isEmpty()) return error(text("ProvideFeedbackMessage"));
        session.addProperty("rate", false);
        ratings.add(req.getAsJsonObject().deepCopy());
        return ok(rating.equals("98") ? "Rating skipped" : type.equals("absent") ? "Marked absent" : "Thank you for rating");
    }

    // ---------------------------------------------------------------- SSO and quiz

    private JsonObject ssoToken(JsonElement req, String base, boolean quiz) {
        JsonObject st = student(s(req, "StudentID"));
        if (st == null || !str(st, "customerId").equalsIgnoreCase(s(req, "customerid", "CustomerId"))) {
            return error(text(quiz ? "QuizError" : "StartLearningError"));
        }
        String kind = quiz ? "quiz" : s(req, "ApplicationName").equalsIgnoreCase("gsmweb") ? "services" : "learning";
        String page = kind.equals("services") ? "home.aspx?course=" + s(req, "CourseCode") : s(req, "requesturl");
        long expiry = System.currentTimeMillis() + data.get("tokenMinutes").getAsLong() * 60000L;
        String token = UUID.randomUUID().toString().replace("-", "");
        webTokens.put(token, new String[]{str(st, "id"), kind, String.valueOf(expiry)});
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        JsonObject out = ok("");
        out.addProperty("SSOUrl", base + "web/" + kind + "/" + page);
        out.addProperty("token", token);
        out.addProperty("ExpiryDate", f.format(new Date(expiry)));
        return out;
    }

    /** The pages the SSO/quiz URLs open: a valid token shows the page, an unknown or expired one the session-expired page. */
    private void webPage(HttpExchange ex, String rest, Map<String, String> query, String base) throws IOException {
        String kind = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        if (kind.equals("error") || kind.equals("session-expired")) {
            String title = kind.equals("error") ? "Something went wrong" : "Your session has expired";
            send(ex, 200, "text/html; charset=utf-8", html(title, "Please close this page and try again."));
            return;
        }
        String token = query.get("token");
        if (token == null) token = ex.getRequestHeaders().getFirst("token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null && auth != null) token = auth.replaceFirst("(?i)^Bearer\\s+", "");
        String[] t = token == null ? null : webTokens.get(token);
        String target;
        if (!kind.matches("learning|services|quiz")) target = base + "web/error";
        else if (t == null || Long.parseLong(t[2]) < System.currentTimeMillis()) target = base + "web/session-expired";
        else if (!t[1].equals(kind)) target = base + "web/error";
        else {
            JsonObject st = student(t[0]);
            send(ex, 200, "text/html; charset=utf-8", html(kind.equals("quiz") ? "Quiz" : kind.equals("services") ? "Programme Services" : "Start Learning",
                    "Signed in as " + str(st, "name") + " (" + t[0] + "). Page: " + rest.substring(kind.length())
                            + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery())));
            return;
        }
        ex.getResponseHeaders().add("Location", target);
        send(ex, 302, "text/plain", new byte[0]);
    }

    private static byte[] html(String title, String text) {
        String esc = text.replace("&", "&amp;").replace("<", "&lt;");
        return ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + esc
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- stored uploads

    private JsonObject store(JsonElement req, List<JsonObject> into, String required, String what) {
        List<JsonObject> items = new ArrayList<>();
        if (req.isJsonArray()) for (JsonElement e : req.getAsJsonArray()) items.add(e.getAsJsonObject());
        else if (req.isJsonObject()) items.add(req.getAsJsonObject());
        for (JsonObject o : items) if (s(o, required).isEmpty()) return error(what + " without " + required);
        if (items.isEmpty()) return error(what + ": nothing sent");
        for (JsonObject o : items) into.add(o.deepCopy());
        return ok(what + ": " + items.size() + " stored");
    }

    // ---------------------------------------------------------------- devices and e-books

    /** Y: the device is (or now becomes) one of the student's devices; D: the server revoked it; N: the device limit is reached. */
    private JsonObject deviceVerdict(JsonElement req, boolean register) {
        JsonObject st = student(s(req, "Student_ID", "StudentId"));
        String device = s(req, "Device_ID", "DeviceId");
        if (st == null || device.isEmpty()) return error(text("SomethingWentWrong"));
        String reg = s(req, "Registration_Cd");
        if (!register && !reg.isEmpty() && course(str(st, "id"), reg, s(req, "smstr_cd")) == null) {
            return error(text("NoEbookFoundMessage"));
        }
        JsonObject out = ok("");
        String verdict = verdict(st, device);
        if (verdict.equals("N") && register && st.getAsJsonArray("devices").size() < st.get("maxDevices").getAsInt()) {
            st.getAsJsonArray("devices").add(device);
            verdict = "Y";
        }
        out.addProperty("Device_Registered", verdict);
        if (verdict.equals("Y")) {
            String[] k = keys(str(st, "id"), device);
            out.addProperty("Unique_Key", k[0]);
            out.addProperty("IV_Key", k[1]);
            out.addProperty("Registration_Message", "");
        } else {
            out.addProperty("Registration_Message", verdict.equals("D")
                    ? "This device has been de-registered. The e-books stored on it have been removed."
                    : "Your e-books are registered on another device. You can use them on " + st.get("maxDevices").getAsInt() + " device(s) only.");
        }
        return out;
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private String verdict(JsonObject st, String device) {
        if (contains(st.getAsJsonArray("revokedDevices"), device)) return "D";
        return contains(st.getAsJsonArray("devices"), device) ? "Y" : "N";
    }

    /** AES key and IV for one student on one device: 16 ASCII characters each (16 bytes as UTF-8). */
    private String[] keys(String student, String device) {
        String h = hash(str(data, "keySecret") + "|" + student + "|" + device);
        return new String[]{h.substring(0, 16), h.substring(16, 32)};
    }

    private JsonObject bookList(JsonElement req) {
        String id = s(req, "Student_ID"), reg = s(req, "Registration_Cd"), sem = s(req, "SemesterCode");
        JsonObject c = course(id, reg, sem);
        if (c == null) return error(text("NoEbookFoundMessage"));
        JsonArray list = new JsonArray();
        for (JsonObject b : books(reg, sem)) {
            JsonObject m = new JsonObject();
            m.addProperty("Book_Id", str(b, "Book_Id"));
            m.addProperty("Item_code", str(b, "Item_code"));
            m.addProperty("Book_Title", str(b, "Book_Title"));
            m.addProperty("Book_Type", str(b, "Book_Type"));
            m.addProperty("Book_Visible", "Y");
            m.addProperty("rgstrtn_cd", reg);
            m.addProperty("smstr_cd", sem);
            m.addProperty("src_icd", str(c, "currentcentercode"));
            m.addProperty("Size_bytes", (payload(b).length / 16 + 1) * 16L);
            list.add(m);
        }
        JsonObject out = ok("");
        out.add("data", list);
        return out;
    }

    private JsonObject bookRequest(JsonElement req) {
        String id = s(req, "Student_ID"), device = s(req, "Device_ID"), reg = s(req, "Registration_Cd"), sem = s(req, "smstr_cd");
        JsonObject st = student(id);
        JsonObject book = null;
        if (course(id, reg, sem) != null) {
            for (JsonObject b : books(reg, sem)) if (str(b, "Book_Id").equals(s(req, "Book_ID"))) book = b;
        }
        if (st == null || book == null) return error(text("NoEbookFoundMessage"));
        if (!verdict(st, device).equals("Y")) return error("This device is not registered for e-books.");
        String dist = "D" + nextDistribution++;
        distributions.put(dist, new String[]{str(st, "id"), device, str(book, "Book_Id")});
        JsonObject d = new JsonObject();
        d.addProperty("Distribution_ID", dist);
        d.addProperty("Organization_ID", str(data, "organizationId"));
        return okData(d);
    }

    /** Checks a download handler body (the form GetFileAsync posts); returns an error text or null. */
    private String checkHandler(JsonElement req, String[] d) {
        if (d == null) return "Unknown distribution " + s(req, "Distribution_ID");
        if (!s(req, "Organization_ID").equals(str(data, "organizationId"))) return "Unknown organisation";
        if (!d[0].equalsIgnoreCase(s(req, "Student_ID")) || !d[1].equals(s(req, "Device_ID"))) return "The book was issued to another student or device";
        if (!verdict(student(d[0]), d[1]).equals("Y")) return "This device is not registered for e-books.";
        return null;
    }

    private JsonObject deviceHandler(JsonElement req) throws Exception {
        String[] d = distributions.get(s(req, "Distribution_ID"));
        String problem = checkHandler(req, d);
        if (problem != null) return error(problem);
        long size = encrypted(d).length;
        JsonObject out = ok("");
        out.addProperty("DownloadStatus", isDownloaded(s(req, "Distribution_ID")) ? "D" : "P");
        JsonObject m = new JsonObject();
        m.addProperty("Distribution_ID", s(req, "Distribution_ID"));
        m.addProperty("Size_bytes", size);
        m.addProperty("Start_Download_From", Math.min(size, toInt(s(req, "Start_Download_From"), 0)));
        out.add("Data", m);
        return out;
    }

    private boolean isDownloaded(String dist) {
        for (JsonObject o : downloadStatuses) if (s(o, "Distribution_ID").equals(dist)) return true;
        return false;
    }

    /** The e-book download URL: the zipped book, AES/CBC/PKCS5-encrypted with the student's key and IV, from the asked offset. */
    private void download(HttpExchange ex, JsonElement req) throws Exception {
        String[] d = distributions.get(s(req, "Distribution_ID"));
        String problem = checkHandler(req, d);
        if (problem == null && !s(req, "HandlerRequest").equalsIgnoreCase("Download")) problem = "Unknown handler request";
        if (problem != null) {
            send(ex, 200, "application/json", GSON.toJson(error(problem)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] all = encrypted(d);
        int from = toInt(s(req, "Start_Download_From"), 0);
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) from = Math.max(from, toInt(range.substring(6, range.length() - 1), 0));
        from = Math.min(from, all.length);
        byte[] part = java.util.Arrays.copyOfRange(all, from, all.length);
        send(ex, 200, "application/octet-stream", part);
    }

    private JsonObject downloadStatus(JsonElement req) {
        String[] d = distributions.get(s(req, "Distribution_ID"));
        if (d == null || !d[0].equalsIgnoreCase(s(req, "Student_ID")) || !d[1].equals(s(req, "Device_ID"))) {
            return error("Unknown distribution " + s(req, "Distribution_ID"));
        }
        downloadStatuses.add(req.getAsJsonObject().deepCopy());
        return ok("Status " + s(req, "Status") + " saved for " + s(req, "Distribution_ID"));
    }

    private byte[] encrypted(String[] dist) throws Exception {
        JsonObject book = null;
        for (JsonObject b : each("books")) if (str(b, "Book_Id").equals(dist[2])) book = b;
        String[] k = keys(dist[0], dist[1]);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k[0].getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(k[1].getBytes(StandardCharsets.UTF_8)));
        return c.doFinal(payload(book));
    }

    /** The clear payload: a zip holding "<Book_Id>.pdf" for a PDF book; the EPUB itself (already a zip) for an EPUB book. */
    private static byte[] payload(JsonObject book) {
        List<String> pages = new ArrayList<>();
        for (JsonElement p : book.getAsJsonArray("pages")) pages.add(p.getAsString());
        Map<String, byte[]> entries = new LinkedHashMap<>();
        String title = book.get("Book_Title").getAsString();
        if (book.get("Book_Type").getAsString().equalsIgnoreCase("PDF")) {
            entries.put(book.get("Book_Id").getAsString() + ".pdf", pdf(pages));
        } else {
            String t = xml(title), id = book.get("Book_Id").getAsString();
            entries.put("mimetype", "application/epub+zip".getBytes(StandardCharsets.US_ASCII));
            entries.put("META-INF/container.xml", ("<?xml version=\"1.0\"?>\n<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>\n").getBytes(StandardCharsets.UTF_8));
            entries.put("OEBPS/content.opf", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"bookid\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + t + "</dc:title><dc:identifier id=\"bookid\">" + id
                    + "</dc:identifier><dc:language>en</dc:language></metadata><manifest><item id=\"page\" href=\"Toc.html\" media-type=\"application/xhtml+xml\"/>"
                    + "</manifest><spine><itemref idref=\"page\"/></spine></package>\n").getBytes(StandardCharsets.UTF_8));
            StringBuilder body = new StringBuilder();
            for (String p : pages.subList(1, pages.size())) body.append("<p>").append(xml(p)).append("</p>");
            entries.put("OEBPS/Toc.html", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + t
                    + "</title></head><body><h1>" + xml(pages.get(0)) + "</h1>" + body + "</body></html>\n").getBytes(StandardCharsets.UTF_8));
        }
        return zip(entries);
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A zip with fixed entry times, so the same book always gives the same bytes (downloads can resume). The first entry is stored. */
    private static byte[] zip(Map<String, byte[]> entries) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bytes)) {
                boolean first = true;
                for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                    ZipEntry entry = new ZipEntry(e.getKey());
                    entry.setTime(1704067200000L);
                    if (first && e.getKey().equals("mimetype")) {
                        CRC32 crc = new CRC32();
                        crc.update(e.getValue());
                        entry.setMethod(ZipEntry.STORED);
                        entry.setSize(e.getValue().length);
                        entry.setCrc(crc.getValue());
                    }
                    first = false;
                    z.putNextEntry(entry);
                    z.write(e.getValue());
                    z.closeEntry();
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A minimal valid PDF: one page per text, each line of the text a line on the page. */
    static byte[] pdf(List<String> pages) {
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        int n = pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(4 + 2 * i).append(" 0 R ");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [ " + kids + "] /Count " + n + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < n; i++) {
            StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 740 Td 18 TL");
            for (String line : pages.get(i).split("\n")) {
                text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") ' ");
            }
            text.append(" ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 64x64 solid PNG of the colour named in hex (course images and the branding logo). */
    private static byte[] png(String hex) throws IOException {
        int rgb = hex.matches("[0-9A-Fa-f]{6}") ? Integer.parseInt(hex, 16) : 0x808080;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- data look-ups

    private List<JsonObject> each(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject student(String id) {
        if (id == null) return null;
        for (JsonObject st : each("students")) if (str(st, "id").equalsIgnoreCase(id.trim())) return st;
        return null;
    }

    private JsonObject byCustomer(String customerId) {
        for (JsonObject st : each("students")) if (str(st, "customerId").equalsIgnoreCase(customerId)) return st;
        return null;
    }

    private List<JsonObject> byEmail(String email) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : each("students")) if (str(st, "email").equalsIgnoreCase(email.trim())) list.add(st);
        return list;
    }

    private List<JsonObject> courses(String studentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : each("courses")) if (str(c, "student").equalsIgnoreCase(studentId)) list.add(c);
        return list;
    }

    private JsonObject course(String studentId, String reg, String sem) {
        for (JsonObject c : courses(studentId)) {
            if (str(c, "RegistrationNo").equals(reg) && (sem.isEmpty() || str(c, "summaryvalue").equals(sem))) return c;
        }
        return null;
    }

    private List<JsonObject> books(String reg, String sem) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : each("books")) {
            for (JsonElement c : b.getAsJsonArray("courses")) if (c.getAsString().equals(reg + "/" + sem)) list.add(b);
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    /** A request field by any of the names, ignoring case and underscores ("Student_ID" = "StudentId"). */
    private static String s(JsonElement o, String... names) {
        if (o == null || !o.isJsonObject()) return "";
        for (String n : names) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject().entrySet()) {
                if (norm(e.getKey()).equals(norm(n)) && e.getValue().isJsonPrimitive()) return e.getValue().getAsString().trim();
            }
        }
        return "";
    }

    private static String norm(String key) {
        return key.replace("_", "").toLowerCase(Locale.ROOT);
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static int toInt(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static JsonObject ok(String message) {
        return reply(1, "N", message);
    }

    private static JsonObject okData(JsonElement d) {
        JsonObject o = ok("");
        o.add("Data", d);
        return o;
    }

    private static JsonObject error(String message) {
        return reply(0, "Y", message);
    }

    private static JsonObject reply(int status, String errorYN, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("ErrorYN", errorYN);
        o.addProperty("Message", message);
        return o;
    }

    private static String hash(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) q.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
