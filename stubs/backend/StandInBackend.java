// Stand-in for the maker's backend server (device activation and ad value reports, ad config and positions, server-to-server bids, login, game-account login, statistics upload, the app's own requests): a plain HTTP server on loopback that answers from each request and a small data file.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

public class StandInBackend {

    /** The app and the SDK read the server's address from this setting. */
    public static final String SERVER_PROPERTY = "vipgift.server";
    public static final String DEFAULT_DATA = "stubs/backend/backend-data.json";

    private final HttpServer server;
    private final JSONObject data;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Long> firstSeen = new ConcurrentHashMap<>();
    private final Map<String, Integer> activations = new ConcurrentHashMap<>();
    private final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Long> playStarts = new ConcurrentHashMap<>();

    private StandInBackend(JSONObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port and points the app at it. */
    public static StandInBackend start(String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8);
        StandInBackend backend = new StandInBackend(JSON.parseObject(text), 0);
        System.setProperty(SERVER_PROPERTY, backend.url());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(SERVER_PROPERTY);
    }

    /** The paths asked so far, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        requests.add(path);
        byte[] body = readAll(exchange.getRequestBody());
        JSONObject request = parse(body);
        if (path.startsWith("game/")) {
            serveGamePage(exchange, path);
            return;
        }
        JSONObject login = path.isEmpty() ? gameLogin(request) : null;
        if (login != null) {
            reply(exchange, login);
            return;
        }
        switch (path) {
            case "api/device/activate":
                reply(exchange, request.containsKey("adType") ? report(request) : activate(request));
                break;
            case "api/ad/config":
                reply(exchange, envelope(200, data.getJSONObject("global")));
                break;
            case "api/ad/position":
                reply(exchange, position(request.getString("positionId")));
                break;
            case "api/stat/upload":
                // the reply names the stats received (the batch as sent), which the app then deletes from its cache
                request.remove("phead");
                reply(exchange, envelope(200, request));
                break;
            case "api/user/login":
                reply(exchange, envelope(200, user(request, exchange.getRemoteAddress().getAddress().getHostAddress())));
                break;
            default:
                JSONObject bid = bid(request);
                if (bid != null) {
                    reply(exchange, bid);
                } else {
                    replyApp(exchange, appAnswer());
                }
                break;
        }
    }

    private JSONObject activate(JSONObject request) {
        String channel = String.valueOf(request.get("channel"));
        if (!data.getJSONArray("channels").contains(channel)) {
            return envelope(403, "channel " + channel + " is not activated");
        }
        String device = deviceOf(request);
        int count = activations.merge(device, 1, Integer::sum);
        firstSeen.putIfAbsent(device, System.currentTimeMillis());
        JSONObject result = new JSONObject();
        result.put("isNatureChannel", data.getJSONArray("natureChannels").contains(channel));
        result.put("activityChannel", channel);
        result.put("attributionCount", count);
        result.put("winningIdea", "");
        return envelope(200, result);
    }

    /** An ad's value (eCPM, show count) posted to the activation path: recorded, not another activation. */
    private JSONObject report(JSONObject request) {
        JSONObject report = new JSONObject();
        report.put("device", deviceOf(request));
        report.put("adType", request.get("adType"));
        report.put("value", request.get("value"));
        reports.add(report);
        JSONObject result = new JSONObject();
        result.put("reports", reports.size());
        return envelope(200, result);
    }

    /**
     * The game-account login reaches the root too (its path is hidden), the account as JSON text under the body's
     * empty key: a name with its password, or with the token an earlier login gave. A known account is answered
     * by the names the app reads, next to the status; a minor gets what is left of their play hours since their
     * first login here. Not a login request: null.
     */
    private JSONObject gameLogin(JSONObject request) {
        JSONObject login = parse(String.valueOf(request.getString("")).getBytes(StandardCharsets.UTF_8));
        String name = login.getString("userName");
        if (name == null || !Arrays.asList("userName", "password", "token").containsAll(login.keySet())) {
            return null;
        }
        JSONObject account = accountOf(name);
        if (account == null) {
            return envelope(404, "no account " + name);
        }
        String password = login.getString("password");
        if (password != null ? !password.equals(account.getString("password"))
                : !String.valueOf(login.getString("token")).equals(tokens.get(name))) {
            return envelope(401, password != null ? "wrong password" : "login expired");
        }
        boolean adult = account.getBooleanValue("adult");
        double hours = 0;
        if (!adult) {
            long played = System.currentTimeMillis() - playStarts.computeIfAbsent(name, n -> System.currentTimeMillis());
            hours = Math.max(0, account.getDoubleValue("playHours") - played / 3600000.0);
        }
        JSONObject answer = envelope(200, null);
        answer.put("token", tokens.computeIfAbsent(name, n -> UUID.randomUUID().toString()));
        answer.put("deviceId", deviceOf(request));
        answer.put("isAdult", adult);
        answer.put("juvenilesPlayGameMaxHour", hours);
        return answer;
    }

    private JSONObject accountOf(String name) {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.size(); i++) {
            if (name.equals(accounts.getJSONObject(i).getString("userName"))) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject position(String positionId) {
        JSONArray positions = data.getJSONArray("positions");
        for (int i = 0; i < positions.size(); i++) {
            JSONObject position = positions.getJSONObject(i);
            if (position.getString("positionId").equals(positionId)) {
                return envelope(200, position);
            }
        }
        return envelope(404, "no ad position " + positionId);
    }

    /**
     * Server-to-server bids come to a hidden path too: a GDT bid names its slot in imp[0].tagid, a Kuaishou bid in
     * adImpInfo[0].posId, a CSJ bid (its SDK's bidToken) in placementId. The price is the slot's eCPM in the data (in
     * cents; CSJ in yuan, as its loader reads it); notices come back under bid/win and bid/loss. Not a bid request: null.
     */
    private JSONObject bid(JSONObject request) {
        JSONArray imps = request.getJSONArray("imp");
        JSONArray infos = request.getJSONArray("adImpInfo");
        String slot = imps != null && !imps.isEmpty() ? imps.getJSONObject(0).getString("tagid")
                : infos != null && !infos.isEmpty() ? infos.getJSONObject(0).getString("posId")
                : request.containsKey("bidToken") ? request.getString("placementId") : null;
        if (slot == null) {
            return null;
        }
        JSONObject source = sourceOf(slot);
        if (source == null) {
            return envelope(404, "no ad source " + slot);
        }
        String cents = String.valueOf(Math.round(source.getDoubleValue("ecpm") * 100));
        String win = url() + "bid/win/" + slot;
        JSONObject answer = new JSONObject();
        if (imps != null) {
            JSONObject offer = new JSONObject();
            offer.put("price", cents);
            offer.put("nurl", win);
            offer.put("lurl", url() + "bid/loss/" + slot);
            JSONObject seat = new JSONObject();
            seat.put("bid", Collections.singletonList(offer));
            answer.put("token", "bid-" + slot);
            answer.put("seatbid", Collections.singletonList(seat));
        } else if (infos != null) {
            JSONObject offer = new JSONObject();
            offer.put("ecpm", cents);
            offer.put("bidEcpm", cents);
            offer.put("winNoticeUrl", win);
            JSONObject origin = new JSONObject();
            origin.put("adBids", Collections.singletonList(offer));
            answer.put("ksOriginResponse", origin);
        } else {
            answer.put("adm", "bid-" + slot);
            answer.put("price", String.valueOf(source.getDoubleValue("ecpm")));
            answer.put("winNoticeUrl", Collections.singletonList(win));
            answer.put("lossNoticeUrl", Collections.singletonList(url() + "bid/loss/" + slot));
        }
        return envelope(200, answer);
    }

    private JSONObject sourceOf(String slot) {
        JSONArray positions = data.getJSONArray("positions");
        for (int i = 0; i < positions.size(); i++) {
            JSONArray sources = positions.getJSONObject(i).getJSONArray("adConfig");
            for (int j = 0; j < sources.size(); j++) {
                if (slot.equals(sources.getJSONObject(j).getString("adId"))) {
                    return sources.getJSONObject(j);
                }
            }
        }
        return null;
    }

    private JSONObject user(JSONObject request, String address) {
        String device = deviceOf(request);
        JSONObject user = new JSONObject();
        user.put("userId", "u" + Integer.toHexString(device.hashCode()));
        user.put("currentIp", address);
        user.put("currentCity", "");
        user.put("attributionTime", firstSeen.computeIfAbsent(device, d -> System.currentTimeMillis()));
        user.put("bindWx", false);
        user.put("bindAli", false);
        return user;
    }

    /**
     * The app's own requests go to paths and carry keys that its build hides, so they all reach the root with
     * every key empty. One answer serves them: its status and the game config under the empty key.
     */
    private JSONObject appAnswer() {
        JSONObject answer = (JSONObject) data.getJSONObject("gameConfig").clone();
        answer.put("gamePageUrl", url() + answer.remove("gamePagePath"));
        answer.put("", 1);
        JSONObject response = new JSONObject();
        response.put("", answer);
        return response;
    }

    private static String deviceOf(JSONObject request) {
        JSONObject head = request.getJSONObject("phead");
        String device = head != null ? head.getString("deviceId") : null;
        return device != null ? device : "";
    }

    private static JSONObject envelope(int code, Object payload) {
        JSONObject envelope = new JSONObject();
        envelope.put("code", code);
        envelope.put("msg", code == 200 ? "ok" : String.valueOf(payload));
        envelope.put("data", code == 200 ? payload : null);
        return envelope;
    }

    private static JSONObject parse(byte[] body) {
        try {
            Object parsed = JSON.parse(new String(body, StandardCharsets.UTF_8));
            return parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    private void serveGamePage(HttpExchange exchange, String path) throws IOException {
        File file = new File(new File(DEFAULT_DATA).getParentFile(), path);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(file.toPath()));
    }

    private static void reply(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The app reads its own answers as gzip. */
    private static void replyApp(HttpExchange exchange, JSONObject json) throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(json.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        send(exchange, 200, "application/json", zipped.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StandInBackend backend = start(args.length > 0 ? args[0] : DEFAULT_DATA);
        System.out.println("stand-in backend at " + backend.url());
        Thread.currentThread().join();
    }
}
