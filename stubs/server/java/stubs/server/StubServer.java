/*
 * Server stand-in: the app's own server and the weather server can't be had, so this small
 * replacement (JDK HttpServer) serves every endpoint that InitLoader calls, from the data files in
 * stubs/server/data. It stores feedback, sends (prints) and checks login codes, issues, checks and
 * drops tokens, serves the agreement, privacy, soft settings, update record and APK file, and the
 * weather of the cities in cities.json, checking the MD5 signature that ModelSendHttp sends against
 * its own key (settings.json "weather_key"). VIP and pay endpoints answer not VIP, unpaid.
 *
 * Start: mvn -B test-compile exec:java   (port 8765, the app's setting R.string.server_base_url)
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads settings.json and cities.json once, then start binds one handler on localhost that passes
 * every request to handle, which routes by path: /weather/ to the weather builders, /files/ to raw
 * file bytes, and the rest to a switch of app endpoints. Every JSON reply goes through answer as a
 * code, msg and data envelope. Login state sits in three shared maps: sendCode fills codes for
 * phoneLogin, login fills users and tokens, and check and logout read and drop tokens. The public
 * accessors and setters read or change this state and the settings between requests.
 */
public class StubServer {
    public static final int DEFAULT_PORT = 8765;

    private final File dataDir;
    private final JsonObject settings;
    /**
     * Each city object from cities.json, keyed by its cityId; a later entry with the same id
     * replaces an earlier one.
     */
    private final Map<Integer, JsonObject> cities = new HashMap<>();
    /**
     * Text and phone pairs in arrival order, synchronized since the server's thread adds while a
     * caller's thread may copy through feedback().
     */
    private final List<String[]> feedback = Collections.synchronizedList(new ArrayList<>());
    /**
     * Phone number to the last code sent to it; a newer send overwrites the older code, and a
     * successful phone login removes it.
     */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /**
     * Token to the stored user object itself, so check answers the user without the jwt and vip
     * that only the login reply carries.
     */
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /**
     * Account key (phone: or wx: and the id) to its user, so an account keeps one id and nickname
     * across logins.
     */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    /**
     * volatile so a change made on the caller's thread through setGarbled is seen by the server's
     * handling thread.
     */
    private volatile boolean garbled;
    private HttpServer server;
    private String baseUrl;

    /**
     * Both data files are read here, so a missing or malformed file fails construction instead of
     * a later request.
     */
    public StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        settings = read("settings.json");
        for (JsonElement city : read("cities.json").getAsJsonArray("cities")) {
            cities.put(city.getAsJsonObject().get("cityId").getAsInt(), city.getAsJsonObject());
        }
    }

    /**
     * The optional first argument is the port; the data folder path is relative, so it resolves
     * against the working directory.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StubServer(new File("stubs/server/data")).start(port);
        System.out.println("Server stand-in on http://localhost:" + port + "/");
    }

    /**
     * Binds only the loopback address, with backlog 0 meaning the system default; the single
     * context on / catches every path.
     */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        baseUrl = "http://localhost:" + port + "/";
        // Any exception from handle, such as a Gson or number parse error, becomes a plain-text
        // 500 carrying the exception's text, and the exchange is closed either way.
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Each stored feedback: the text and the phone number. */
    public List<String[]> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The code last sent to this phone number, as the SMS would carry it. */
    public String codeSentTo(String phone) {
        return codes.get(phone);
    }

    /**
     * True from login until logout drops the token; nothing else removes one.
     */
    public boolean tokenValid(String token) {
        return tokens.containsKey(token);
    }

    /** While on, every weather answer is an unreadable (not JSON) body, as from a failing gateway. */
    public void setGarbled(boolean garbled) {
        this.garbled = garbled;
    }

    /** Turns the soft settings' custom ad on or off. */
    public void setCustomAdState(boolean on) {
        settings.getAsJsonObject("soft_setting").addProperty("custom_ad_state", on);
    }

    /** Sets the version code of the update record. */
    public void setUpdateCode(int code) {
        settings.getAsJsonObject("update").addProperty("code", code);
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Parameters are gathered before routing, so a POST body is read for every path. The garbled
     * check covers all /weather/ paths, shortforecast included, ahead of any signature check.
     */
    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = params(exchange);
        if (path.startsWith("/weather/")) {
            if (garbled) {
                send(exchange, 200, "text/html", "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            weather(exchange, path.substring("/weather/".length()), p);
            return;
        }
        if (path.startsWith("/files/")) {
            // Only the last name of the path is kept, so /files/x/app.apk serves app.apk from the
            // data folder; every file is typed as an APK.
            File file = new File(dataDir, new File(path.substring("/files/".length())).getName());
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
            }
            return;
        }
        switch (path) {
            case "/api/soft/setting":
                answer(exchange, 200, "ok", settings.get("soft_setting"));
                break;
            case "/api/agreement":
                answer(exchange, 200, "ok", object("agreement", settings.get("agreement").getAsString()));
                break;
            case "/api/privacy":
                answer(exchange, 200, "ok", object("privacy_policy", settings.get("privacy_policy").getAsString()));
                break;
            case "/api/feedback":
                // Blank or missing text is refused with code 400; tel is optional and stored as
                // empty text when absent.
                String idea = p.getOrDefault("idea", "");
                if (idea.trim().isEmpty()) {
                    answer(exchange, 400, "反馈内容不能为空", null);
                } else {
                    feedback.add(new String[]{idea, p.getOrDefault("tel", "")});
                    answer(exchange, 200, "提交成功", null);
                }
                break;
            case "/api/apk/update":
                JsonObject update = settings.getAsJsonObject("update");
                JsonObject record = new JsonObject();
                record.addProperty("code", update.get("code").getAsInt());
                record.addProperty("is_update", update.get("is_update").getAsBoolean());
                record.addProperty("apk_url", baseUrl + "files/" + update.get("apk_file").getAsString());
                answer(exchange, 200, "ok", record);
                break;
            case "/api/sms/code":
                sendCode(exchange, p.getOrDefault("mobile", ""));
                break;
            case "/api/login/phone":
                phoneLogin(exchange, p.getOrDefault("mobile", ""), p.getOrDefault("code", ""));
                break;
            case "/api/login/wechat":
                wechatLogin(exchange, p.getOrDefault("code", ""));
                break;
            case "/api/login/check":
                // A missing or unknown token gives code 401.
                JsonObject user = tokens.get(p.getOrDefault("token", ""));
                if (user == null) answer(exchange, 401, "请登录后重试", null);
                else answer(exchange, 200, "ok", user);
                break;
            case "/api/logout":
                // Each token can be dropped once; a second logout with it gets 401.
                if (tokens.remove(p.getOrDefault("token", "")) == null) answer(exchange, 401, "请登录后重试", null);
                else answer(exchange, 200, "已退出登录", null);
                break;
            // Fixed replies follow: never VIP, no plans, every payment unpaid with 402, and device
            // reports accepted without being stored.
            case "/api/vip/check":
                answer(exchange, 200, "ok", object("is_vip", false));
                break;
            case "/api/vip/plans":
                answer(exchange, 200, "ok", new JsonArray());
                break;
            case "/api/pay/h5":
                answer(exchange, 402, "未支付", null);
                break;
            case "/api/device":
                answer(exchange, 200, "ok", null);
                break;
            default:
                answer(exchange, 404, "no such endpoint: " + path, null);
        }
    }

    /**
     * Only 1 followed by ten digits passes, e.g. 12345678901. The code is six digits padded with
     * zeros, so a draw of 42 becomes 000042, and it is printed rather than texted.
     */
    private void sendCode(HttpExchange exchange, String phone) throws IOException {
        if (!phone.matches("1\\d{10}")) {
            answer(exchange, 400, "手机号格式不正确", null);
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        answer(exchange, 200, "验证码已发送", null);
    }

    /**
     * A wrong code leaves the stored one for another try; a right one is removed, so each code
     * logs in once. The nickname takes the last four digits, e.g. 12345678901 gives 用户8901;
     * substring(7) always has eleven characters to work on, since codes only holds numbers that
     * passed sendCode's check.
     */
    private void phoneLogin(HttpExchange exchange, String phone, String code) throws IOException {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            answer(exchange, 400, "验证码错误", null);
            return;
        }
        codes.remove(phone);
        answer(exchange, 200, "登录成功", login("phone:" + phone, "用户" + phone.substring(7)));
    }

    /** Accepts the codes of the WeChat sign-in stand-in: "wx-" and the user's open id. */
    private void wechatLogin(HttpExchange exchange, String code) throws IOException {
        // Needs the wx- prefix and at least one more character; the nickname takes up to four
        // characters of the open id, e.g. wx-ab12cd gives 微信用户ab12 and wx-xy gives 微信用户xy.
        if (!code.startsWith("wx-") || code.length() <= 3) {
            answer(exchange, 400, "微信授权失败", null);
            return;
        }
        String openId = code.substring(3);
        answer(exchange, 200, "登录成功", login("wx:" + openId, "微信用户" + openId.substring(0, Math.min(4, openId.length()))));
    }

    /**
     * A new account gets id 10000 plus the count of accounts before it plus one, so the first is
     * 10001 and the second 10002. Every call issues a fresh random token, and earlier tokens stay
     * valid beside it. The reply is a deep copy with jwt and a fixed non-VIP block added, leaving
     * the stored user without them.
     */
    private JsonObject login(String account, String nickname) {
        JsonObject user = users.computeIfAbsent(account, a -> {
            JsonObject u = new JsonObject();
            u.addProperty("id", 10000 + users.size() + 1);
            u.addProperty("nickname", nickname);
            u.addProperty("avatar", "");
            return u;
        });
        JsonObject vip = new JsonObject();
        vip.addProperty("viptype", 0);
        vip.addProperty("vipname", "");
        vip.addProperty("expired_at", "");
        vip.addProperty("forever", 0);
        vip.addProperty("now_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject answer = user.deepCopy();
        String token = UUID.randomUUID().toString();
        answer.addProperty("jwt", token);
        answer.add("vip", vip);
        tokens.put(token, user);
        return answer;
    }

    private void weather(HttpExchange exchange, String endpoint, Map<String, String> p) throws Exception {
        // shortforecast is routed off before the signature, which it never carries.
        if (endpoint.equals("shortforecast")) {
            shortForecast(exchange, p);
            return;
        }
        String id = p.getOrDefault("locationId", "");
        // The signature is the MD5 of endpoint, locationId, timestamp and key run together, e.g.
        // condition, id 101 and timestamp 123 hash condition101123 followed by the key. The
        // timestamp is only hashed, never compared to the clock, and a missing sign never matches.
        String sign = md5(endpoint + id + p.getOrDefault("timestamp", "") + settings.get("weather_key").getAsString());
        if (!sign.equals(p.get("sign"))) {
            answer(exchange, 401, "签名错误", null);
            return;
        }
        // The sign is checked first, so an unsigned request for an unknown city gets 401.
        // Non-digit ids give 404 without parsing, but a digit string beyond int range makes
        // parseInt throw and ends in the 500 reply.
        JsonObject city = id.matches("\\d+") ? cities.get(Integer.parseInt(id)) : null;
        if (city == null) {
            answer(exchange, 404, "城市不存在", null);
            return;
        }
        JsonObject data = new JsonObject();
        data.add("city", cityOf(city));
        Calendar today = Calendar.getInstance();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(today.getTime());
        switch (endpoint) {
            case "condition":
                JsonObject condition = city.getAsJsonObject("condition").deepCopy();
                condition.addProperty("updatetime", now);
                // Sunrise and sunset in the city data are HH:mm texts; today's date and :00
                // seconds are added.
                condition.addProperty("sunRise", day(0) + " " + city.get("sunrise").getAsString() + ":00");
                condition.addProperty("sunSet", day(0) + " " + city.get("sunset").getAsString() + ":00");
                data.add("condition", condition);
                break;
            case "forecast24hours":
                JsonArray hourly = new JsonArray();
                JsonArray hours = city.getAsJsonArray("hourly");
                // Entry i is hour plus i wrapped at 24 and dated by the midnights it crossed: at
                // 22 o'clock entry 3 is hour 1 of tomorrow.
                int hour = today.get(Calendar.HOUR_OF_DAY);
                for (int i = 0; i < hours.size(); i++) {
                    JsonObject h = hours.get(i).getAsJsonObject().deepCopy();
                    h.addProperty("date", day((hour + i) / 24));
                    h.addProperty("hour", String.valueOf((hour + i) % 24));
                    hourly.add(h);
                }
                data.add("hourly", hourly);
                break;
            case "forecast15days":
                JsonArray forecast = new JsonArray();
                JsonArray days = city.getAsJsonArray("forecast");
                for (int i = 0; i < days.size(); i++) {
                    JsonObject d = days.get(i).getAsJsonObject().deepCopy();
                    // Entry 0 is dated yesterday and entry 1 today; every day shares the city's
                    // one sunrise and sunset.
                    d.addProperty("predictDate", day(i - 1));
                    d.addProperty("sunrise", day(i - 1) + " " + city.get("sunrise").getAsString() + ":00");
                    d.addProperty("sunset", day(i - 1) + " " + city.get("sunset").getAsString() + ":00");
                    d.addProperty("updatetime", now);
                    forecast.add(d);
                }
                data.add("forecast", forecast);
                break;
            case "aqi":
                JsonObject aqi = city.getAsJsonObject("aqi").deepCopy();
                aqi.addProperty("cityName", city.get("name").getAsString());
                aqi.addProperty("pubtime", String.valueOf(today.getTimeInMillis()));
                data.add("aqi", aqi);
                break;
            case "aqiforecast5days":
                JsonArray aqiForecast = new JsonArray();
                JsonArray values = city.getAsJsonArray("aqiForecast");
                for (int i = 0; i < values.size(); i++) {
                    JsonObject a = new JsonObject();
                    // As in the daily forecast, values start at yesterday.
                    a.addProperty("date", day(i - 1));
                    a.addProperty("publishTime", now);
                    a.addProperty("value", values.get(i).getAsInt());
                    aqiForecast.add(a);
                }
                data.add("aqiForecast", aqiForecast);
                break;
            case "index":
                JsonArray indexes = new JsonArray();
                // Each row is an array read as code, name, status and desc at positions 0 to 3;
                // all are filed under today's date as the only key.
                for (JsonElement e : city.getAsJsonArray("liveIndex")) {
                    JsonArray row = e.getAsJsonArray();
                    JsonObject index = new JsonObject();
                    index.addProperty("code", row.get(0).getAsInt());
                    index.addProperty("day", day(0));
                    index.addProperty("desc", row.get(3).getAsString());
                    index.addProperty("level", "");
                    index.addProperty("name", row.get(1).getAsString());
                    index.addProperty("status", row.get(2).getAsString());
                    index.addProperty("updatetime", now);
                    indexes.add(index);
                }
                JsonObject liveIndex = new JsonObject();
                liveIndex.add(day(0), indexes);
                data.add("liveIndex", liveIndex);
                break;
            case "limit":
                JsonArray limit = new JsonArray();
                JsonArray prompts = city.getAsJsonArray("limit");
                for (int i = 0; i < prompts.size(); i++) {
                    JsonObject l = new JsonObject();
                    // Limit prompts start today, one per day.
                    l.addProperty("date", day(i));
                    l.addProperty("prompt", prompts.get(i).getAsString());
                    limit.add(l);
                }
                data.add("limit", limit);
                break;
            case "alert":
                JsonArray alerts = new JsonArray();
                int n = 0;
                for (JsonElement e : city.getAsJsonArray("alert")) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    // cityId times 100 plus the alert's position, e.g. city 101's second alert
                    // gets 10101; distinct within a city while it has under 100 alerts.
                    a.addProperty("infoid", city.get("cityId").getAsInt() * 100 + n++);
                    a.addProperty("pub_time", now);
                    alerts.add(a);
                }
                data.add("alert", alerts);
                break;
            // Reached only after the sign and city checks passed.
            default:
                answer(exchange, 404, "no such endpoint: " + endpoint, null);
                return;
        }
        answer(exchange, 200, "success", data);
    }

    /** The two-hour rain at a place: from the nearest city's hourly forecast. Code 0 is success. */
    private void shortForecast(HttpExchange exchange, Map<String, String> p) throws IOException {
        double lat, lon;
        try {
            // The key parameter is read as latitude and locationId as longitude.
            lat = Double.parseDouble(p.getOrDefault("key", ""));
            lon = Double.parseDouble(p.getOrDefault("locationId", ""));
        } catch (NumberFormatException e) {
            answer(exchange, 400, "坐标不正确", null);
            return;
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        // Nearest by squared difference in degrees. With no cities, nearest stays null and the
        // exception below becomes the 500 reply.
        for (JsonObject city : cities.values()) {
            double d = Math.pow(city.get("lat").getAsDouble() - lat, 2) + Math.pow(city.get("lon").getAsDouble() - lon, 2);
            if (d < best) {
                best = d;
                nearest = city;
            }
        }
        JsonArray hours = nearest.getAsJsonArray("hourly");
        JsonArray percent = new JsonArray();
        int rainy = 0;
        // 120 one-minute steps: steps 0 to 59 read hourly entry 0 and 60 to 119 read entry 1, so
        // the nearest city needs at least two hourly entries. A step rains when its condition text
        // contains 雨.
        for (int i = 0; i < 120; i++) {
            String condition = hours.get(i / 60).getAsJsonObject().get("condition").getAsString();
            boolean rain = condition.contains("雨");
            if (rain) rainy++;
            JsonObject step = new JsonObject();
            step.addProperty("dbz", rain ? 30 : 0);
            step.addProperty("desc", rain ? condition : "无降水");
            step.addProperty("icon", rain ? 1 : 0);
            step.addProperty("percent", rain ? 0.6 : 0.0);
            percent.add(step);
        }
        JsonObject sfc = new JsonObject();
        // A single rainy step turns the whole summary to rain.
        sfc.addProperty("banner", rainy > 0 ? "未来两小时有雨" : "未来两小时不会下雨");
        sfc.addProperty("notice", rainy > 0 ? "出门记得带伞" : "放心出门吧");
        sfc.addProperty("rain", rainy > 0 ? 1 : 0);
        sfc.addProperty("sfCondition", rainy > 0 ? 1 : 0);
        sfc.addProperty("timestep", 1);
        sfc.add("percent", percent);
        JsonObject data = new JsonObject();
        data.add("sfc", sfc);
        answer(exchange, 0, "success", data);
    }

    private JsonObject cityOf(JsonObject city) {
        JsonObject c = new JsonObject();
        for (String key : new String[]{"cityId", "counname", "name", "pname"}) c.add(key, city.get(key));
        c.addProperty("secondaryname", city.get("pname").getAsString());
        c.addProperty("timezone", "8");
        return c;
    }

    /**
     * Calendar.add rolls over months and years, e.g. offset 1 on a month's last day gives the
     * first of the next.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * 32 lowercase hex digits of the UTF-8 bytes, the same form as the MD5 helper on the app side,
     * so signatures built either way compare equal.
     */
    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * A Boolean stays a JSON boolean; anything else is stored as its text, so a null value becomes
     * the text null.
     */
    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    /**
     * The HTTP status is always 200; the code field carries the outcome (200, 400, 401, 402, 404,
     * or 0 for shortforecast), and data is left out when null.
     */
    private void answer(HttpExchange exchange, int code, String msg, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) body.add("data", data);
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }


    /**
     * Query pairs are read first, then a POST body in the same form encoding, so a body value
     * replaces a query value under the same key.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> map = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), map);
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), map);
            }
        }
        return map;
    }

    /**
     * A pair without = gets an empty value, a repeated key keeps its last value, and URLDecoder
     * turns + into a space.
     */
    private static void parse(String query, Map<String, String> map) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
