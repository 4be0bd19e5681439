/*
 * Stand-in for the app's server, not part of the app: answers the requests the app sends to
 * Config.getBaseUrl() + "<name>.json" from the data in stubs/server/data.json and keeps the
 * records it receives in memory.
 */
package com.tellanex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    public static final String INVALID_TOKEN = "invalidauthtoken Invalid token, please login again";
    private static final String[] KINDS = {"meeting", "school_visit", "training", "long_distance_travel"};
    private static final List<String> FORMS = Arrays.asList("leave", "no_visit_day", "attendance_regularization");
    /** The record posts and the keys each needs; attendance_regularization carries its keys beside type_info. */
    private static final Map<String, String[]> NEEDS = new HashMap<>();

    static {
        for (String name : new String[]{"attendance_out", "school_visit", "training", "meeting", "other_activity", "stay_activity"}) {
            NEEDS.put(name, new String[]{"date"});
        }
        NEEDS.put("testline", new String[]{"school_id", "date_of_test"});
        NEEDS.put("survey_test", new String[]{"survey_id", "date_of_test"});
        NEEDS.put("leave", new String[]{"leave_type", "leave_from_date", "total_days"});
        NEEDS.put("no_visit_day", new String[]{"date_of_no_visit"});
        NEEDS.put("attendance_regularization", new String[]{"type", "date"});
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<JsonObject>> stored = new HashMap<>();

    private StubServer(JsonObject data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    public static StubServer start(int port) throws IOException {
        JsonObject data;
        try (Reader r = new InputStreamReader(new FileInputStream(
                System.getProperty("stubserver.data", "stubs/server/data.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final StubServer s = new StubServer(data, http);
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/accounts/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The Data objects stored so far by one record endpoint, e.g. "school_visit". */
    public synchronized List<JsonObject> received(String endpointName) {
        List<JsonObject> list = stored.get(endpointName);
        return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".json", "");
        JsonObject out;
        try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = "POST".equals(ex.getRequestMethod()) ? JsonParser.parseReader(r) : null;
            JsonElement d = body != null && body.isJsonObject() ? body.getAsJsonObject().get("Data") : null;
            out = answer(name, d != null && d.isJsonObject() ? d.getAsJsonObject() : null);
        } catch (RuntimeException e) {
            out = reply(400, "Bad request");
        }
        byte[] bytes = gson.toJson(out == null ? reply(404, "Not found") : out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(out == null ? 404 : 200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject answer(String name, JsonObject d) {
        boolean known = NEEDS.containsKey(name) || Arrays.asList("login", "master_list", "master_observations",
                "master_testline", "leave_credit_details", "survey_observations", "get_updates", "tracking",
                "myperformance").contains(name);
        if (name.equals("distict_state_name_list")) {
            return statesList();
        } else if (!known) {
            return null;
        } else if (d == null) {
            return reply(400, "Bad request");
        } else if (name.equals("login")) {
            return login(d);
        }
        JsonObject user = userOf(d);
        if (user == null) {
            JsonObject r = reply(401, INVALID_TOKEN);
            r.addProperty("status", 2);
            r.addProperty("sync_error", true);
            r.add("local_id", d.get("local_id"));
            r.add("local_event_id", d.get("local_event_id"));
            return r;
        }
        String state = str(user, "state_id");
        JsonObject r = reply(402, "OK");
        JsonArray list = new JsonArray();
        switch (name) {
            case "master_list":
                int clusters = 0, schools = 0;
                JsonArray districts = new JsonArray();
                for (JsonObject dist : districtsOf(user)) {
                    districts.add(dist);
                    for (JsonElement b : dist.getAsJsonArray("blocks")) {
                        for (JsonElement c : b.getAsJsonObject().getAsJsonArray("clusters")) {
                            clusters++;
                            schools += c.getAsJsonObject().getAsJsonArray("schools").size();
                        }
                    }
                }
                list.add(entry("districts", districts));
                list.add(entry("travel_modes", data.get("travel_modes")));
                list.add(entry("meet_with", data.get("meet_with")));
                list.add(new JsonObject());
                list.add(entry("sparks_list", data.get("sparks")));
                r.add("user_info", userInfo(user, str(d, "auth_token")));
                r.addProperty("total_clusters", clusters);
                r.addProperty("total_schools", schools);
                r.addProperty("total_travel_modes", data.getAsJsonArray("travel_modes").size());
                break;
            case "master_observations":
                JsonArray stateSubjects = ofState(data.getAsJsonArray("state_subjects"), state);
                JsonObject observations = new JsonObject();
                int questions = 0;
                for (String kind : KINDS) {
                    JsonArray q = ofState(data.getAsJsonObject("observations").getAsJsonArray(kind), state);
                    observations.add(kind, q);
                    questions += q.size();
                }
                list.add(entry("subjects", data.get("subjects")));
                list.add(entry("classes", data.get("classes")));
                list.add(entry("state_subjects", stateSubjects));
                list.add(entry("observations", observations));
                r.addProperty("total_subjects", data.getAsJsonArray("subjects").size());
                r.addProperty("total_classes", data.getAsJsonArray("classes").size());
                r.addProperty("total_state_subjects", stateSubjects.size());
                r.addProperty("total_questions", questions);
                break;
            case "master_testline":
                JsonArray tests = ofState(data.getAsJsonArray("test_questions"), state);
                r.add("test_questions", tests);
                r.addProperty("total_test_questions", tests.size());
                return r;
            case "leave_credit_details":
                JsonArray credits = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("leave_types")) {
                    JsonObject c = t.getAsJsonObject().deepCopy();
                    c.addProperty("id", credits.size() + 1);
                    c.addProperty("leave_taken", taken(user, str(c, "leave_type")));
                    credits.add(c);
                }
                r.add("leave_credits", credits);
                return r;
            case "survey_observations":
                JsonArray surveys = new JsonArray();
                for (JsonElement s : data.getAsJsonArray("surveys")) {
                    JsonObject c = s.getAsJsonObject().deepCopy();
                    c.addProperty("no_of_questions", c.getAsJsonArray("observations").size());
                    surveys.add(c);
                }
                r.add("surveys", surveys);
                return r;
            case "get_updates":
                JsonObject update = entry("notification", data.get("notification"));
                update.addProperty("questions_updated", 0);
                update.addProperty("test_questions_updated", 0);
                list.add(update);
                break;
            case "tracking":
                String lack = missing(d, "local_event_id", "event", "time");
                if (lack != null) {
                    r = reply(400, "Missing field: " + lack);
                    r.addProperty("status", 0);
                    return r;
                }
                store(name, d);
                r = reply(402, "Saved");
                r.addProperty("status", 1);
                r.addProperty("local_event_id", d.get("local_event_id").getAsInt());
                r.addProperty("questions_updated", 0);
                r.addProperty("Notification", "");
                return r;
            case "myperformance":
                r = reply(200, "OK");
                JsonObject productivity = new JsonObject();
                JsonObject percentage = new JsonObject();
                productivity.add("visit", performance(user, "school_visit", "visit", percentage));
                productivity.add("call", performance(user, "meeting", "call", percentage));
                productivity.add("percentage", percentage);
                r.add("productivity", productivity);
                return r;
            default:
                return record(name, d, user);
        }
        r.add("master_list", list);
        return r;
    }

    private JsonObject record(String name, JsonObject d, JsonObject user) {
        JsonObject info = d.has("type_info") && d.get("type_info").isJsonObject() ? d.getAsJsonObject("type_info") : null;
        String lack = name.equals("attendance_regularization") ? missing(d, NEEDS.get(name))
                : info == null ? "type_info" : missing(info, NEEDS.get(name));
        String refusal = lack == null ? null : "Missing field: " + lack;
        if (refusal == null && name.equals("leave")) {
            float earned = -1;
            for (JsonElement t : data.getAsJsonArray("leave_types")) {
                if (str(t.getAsJsonObject(), "leave_type").equals(str(info, "leave_type"))) {
                    earned = t.getAsJsonObject().get("leave_earned").getAsFloat();
                }
            }
            if (earned < 0) {
                refusal = "Unknown leave type";
            } else if (earned - taken(user, str(info, "leave_type")) < info.get("total_days").getAsFloat()) {
                refusal = "Not enough leave balance";
            }
        }
        JsonObject r = reply(refusal == null ? 200 : FORMS.contains(name) ? 400 : 200, refusal == null ? "Saved" : refusal);
        r.add("local_id", d.get("local_id"));
        r.addProperty("sync_error", refusal != null);
        if (refusal == null) {
            r.addProperty("server_id", store(name, d));
        }
        return r;
    }

    private JsonObject login(JsonObject d) {
        JsonObject user = user(str(d, "user"));
        if (user == null || !str(user, "password").equals(str(d, "password"))) {
            return reply(401, "Wrong user name or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "login_id"));
        JsonObject r = reply(402, "Login successful");
        r.add("user_info", userInfo(user, token));
        return r;
    }

    private JsonObject statesList() {
        JsonObject r = reply(200, "OK");
        JsonArray states = new JsonArray();
        int districts = 0, blocks = 0;
        for (JsonElement s : data.getAsJsonArray("states")) {
            JsonObject state = pick(s.getAsJsonObject(), "id", "name");
            JsonArray list = new JsonArray();
            for (JsonElement dist : s.getAsJsonObject().getAsJsonArray("districts")) {
                JsonObject d = outline(dist.getAsJsonObject());
                list.add(d);
                blocks += d.getAsJsonArray("blocks").size();
            }
            districts += list.size();
            state.add("districts", list);
            states.add(state);
        }
        r.add("states", states);
        r.addProperty("total_states", states.size());
        r.addProperty("total_districts", districts);
        r.addProperty("total_blocks", blocks);
        return r;
    }

    private JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = pick(user, "login_id", "name", "email", "mobile", "role", "user_group", "state_id", "district_id");
        JsonArray districts = new JsonArray();
        for (JsonObject d : districtsOf(user)) {
            districts.add(outline(d));
        }
        info.add("districts", districts);
        info.addProperty("auth_token", token);
        info.add("notification", data.get("notification"));
        return info;
    }

    /** Counts this user's stored records per month by type_info.date (yyyyMMdd...) and sets its percentage of the target. */
    private JsonObject performance(JsonObject user, String endpoint, String key, JsonObject percentage) {
        Calendar now = Calendar.getInstance();
        int[] counts = new int[4];
        for (JsonObject d : received(endpoint)) {
            if (!str(d, "user").equals(str(user, "login_id"))) {
                continue;
            }
            Calendar day = Calendar.getInstance();
            try {
                day.setTime(new SimpleDateFormat("yyyyMMdd").parse(str(d.getAsJsonObject("type_info"), "date")));
            } catch (ParseException e) {
                continue;
            }
            int back = (now.get(Calendar.YEAR) - day.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - day.get(Calendar.MONTH);
            if (back == 0) {
                counts[day.get(Calendar.DAY_OF_MONTH) <= 15 ? 0 : 1]++;
            } else if (back == 1 || back == 2) {
                counts[back + 1]++;
            }
        }
        SimpleDateFormat month = new SimpleDateFormat("MMM", Locale.ENGLISH);
        JsonObject out = new JsonObject();
        JsonObject fortnights = new JsonObject();
        fortnights.addProperty("fn1", counts[0]);
        fortnights.addProperty("fn2", counts[1]);
        out.add(month.format(now.getTime()), fortnights);
        for (int i = 2; i < 4; i++) {
            now.add(Calendar.MONTH, -1);
            out.addProperty(month.format(now.getTime()), counts[i]);
        }
        float target = data.getAsJsonObject("targets").get(key).getAsFloat();
        percentage.addProperty(key, Math.min(100f, 100f * (counts[0] + counts[1]) / target));
        return out;
    }

    private float taken(JsonObject user, String leaveType) {
        float days = 0;
        for (JsonObject d : received("leave")) {
            JsonObject info = d.getAsJsonObject("type_info");
            if (str(d, "user").equals(str(user, "login_id")) && str(info, "leave_type").equals(leaveType)) {
                days += info.get("total_days").getAsFloat();
            }
        }
        return days;
    }

    private synchronized int store(String name, JsonObject d) {
        if (!stored.containsKey(name)) {
            stored.put(name, new ArrayList<JsonObject>());
        }
        stored.get(name).add(d);
        return stored.get(name).size();
    }

    private JsonObject userOf(JsonObject d) {
        String login = tokens.get(str(d, "auth_token"));
        return login != null && login.equals(str(d, "user")) ? user(login) : null;
    }

    private JsonObject user(String loginId) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), "login_id").equals(loginId)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> districtsOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement s : data.getAsJsonArray("states")) {
            for (JsonElement d : s.getAsJsonObject().getAsJsonArray("districts")) {
                if (user.getAsJsonArray("district_ids").contains(d.getAsJsonObject().get("id"))) {
                    out.add(d.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** A district with its blocks, both as id and name only. */
    private static JsonObject outline(JsonObject district) {
        JsonObject d = pick(district, "id", "name");
        JsonArray blocks = new JsonArray();
        for (JsonElement b : district.getAsJsonArray("blocks")) {
            blocks.add(pick(b.getAsJsonObject(), "id", "name"));
        }
        d.add("blocks", blocks);
        return d;
    }

    /** The rows for the given state and those for all states ("0"). */
    private static JsonArray ofState(JsonArray rows, String state) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            String s = str(e.getAsJsonObject(), "state_id");
            if (s.equals(state) || s.equals("0")) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.add(k, o.get(k));
        }
        return out;
    }

    private static JsonObject entry(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject reply(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("http_code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String missing(JsonObject o, String... keys) {
        for (String k : keys) {
            if (str(o, k).isEmpty()) {
                return k;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e instanceof JsonPrimitive ? e.getAsString() : "";
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }
}
