/* Stand-in for the app's servers (data API, district API, update check, map product images): a small HTTP server on 127.0.0.1. */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Serves the original paths of the app's hosts from the JSON files in resources/standin/server and
 * computes each reply from the request: filters, paging, distances and bounds. Message reports
 * posted here are kept in memory, newest first, until the server stops.
 */
public class StandInServer {
    private static final String RES = "/standin/server/";
    /** The pattern MessageReport reads its dates in. */
    private static final String TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonArray pois = read("pois.json").getAsJsonArray();
    private final JsonArray poiTypes = read("poi_types.json").getAsJsonArray();
    private final JsonArray districts = read("districts.json").getAsJsonArray();
    private final JsonObject mapData = read("map_products.json").getAsJsonObject();
    private final JsonObject update = read("update.json").getAsJsonObject();
    private final List<JsonObject> messages = new ArrayList<>();

    private StandInServer(int port) throws IOException {
        for (JsonElement e : read("messages.json").getAsJsonArray()) messages.add(e.getAsJsonObject());
        messages.sort(Comparator.comparing((JsonObject m) -> m.get("creationTime").getAsString()).reversed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the given port of 127.0.0.1; 0 takes any free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes the update record give this version, e.g. the app's own for a check that finds nothing new. */
    public void setUpdateVersion(String version) {
        update.addProperty("version", version);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in server at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/staticSource/")) {
                file(ex, "static/" + path.substring("/staticSource/".length()));
                return;
            }
            if (path.startsWith("/software/download/")) {
                file(ex, "files/" + path.substring("/software/download/".length()));
                return;
            }
            switch (path) {
                case "/yntdt/poi/search/getDocumentPageByWhere": searchByWhere(ex, q); break;
                case "/yntdt/poi/search/getDocumentByRadius": searchByRadius(ex, q); break;
                case "/yntdt/poi/search/getDocumentByRim": searchByRim(ex, q); break;
                case "/yntdt/tdtyns/PoiType/list":
                    long parent = (long) num(q, "parentId", 0);
                    json(ex, 200, data(filter(poiTypes, t -> t.get("parentId").getAsLong() == parent)));
                    break;
                case "/tdt/adCode/mz/getListByParentId": districts(ex, q); break;
                case "/yntdt/tdtyns/gbook/list": page(ex, messages, q); break;
                case "/yntdt/tdtyns/gbook": addMessage(ex, body); break;
                case "/yntdt/tdtyns/TdtMapResource/list": mapProducts(ex, q); break;
                case "/yntdt/tdtyns/TdtMapResourceType/list":
                    JsonObject types = ok();
                    types.addProperty("total", mapData.getAsJsonArray("types").size());
                    types.add("rows", mapData.getAsJsonArray("types"));
                    json(ex, 200, types);
                    break;
                case "/yntdt/tdtyns/SysAdministrativeRegion/list": json(ex, 200, data(mapData.getAsJsonArray("districts"))); break;
                case "/yntdt/tdtyns/TdtMapResource/getYearList": years(ex); break;
                case "/software/getNewestVersion":
                case "/yntdt/tdtyns/TdtSoftwareResource/getNewestVersion": updateRecord(ex); break;
                default: error(ex, 404, "no such route: " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    // ---- POI search: replies are {data:{total,searchResults:[{content:poi}]}} ----

    /** Keyword search within the district pac, optionally of one type, paged from page 0. */
    private void searchByWhere(HttpExchange ex, Map<String, String> q) throws IOException {
        String keyword = q.getOrDefault("searchKeyword", "");
        String pac = shortPac(q.get("pac"));
        List<JsonObject> hits = filter(pois, p -> typeMatches(p, q)
                && p.get("adCode").getAsString().startsWith(pac)
                && (p.get("name").getAsString().contains(keyword) || p.get("address").getAsString().contains(keyword)
                    || isTypeName(p, keyword)));
        hits.sort(Comparator.comparingLong((JsonObject p) -> p.get("importance").getAsLong()).reversed());
        int size = (int) num(q, "pageSize", 10);
        int from = (int) num(q, "pageNumber", 0) * size;
        poiReply(ex, hits, hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size())));
    }

    /** POIs of the type within radius kilometres of the centre, nearest first. */
    private void searchByRadius(HttpExchange ex, Map<String, String> q) throws IOException {
        double lon = num(q, "centreLon", 0), lat = num(q, "centreLat", 0), radius = num(q, "radius", 0);
        List<JsonObject> hits = filter(pois, p -> typeMatches(p, q) && km(lon, lat, p) <= radius);
        hits.sort(Comparator.comparingDouble(p -> km(lon, lat, p)));
        poiReply(ex, hits, hits);
    }

    /** POIs of the type inside the bounds. */
    private void searchByRim(HttpExchange ex, Map<String, String> q) throws IOException {
        double left = num(q, "leftLon", 0), bottom = num(q, "bottomLat", 0);
        double right = num(q, "rightLon", 0), top = num(q, "topLat", 0);
        poiReply(ex, null, filter(pois, p -> typeMatches(p, q)
                && p.get("lng").getAsDouble() >= left && p.get("lng").getAsDouble() <= right
                && p.get("lat").getAsDouble() >= bottom && p.get("lat").getAsDouble() <= top));
    }

    /** The keyword names the POI's type or its parent type, as "宾馆酒店" or "住宿" for a 1201 hotel. */
    private boolean isTypeName(JsonObject poi, String keyword) {
        String code = poi.get("type2018").getAsString();
        return !filter(poiTypes, t -> code.startsWith(t.get("code").getAsString())
                && t.get("name").getAsString().equals(keyword)).isEmpty();
    }

    /** A type code matches its own POIs and, for a top-level code like "17", those of its children. */
    private static boolean typeMatches(JsonObject poi, Map<String, String> q) {
        String type = q.get("type2018");
        return type == null || type.isEmpty() || poi.get("type2018").getAsString().startsWith(type);
    }

    /** The leading digits of a 12-digit district code down to its deepest non-zero level. */
    private static String shortPac(String pac) {
        if (pac == null) return "";
        int[] ends = {2, 4, 6, 9, 12};
        int len = 0;
        for (int i = 0; i < ends.length && ends[i] <= pac.length(); i++) {
            int start = i == 0 ? 0 : ends[i - 1];
            if (!pac.substring(start, ends[i]).matches("0*")) len = ends[i];
        }
        return pac.substring(0, len);
    }

    /** Haversine distance in kilometres from (lon, lat) to the POI. */
    private static double km(double lon, double lat, JsonObject poi) {
        double dLat = Math.toRadians(poi.get("lat").getAsDouble() - lat);
        double dLon = Math.toRadians(poi.get("lng").getAsDouble() - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(poi.get("lat").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    private void poiReply(HttpExchange ex, List<JsonObject> all, List<JsonObject> page) throws IOException {
        JsonArray results = new JsonArray();
        for (JsonObject p : page) {
            JsonObject r = new JsonObject();
            r.add("content", p);
            results.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", (all == null ? page : all).size());
        data.add("searchResults", results);
        JsonObject rs = ok();
        rs.add("data", data);
        json(ex, 200, rs);
    }

    // ---- districts, message reports, map products, update ----

    private void districts(HttpExchange ex, Map<String, String> q) throws IOException {
        String parent = q.get("parentId");
        if (parent == null) {
            error(ex, 400, "parentId is required");
            return;
        }
        List<JsonObject> children = filter(districts, d -> d.get("parentId").getAsString().equals(parent));
        children.sort(Comparator.comparingInt(d -> d.get("sort").getAsInt()));
        json(ex, 200, data(children));
    }

    /** Adds a message report from the JSON body; it lists first from then on. */
    private void addMessage(HttpExchange ex, byte[] body) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            error(ex, 405, "POST only");
            return;
        }
        JsonObject rq = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!rq.has("creationContent") || rq.get("creationContent").getAsString().trim().isEmpty()) {
            json(ex, 200, result(500, "留言内容不能为空")); // the app reads the failure from code, not the HTTP status
            return;
        }
        JsonObject m = new JsonObject();
        synchronized (messages) {
            m.addProperty("id", messages.stream().mapToInt(o -> o.get("id").getAsInt()).max().orElse(0) + 1);
            for (String key : new String[]{"creationName", "creationTitle", "creationContent"}) m.add(key, rq.get(key));
            m.addProperty("creationTime", new SimpleDateFormat(TIME_PATTERN).format(new Date()));
            messages.add(0, m);
        }
        json(ex, 200, ok());
    }

    /** Map products filtered by coverageArea, year of releaseTime, serviceType and keyword, newest first. */
    private void mapProducts(HttpExchange ex, Map<String, String> q) throws IOException {
        String area = q.get("coverageArea"), year = q.get("releaseTime"), type = q.get("serviceType");
        String keyword = q.get("keyword");
        List<JsonObject> hits = filter(mapData.getAsJsonArray("products"), p ->
                (empty(area) || area.equals(p.get("coverageArea").getAsString()))
                        && (empty(year) || p.get("releaseTime").getAsString().startsWith(year))
                        && (empty(type) || type.equals(p.get("serviceType").getAsString()))
                        && (empty(keyword) || (p.get("mapTitle").getAsString() + p.get("keyword").getAsString()
                        + p.get("mapAbstract").getAsString()).contains(keyword)));
        hits.sort(Comparator.comparing((JsonObject p) -> p.get("releaseTime").getAsString()).reversed());
        page(ex, hits, q);
    }

    /** The release years of the map products, newest first. */
    private void years(HttpExchange ex) throws IOException {
        TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
        for (JsonElement p : mapData.getAsJsonArray("products")) {
            years.add(p.getAsJsonObject().get("releaseTime").getAsString().substring(0, 4));
        }
        json(ex, 200, data(gson.toJsonTree(years)));
    }

    /** The update record; url points back at this server through the request's Host header, size is in KB. */
    private void updateRecord(HttpExchange ex) throws IOException {
        String file = update.get("file").getAsString();
        byte[] bytes;
        try (InputStream in = resource("files/" + file)) {
            bytes = in.readAllBytes();
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        JsonObject rs = new JsonObject();
        rs.add("version", update.get("version"));
        rs.add("content", update.get("content"));
        rs.add("forceUpdate", update.get("forceUpdate"));
        rs.addProperty("url", "http://" + (host != null ? host : baseUrl().substring(7)) + "/software/download/" + file);
        rs.addProperty("size", String.format(Locale.ROOT, "%.2f", bytes.length / 1024.0));
        json(ex, 200, rs);
    }

    // ---- helpers ----

    /** {code:200,msg,total,rows} for page pageNum (counting from 1) of pageSize rows of the list. */
    private void page(HttpExchange ex, List<JsonObject> list, Map<String, String> q) throws IOException {
        List<JsonObject> copy;
        synchronized (messages) { // a POST may be adding a message meanwhile
            copy = new ArrayList<>(list);
        }
        int size = (int) num(q, "pageSize", 10);
        int from = Math.max(0, ((int) num(q, "pageNum", 1) - 1) * size);
        JsonObject rs = ok();
        rs.addProperty("total", copy.size());
        rs.add("rows", gson.toJsonTree(copy.subList(Math.min(from, copy.size()), Math.min(from + size, copy.size()))));
        json(ex, 200, rs);
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        try (InputStream in = name.contains("..") ? null : resource(name)) {
            if (in == null) {
                error(ex, 404, "no such file: " + name);
                return;
            }
            bytes = in.readAllBytes();
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static JsonObject ok() {
        return result(200, "操作成功");
    }

    private static JsonObject result(int code, String msg) {
        JsonObject rs = new JsonObject();
        rs.addProperty("code", code);
        rs.addProperty("msg", msg);
        return rs;
    }

    private JsonObject data(Object list) {
        JsonObject rs = ok();
        rs.add("data", list instanceof JsonElement ? (JsonElement) list : gson.toJsonTree(list));
        return rs;
    }

    private void error(HttpExchange ex, int status, String msg) throws IOException {
        json(ex, status, result(status, msg));
    }

    private void json(HttpExchange ex, int status, JsonElement rs) throws IOException {
        byte[] bytes = gson.toJson(rs).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static double num(Map<String, String> q, String key, double dflt) {
        String v = q.get(key);
        return empty(v) ? dflt : Double.parseDouble(v);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static InputStream resource(String name) {
        return StandInServer.class.getResourceAsStream(RES + name);
    }

    private static JsonElement read(String name) {
        try (InputStream in = resource(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }
}
