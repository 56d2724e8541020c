/*
 * Stand-in for the app's own server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the app's /restful/ paths, computing every answer from the request and from the data
 * seeded from /backend/seed.json (a class-path resource). Answers are {"state":1,"data":...} or
 * {"state":0,"message":"..."}. GET /photo/* answers the placeholder /backend/photo.png.
 * Run: java -cp <gson.jar>:<classes> backend.BackendServer [port]   (default port 8090)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BackendServer {
    public static final int PAGE_SIZE = 5;

    /** Each handled request as "<path> <query or body>". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final boolean print;
    private final JsonObject seed;
    private final byte[] photo;
    private final JsonArray services;
    private final JsonArray orders = new JsonArray();
    private final JsonArray hires = new JsonArray();
    private final JsonArray messages = new JsonArray();
    private long nextId = 1;

    public static void main(String[] args) {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090, true);
        System.out.println("BackendServer listening on http://127.0.0.1:" + s.getPort() + "/restful/");
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public BackendServer(int port) {
        this(port, false);
    }

    private BackendServer(int port, boolean print) {
        this.print = print;
        try {
            seed = JsonParser.parseString(new String(resource("/backend/seed.json"), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            photo = resource("/backend/photo.png");
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        services = seed.getAsJsonArray("services");
        for (JsonElement s : services) {
            nextId = Math.max(nextId, s.getAsJsonObject().get("fldOrderid").getAsLong() + 1);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("class-path resource not found: " + name);
            }
            return in.readAllBytes();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = path + " " + (!body.isEmpty() ? body : query != null ? URLDecoder.decode(query, StandardCharsets.UTF_8) : "");
        requests.add(line);
        if (print) {
            System.out.println(line);
        }
        if (path.startsWith("/photo/")) {
            send(ex, "image/png", photo);
            return;
        }
        JsonObject answer;
        try {
            JsonObject p = params(query, body);
            String host = ex.getRequestHeaders().getFirst("Host");
            answer = path.startsWith("/restful/")
                    ? route(path.substring("/restful/".length()), p, host != null ? host : "127.0.0.1:" + getPort())
                    : fail("unknown path");
        } catch (RuntimeException e) {
            answer = fail("请求有误: " + e);
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The query parameters (as text) overlaid by the JSON body's members. */
    private static JsonObject params(String query, String body) {
        JsonObject p = new JsonObject();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        if (!body.trim().isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        return p;
    }

    private JsonObject route(String name, JsonObject p, String host) {
        switch (name) {
            case "getProvince":
                return ok(seed.get("provinces"));
            case "getCity":
                return ok(filter(seed.getAsJsonArray("cities"), "fldProvinceid", str(p, "fldProvinceID")));
            case "getDistrict":
                return ok(filter(seed.getAsJsonArray("districts"), "fldCityid", str(p, "fldCityID")));
            case "getMetroLine":
                return ok(filter(seed.getAsJsonArray("metroLines"), "fldCityid", str(p, "fldCityID")));
            case "getRegion":
                return ok(filter(filter(seed.getAsJsonArray("regions"), "fldCityid", str(p, "fldCityID")),
                        "fldRegiontype", str(p, "fldRegionType")));
            case "getCatalog":
                return ok(seed.get("catalogs"));
            case "v2/mall":
                return malls(p, host);
            case "v2/clerk": {
                JsonObject mall = find(seed.getAsJsonArray("malls"), "id", str(p, "mallId"));
                if (mall == null) {
                    return fail("商场不存在");
                }
                if (str(mall, "imUserName") == null) {
                    return ok(JsonNull.INSTANCE);
                }
                JsonObject seller = new JsonObject();
                seller.addProperty("imUserName", str(mall, "imUserName"));
                return ok(seller);
            }
            case "modifyPwd": {
                JsonObject account = seed.getAsJsonObject("account");
                if (!str(account, "fldPwd").equals(str(p, "fldPwdOld"))) {
                    return fail("原密码错误");
                }
                account.addProperty("fldPwd", str(p, "fldPwdNew"));
                return ok(JsonNull.INSTANCE);
            }
            case "createDemand": {
                String missing = str(p, "fldCityid") == null || str(p, "fldCityid").isEmpty() ? "请选择城市"
                        : str(p, "fldPlacetype") == null || str(p, "fldPlacetype").isEmpty() ? "请选择送达地点"
                        : toInt(str(p, "fldMinutes")) <= 0 ? "请选择送达花费时间" : null;
                if (missing != null) {
                    return fail(missing);
                }
                return ok(store(orders, p.deepCopy()));
            }
            case "findServices":
                return ok(matching(p));
            case "getGetOrderList": {
                JsonObject order = find(orders, "fldOrderid", str(p, "fldOrderid"));
                return order == null ? fail("订单不存在") : ok(matching(order));
            }
            case "createService": {
                if (str(p, "fldCityid") == null || str(p, "fldCityid").isEmpty()) {
                    return fail("请选择城市");
                }
                if (toInt(str(p, "fldMinutes")) <= 0) {
                    return fail("请选择服务时长");
                }
                JsonObject service = p.deepCopy();
                service.addProperty("fldNickname", "花镜勾" + nextId);
                return ok(store(services, service));
            }
            case "createOrder": {
                if (find(orders, "fldOrderid", str(p, "fldOrderid1")) == null) {
                    return fail("订单不存在");
                }
                if (find(services, "fldOrderid", str(p, "fldOrderid2")) == null) {
                    return fail("所选服务不存在");
                }
                JsonObject hire = new JsonObject();
                hire.addProperty("fldOrderid1", str(p, "fldOrderid1"));
                hire.addProperty("fldOrderid2", str(p, "fldOrderid2"));
                hires.add(hire);
                return ok(hire);
            }
            case "createMessage": {
                if (str(p, "fldContent") == null || str(p, "fldContent").isEmpty()) {
                    return fail("消息内容不能为空");
                }
                JsonObject message = p.deepCopy();
                message.addProperty("fldMessageid", messages.size() + 1);
                messages.add(message);
                return ok(message);
            }
            default:
                return fail("unknown path");
        }
    }

    /** Gives item a new fldOrderid, adds it to list, and answers {fldOrderid}. */
    private JsonObject store(JsonArray list, JsonObject item) {
        long id = nextId++;
        item.addProperty("fldOrderid", id);
        list.add(item);
        JsonObject answer = new JsonObject();
        answer.addProperty("fldOrderid", id);
        return answer;
    }

    private JsonObject malls(JsonObject p, String host) {
        String cityId = str(p, "cityId"), hot = str(p, "hot"), mallName = str(p, "mallName");
        String regionType = str(p, "regionType"), regionID = str(p, "regionID"), catalogID = str(p, "catalogID");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("malls")) {
            JsonObject m = e.getAsJsonObject();
            boolean inRegion = off(regionID) && off(regionType);
            for (JsonElement r : m.getAsJsonArray("regions")) {
                JsonObject region = find(seed.getAsJsonArray("regions"), "fldId", r.getAsString());
                inRegion |= !off(regionID) ? r.getAsString().equals(regionID)
                        : region != null && str(region, "fldRegiontype").equals(regionType);
            }
            if ((off(cityId) || cityId.equals(str(m, "cityId")))
                    && (!"1".equals(hot) || "1".equals(str(m, "hot")))
                    && (off(mallName) || str(m, "mallName").contains(mallName))
                    && inRegion
                    && (off(catalogID) || catalogID.equals(str(m, "catalogId")))) {
                hits.add(m);
            }
        }
        int page = Math.max(1, toInt(str(p, "pageNum")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++) {
            JsonObject m = hits.get(i), shop = new JsonObject();
            shop.add("id", m.get("id"));
            for (String k : new String[] {"mallName", "address", "phone"}) {
                shop.add(k, m.get(k));
            }
            shop.addProperty("photo", "http://" + host + "/photo/" + str(m, "id") + ".png");
            shop.add("introduction1", m.get("introduction1"));
            shop.add("introduction2", m.get("introduction2"));
            data.add(shop);
        }
        return ok(data);
    }

    /** The courier services that match the order, as S2cFindServices objects. */
    private JsonArray matching(JsonObject order) {
        JsonArray data = new JsonArray();
        for (JsonElement e : services) {
            JsonObject s = e.getAsJsonObject();
            if (matches(order, s)) {
                JsonObject v = new JsonObject();
                v.addProperty("fldOrderid", s.get("fldOrderid").getAsLong());
                v.addProperty("fldNickname", str(s, "fldNickname"));
                v.addProperty("fldBegintime", str(s, "fldBegintime"));
                v.addProperty("fldPlacename", str(s, "fldPlacename"));
                v.addProperty("fldMinutes", toInt(str(s, "fldMinutes")));
                v.addProperty("fldAmount", toInt(str(s, "fldAmount")));
                data.add(v);
            }
        }
        return data;
    }

    /** Same city; either side "随意" (place type 5) or the same place id; enough minutes. */
    private static boolean matches(JsonObject order, JsonObject service) {
        String city = str(order, "fldCityid"), place = str(order, "fldPlaceid");
        return city != null && city.equals(str(service, "fldCityid"))
                && ("5".equals(str(order, "fldPlacetype")) || "5".equals(str(service, "fldPlacetype"))
                        || place != null && place.equals(str(service, "fldPlaceid")))
                && toInt(str(service, "fldMinutes")) >= toInt(str(order, "fldMinutes"));
    }

    /** The items whose key equals value; all of them when value leaves the filter off. */
    private static JsonArray filter(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (off(value) || value.equals(str(e.getAsJsonObject(), key))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** -1, 0 or empty leave a filter off. */
    private static boolean off(String v) {
        return v == null || v.isEmpty() || v.equals("-1") || v.equals("0");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 1);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 0);
        o.addProperty("message", message);
        return o;
    }
}
