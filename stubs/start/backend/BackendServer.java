/* Stand-in for the conference backend (https://api.conference.example/), which no machine here
 * reaches: a small HTTP server on 127.0.0.1 answering the form posts the wrapper makes, from its
 * data file stubs/backend-data.json. Alone: java -cp <class path> backend.BackendServer [port]. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chinamobile.ysx.auther.Sign;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    public static final String DATA_FILE = "stubs/backend-data.json";

    private final HttpServer server;
    private final JSONObject data;
    /** Meetings each user has entered (status 3 posts). */
    private final Map<String, Integer> entries = new HashMap<>();

    private BackendServer(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + backend.getBaseUrl() + " (set -Dysx.api.base to it)");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject reply;
        synchronized (this) {
            reply = answer(exchange.getRequestURI().getPath(), form);
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.containsKey("Code") ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "/config/getConfig":
                return ok(data.getJSONObject("IMServer"));
            case "/user/loginByPwd":
                return loginByPwd(form);
            case "/user/loginByToken":
                return loginByToken(form);
            case "/user/offline":
                return userByToken(form.get("Ticket")) != null ? ok(null) : error(1004, "Invalid token");
            case "/meeting/getJoinMeetingNo":
                return joinMeetingNo(form.get("Id"));
            case "/meeting/createInstantMeeting":
                return createInstantMeeting(form);
            case "/message/meetingStatusChange":
                return meetingStatusChange(form);
            case "/message/inviteAnswer":
                return ok(null);
            case "/meeting/getNotVipCount":
                JSONObject user = userByToken(form.get("Token"));
                return user != null ? ok(entries.getOrDefault(user.getString("UserId"), 0)) : error(1004, "Invalid token");
            default:
                return new JSONObject();
        }
    }

    private static JSONObject ok(Object value) {
        JSONObject reply = new JSONObject(true);
        reply.put("Code", 0);
        reply.put("Message", "OK");
        if (value != null) {
            reply.put("Data", value);
        }
        return reply;
    }

    private static JSONObject error(int code, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("Code", code);
        reply.put("Message", message);
        return reply;
    }

    private JSONObject userBy(String field, String value) {
        JSONArray users = data.getJSONArray("Users");
        for (int i = 0; i < users.size(); i++) {
            if (users.getJSONObject(i).getString(field).equals(value)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject userByToken(String token) {
        return token != null ? userBy("Token", token) : null;
    }

    /** The user's fields that the client reads; the password stays here. */
    private static JSONObject userData(JSONObject user) {
        JSONObject reply = new JSONObject(true);
        for (String key : new String[]{"UserId", "UserName", "Email", "EnterpriseId", "IMId", "Token", "IsTrial", "Expires"}) {
            reply.put(key, user.get(key));
        }
        return reply;
    }

    private String secretOf(String apiKey) {
        return apiKey != null ? data.getJSONObject("ApiKeys").getString(apiKey) : null;
    }

    /** Sign = MD5(MD5(APIKey + "Android" + Mobile + Password) + secret), upper-case hex. */
    private JSONObject loginByPwd(Map<String, String> form) {
        String secret = secretOf(form.get("APIKey"));
        if (secret == null) {
            return error(1001, "Invalid APIKey");
        }
        String sign = Sign.getMD5Str(Sign.getMD5Str(form.get("APIKey") + "Android" + form.get("Mobile") + form.get("Password")) + secret);
        if (!sign.equals(form.get("Sign"))) {
            return error(1002, "Invalid sign");
        }
        JSONObject user = form.get("Mobile") != null ? userBy("Mobile", form.get("Mobile")) : null;
        if (user == null || !user.getString("Password").equals(form.get("Password"))) {
            return error(1003, "Wrong mobile or password");
        }
        return ok(userData(user));
    }

    /** Sign = md5(md5(APIKey + "Android" + Token + Version) + secret), lower-case hex. */
    private JSONObject loginByToken(Map<String, String> form) {
        String secret = secretOf(form.get("APIKey"));
        if (secret == null) {
            return error(1001, "Invalid APIKey");
        }
        String step1 = Sign.getMD5Str(form.get("APIKey") + "Android" + form.get("Token") + form.get("Version")).toLowerCase();
        if (!Sign.getMD5Str(step1 + secret).toLowerCase().equals(form.get("Sign"))) {
            return error(1002, "Invalid sign");
        }
        JSONObject user = userByToken(form.get("Token"));
        return user != null ? ok(userData(user)) : error(1004, "Invalid token");
    }

    private JSONObject joinMeetingNo(String meetingId) {
        JSONArray meetings = data.getJSONArray("Meetings");
        for (int i = 0; i < meetings.size(); i++) {
            if (meetings.getJSONObject(i).getString("Id").equals(meetingId)) {
                return ok(meetings.getJSONObject(i).getString("MeetingNo"));
            }
        }
        JSONObject reply = error(1005, "Meeting not found");
        reply.put("Data", "0");
        return reply;
    }

    private JSONObject createInstantMeeting(Map<String, String> form) {
        if (form.get("MeetingId") == null || form.get("MeetingNo") == null) {
            return error(1006, "MeetingId and MeetingNo are required");
        }
        JSONObject meeting = new JSONObject(true);
        meeting.put("Id", form.get("MeetingId"));
        meeting.put("MeetingNo", form.get("MeetingNo"));
        meeting.put("Topic", form.get("Topic"));
        data.getJSONArray("Meetings").add(meeting);
        return ok(form.get("MeetingId"));
    }

    /** Status 3 is an entry: it counts towards the user's trial limit. */
    private JSONObject meetingStatusChange(Map<String, String> form) {
        JSONObject user = userByToken(form.get("Token"));
        String userId = user != null ? user.getString("UserId") : "guest";
        int status;
        try {
            status = Integer.parseInt(form.get("Status"));
        } catch (NumberFormatException e) {
            return error(1007, "Invalid status");
        }
        if (status == 3) {
            entries.merge(userId, 1, Integer::sum);
        }
        return ok(null);
    }
}
