/*
 * Builds each reply in answer() from the query, the clock and the Daegu tables, and keeps nothing
 * between requests. Unlike the live services, it never reads paging or output-format parameters,
 * so each service always answers in one format and always returns page one.
 */
package busro;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * A local stand-in for the app's servers: the city's bus service, the TAGO open API, the weather API and
 * the air-quality API. Every answer is computed from the request, the clock and the small Daegu data set
 * below (stations, routes with their stops in order). Keyed APIs refuse a request without the given key.
 * Run: java stubs/server/BusroServer.java <port> <key>; in tests: BusroServer.start(port, key) ... stop().
 */
public class BusroServer {

    // station: id|number|name|lat|lon|x|y (EPSG:5187)|subway ids
    static final String[] STATIONS = {
        "7011001100|1101|대구역건너|35.8773|128.5963|163544.52|364505.39|",
        "7011001200|1102|중앙로역|35.8714|128.5941|163343.14|363851.56|130",
        "7011001300|1103|반월당|35.8656|128.5932|163259.18|363208.35|131,229",
        "7011001400|1104|명덕역|35.8573|128.5912|163074.70|362288.15|132,329",
        "7021002100|2101|동대구역|35.8793|128.6286|166462.18|364715.74|135",
        "7021002200|2102|범어역|35.8592|128.6254|166164.67|362486.60|231",
        "7021002300|2103|수성구청역|35.8583|128.6317|166733.34|362384.58|232",
        "7031003100|3101|서문시장|35.8688|128.5807|162131.74|363568.18|322",
        "7041004100|4101|경북대학교북문|35.8922|128.6100|164788.28|366153.64|",
        "7041004200|4102|칠성시장|35.8791|128.6032|164168.43|364702.56|",
        "7051005100|5101|두류역|35.8553|128.5600|160255.51|362078.47|226",
        "7051005200|5102|계명대학교|35.8560|128.4890|153842.55|362187.31|",
        "7061006100|6101|동구청|35.8864|128.6355|167088.20|365501.19|",
        "7071007100|7101|수성못|35.8283|128.6180|165482.88|359060.62|336",
    };
    // route: id|number|type code|note|interval (min)|company|stations of direction 1 (direction 0 runs back,
    // stopping at the stops across the road)
    static final String[] ROUTES = {
        "1000001000|급행1|1|동대구역_계명대학교|15|대구버스|4 5 2 3 10 11",
        "3000349000|349|3|경북대->반월당->수성못|12|달구벌교통|8 9 0 1 2 3 13",
        "2000002000|순환2|2|서문시장->동대구역->수성못|20|신천운수|7 1 0 9 4 5 6 13",
        "4000002000|동구2|4|동구청_경북대|12|팔공운수|12 4 9 8",
    };
    static final String[][] SUBWAY_ENDS = {{"설화명곡", "안심"}, {"문양", "영남대"}, {"칠곡경대병원", "용지"}};
    static final int STOP_MIN = 2; // minutes from one stop to the next

    static List<String[]> stations = new ArrayList<>(); // each station, then the stop across the road
    static List<String[]> routes = new ArrayList<>();
    static Map<String, List<String[]>> loops = new HashMap<>(); // route id -> stops of direction 1 then 0

    static {
        for (String s : STATIONS) {
            String[] f = s.split("\\|", -1);
            stations.add(f);
            stations.add(across(f));
        }
        for (String r : ROUTES) {
            String[] f = r.split("\\|"), out = f[6].split(" ");
            routes.add(f);
            List<String[]> loop = new ArrayList<>();
            for (String i : out) loop.add(stations.get(2 * Integer.parseInt(i)));
            for (int i = out.length - 1; i >= 0; i--) loop.add(stations.get(2 * Integer.parseInt(out[i]) + 1));
            loops.put(f[0], loop);
        }
    }

    /** The stop across the road: its own id and number, the same name, 11 m to the north. */
    static String[] across(String[] s) {
        return new String[] {s[0].substring(0, 8) + "01", String.valueOf(Integer.parseInt(s[1]) + 50), s[2],
            String.format(Locale.ROOT, "%.4f", Double.parseDouble(s[3]) + 0.0001), s[4], s[5],
            String.format(Locale.ROOT, "%.2f", Double.parseDouble(s[6]) + 11.1), s[7]};
    }

    final ServerSocket front;
    final HttpServer http;

    BusroServer(ServerSocket front, HttpServer http) {
        this.front = front;
        this.http = http;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("BusroServer on http://127.0.0.1:" + args[0]);
    }

    /** Serves on 127.0.0.1:port until stop(). */
    public static BusroServer start(int port, final String key) throws IOException {
        InetAddress local = InetAddress.getLoopbackAddress();
        final HttpServer http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        http.createContext("/", ex -> {
            try {
                answer(ex, key);
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain", String.valueOf(e));
            }
        });
        http.start();
        // The JVM's HttpURLConnection sends Korean query text as raw UTF-8 bytes, which HttpServer refuses
        // (Android's client percent-encodes them): this front percent-encodes them on the way in.
        final ServerSocket front = new ServerSocket(port, 50, local);
        final int back = http.getAddress().getPort();
        daemon(() -> {
            while (!front.isClosed()) {
                try {
                    Socket c = front.accept(), b = new Socket(local, back);
                    daemon(() -> pipe(c, b, true));
                    daemon(() -> pipe(b, c, false));
                } catch (IOException e) {
                    // closed
                }
            }
        });
        return new BusroServer(front, http);
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        http.stop(0);
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    static void pipe(Socket from, Socket to, boolean encode) {
        try {
            InputStream in = new BufferedInputStream(from.getInputStream());
            OutputStream out = new BufferedOutputStream(to.getOutputStream());
            for (int b; (b = in.read()) >= 0; ) {
                if (encode && b > 127) out.write(String.format("%%%02X", b).getBytes(StandardCharsets.US_ASCII));
                else out.write(b);
                if (in.available() == 0) out.flush();
            }
        } catch (IOException e) {
            // connection ended
        }
        try {
            from.close();
            to.close();
        } catch (IOException e) {
            // already closed
        }
    }

    static void answer(HttpExchange ex, String key) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        String json = "application/json", xml = "text/xml";
        if (path.equals("/")) send(ex, 200, "text/html", "<html><body>ok</body></html>");
        else if (path.startsWith("/openapi/service/BusSttnInfoInqireService/getCrdntPrxmtSttnList"))
            send(ex, 200, xml, key.equals(q.get("serviceKey")) ? around(q) : KEY_ERROR);
        else if (path.startsWith("/B552584/ArpltnInforInqireSvc/"))
            send(ex, 200, key.equals(q.get("serviceKey")) ? json : xml, key.equals(q.get("serviceKey")) ? air(q.getOrDefault("stationName", "")) : KEY_ERROR);
        else if (path.equals("/data/2.5/forecast")) {
            if (key.equals(q.get("appid"))) send(ex, 200, json, weather(q.getOrDefault("q", "Daegu,KR")));
            else send(ex, 401, json, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
        } else if (path.equals("/bus/station/search")) send(ex, 200, json, bus(stationSearch(q)));
        else if (path.equals("/bus/route/search")) send(ex, 200, json, bus(routeSearch(q)));
        else if (path.equals("/bus/route/info")) send(ex, 200, json, bus(routeInfo(q.get("routeId"))));
        else if (path.equals("/bus/route/stations")) send(ex, 200, json, bus(routeStations(q.get("routeId"))));
        else if (path.equals("/bus/route/positions")) send(ex, 200, json, bus(positions(q.get("routeId"))));
        else if (path.startsWith("/bus/arrival/")) send(ex, 200, json, bus(o("list", arrivals(path.substring(13)))));
        else if (path.equals("/bus/destination")) send(ex, 200, json, bus(destinations(q.get("srcBsID"), q.get("dstBsID"))));
        else if (path.equals("/subway/arrival")) send(ex, 200, json, bus(subway(q.get("substIdList"))));
        else send(ex, 404, "text/plain", "no such service: " + path);
    }

    static void send(HttpExchange ex, int code, String type, Object body) throws IOException {
        byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static final String KEY_ERROR = "<OpenAPI_ServiceResponse><cmmMsgHeader><errMsg>SERVICE ERROR</errMsg>"
            + "<returnAuthMsg>SERVICE_KEY_IS_NOT_REGISTERED_ERROR</returnAuthMsg><returnReasonCode>30</returnReasonCode>"
            + "</cmmMsgHeader></OpenAPI_ServiceResponse>";

    // ---- JSON: a Raw is written as it is, strings are quoted
    static final class Raw {
        final String s;
        Raw(String s) { this.s = s; }
        public String toString() { return s; }
    }

    static String value(Object v) {
        if (v instanceof Raw || v instanceof Number || v instanceof Boolean) return v.toString();
        return "\"" + String.valueOf(v).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Raw o(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) b.append(i > 0 ? "," : "").append(value(kv[i])).append(':').append(value(kv[i + 1]));
        return new Raw(b.append('}').toString());
    }

    static Raw a(List<?> items) {
        StringBuilder b = new StringBuilder("[");
        for (Object x : items) b.append(b.length() > 1 ? "," : "").append(value(x));
        return new Raw(b.append(']').toString());
    }

    static Raw bus(Object body) {
        return o("header", o("success", true, "resultCode", "0000", "resultMsg", "OK"), "body", body);
    }

    // ---- the city's bus service
    static String[] station(String id) {
        for (String[] s : stations) if (s[0].equals(id)) return s;
        return null;
    }

    static String[] route(String id) {
        for (String[] r : routes) if (r[0].equals(id)) return r;
        return new String[] {"", "", "", "", "1", "", ""};
    }

    static Raw stationSearch(Map<String, String> q) {
        String text = q.getOrDefault("searchText", ""), no = q.getOrDefault("wincId", "");
        List<Raw> out = new ArrayList<>();
        for (String[] s : stations) {
            if (text.isEmpty() && no.isEmpty() || !text.isEmpty() && !s[2].contains(text) || !no.isEmpty() && !s[1].contains(no)) continue;
            List<String> nos = new ArrayList<>();
            for (String[] r : routes) if (loops.get(r[0]).contains(s)) nos.add(r[1]);
            out.add(o("bsId", s[0], "bsNm", s[2], "wincId", s[1], "ngisXPos", Double.valueOf(s[5]), "ngisYPos", Double.valueOf(s[6]),
                    "substIds", s[7], "routeList", String.join(", ", nos)));
        }
        return a(out);
    }

    static Raw routeSearch(Map<String, String> q) {
        List<Raw> out = new ArrayList<>();
        for (String[] r : routes) {
            if (!r[1].contains(q.getOrDefault("searchText", ""))) continue;
            List<String[]> loop = loops.get(r[0]);
            out.add(o("routeId", r[0], "routeNo", r[1], "routeTCd", r[2], "routeNote", r[3],
                    "routeNm", loop.get(0)[2] + "~" + loop.get(loop.size() / 2)[2]));
        }
        return a(out);
    }

    static Raw routeInfo(String id) {
        String[] r = route(id);
        List<String[]> loop = loops.getOrDefault(id, Collections.<String[]>emptyList());
        if (loop.isEmpty()) return o();
        return o("routeId", r[0], "routeNo", r[1], "routeTCd", r[2], "routeNote", r[3], "stNm", loop.get(0)[2],
                "edNm", loop.get(loop.size() / 2)[2], "avgTm", r[4] + "분", "comNm", r[5]);
    }

    static Raw routeStations(String id) {
        List<String[]> loop = loops.getOrDefault(id, Collections.<String[]>emptyList());
        List<Raw> out = new ArrayList<>();
        for (int i = 0; i < loop.size(); i++) {
            String[] s = loop.get(i);
            out.add(o("bsId", s[0], "bsNm", s[2], "wincId", s[1], "ngisXPos", s[5], "ngisYPos", s[6], "substIds", s[7],
                    "lat", s[3], "lng", s[4], "moveDir", dir(loop, i), "seq", String.valueOf(i + 1), "style", ""));
        }
        return a(out);
    }

    static String dir(List<?> loop, int i) {
        return i < loop.size() / 2 ? "1" : "0";
    }

    static long minutes() {
        return System.currentTimeMillis() / 60000;
    }

    /** Buses on a route now: {departure number, loop index}. One leaves every interval minutes. */
    static List<long[]> buses(String id) {
        List<long[]> out = new ArrayList<>();
        List<String[]> loop = loops.get(id);
        if (loop == null) return out;
        long t = minutes(), every = Long.parseLong(route(id)[4]);
        for (long k = t / every; k * every > t - (long) loop.size() * STOP_MIN; k--) out.add(new long[] {k, (t - k * every) / STOP_MIN});
        return out;
    }

    static String vehicle(long k) {
        return "대구70자" + (1000 + k % 9000);
    }

    static Raw positions(String id) {
        List<Raw> out = new ArrayList<>();
        for (long[] bus : buses(id)) {
            List<String[]> loop = loops.get(id);
            String[] s = loop.get((int) bus[1]);
            out.add(o("bsId", s[0], "lat", s[3], "lng", s[4], "moveDir", dir(loop, (int) bus[1]), "areaCd", "DG",
                    "busTCd2", bus[0] % 2 == 0 ? "D" : "N", "busTCd3", bus[0] % 5 == 0 ? "C" : "", "vhcNo", vehicle(bus[0]), "idxPrd", ""));
        }
        return a(out);
    }

    /** Each route that stops at the station, the one whose first bus comes soonest first. */
    static Raw arrivals(String stationId) {
        List<Map.Entry<Long, Raw>> out = new ArrayList<>();
        for (String[] r : routes) {
            List<String[]> loop = loops.get(r[0]);
            int i = loop.indexOf(station(stationId));
            if (i < 0) continue;
            // every bus before the station, soonest first
            TreeMap<Long, Raw> next = new TreeMap<>();
            long t = minutes(), every = Long.parseLong(r[4]);
            List<long[]> coming = buses(r[0]);
            coming.add(new long[] {t / every + 1, 0}); // the next bus, still waiting at the first stop
            for (long[] bus : coming) {
                long gap = i - bus[1], min = bus[0] * every + (long) i * STOP_MIN - t;
                if (gap < 0) continue;
                next.put(min, o("arrState", min <= STOP_MIN ? "전" : min <= 2 * STOP_MIN ? "전전" : min + "분",
                        "bsNm", loop.get((int) bus[1])[2], "moveDir", dir(loop, i), "bsGap", String.valueOf(gap),
                        "busTCd2", bus[0] % 2 == 0 ? "D" : "N", "busTCd3", bus[0] % 5 == 0 ? "C" : "", "busAreaCd", "DG",
                        "routeNote", r[3], "routeId", r[0], "routeNo", r[1], "routeTCd", r[2], "vhcNo2", vehicle(bus[0])));
            }
            out.add(new AbstractMap.SimpleEntry<>(next.firstKey(),
                    o("routeNo", r[1], "arrList", a(new ArrayList<>(next.values()).subList(0, Math.min(2, next.size()))))));
        }
        out.sort(Map.Entry.comparingByKey());
        List<Raw> sorted = new ArrayList<>();
        for (Map.Entry<Long, Raw> e : out) sorted.add(e.getValue());
        return a(sorted);
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double p = Math.PI / 180, h = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lon2 - lon1) * p / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static double meters(String[] a, String[] b) {
        return meters(Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(b[3]), Double.parseDouble(b[4]));
    }

    static Raw destinations(String from, String to) {
        TreeMap<Integer, List<Raw>> found = new TreeMap<>(); // by number of stops
        for (String[] r : routes) {
            List<String[]> loop = loops.get(r[0]);
            int i = loop.indexOf(station(from)), j = i < 0 ? -1 : i + 1;
            while (j > 0 && j < loop.size() && !loop.get(j)[0].equals(to)) j++;
            if (j <= 0 || j >= loop.size()) continue;
            double m = 0;
            for (int k = i; k < j; k++) m += meters(loop.get(k), loop.get(k + 1));
            String dist = String.format(Locale.ROOT, "%.1fkm", m / 1000), time = (j - i) * STOP_MIN + "분";
            Raw leg = o("routeId", r[0], "routeNo", r[1], "stBsId", from, "stBsNm", loop.get(i)[2], "edBsId", to,
                    "edBsNm", loop.get(j)[2], "time", time, "gap", (j - i) + "정거장", "dist", dist);
            found.computeIfAbsent(j - i, n -> new ArrayList<>()).add(o("trans", "직통", "transCd", "0", "totalDist", dist,
                    "totalTime", time, "list", a(Collections.singletonList(leg))));
        }
        List<Raw> out = new ArrayList<>();
        for (List<Raw> l : found.values()) out.addAll(l);
        return a(out);
    }

    static Raw subway(String ids) {
        List<Raw> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
        hms.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        for (String id : ids == null ? new String[0] : ids.replace(" ", "").split(",")) {
            int line = id.isEmpty() ? 0 : id.charAt(0) - '0';
            if (line < 1 || line > 3) continue;
            String name = "";
            for (String[] s : stations) if (Arrays.asList(s[7].split(",")).contains(id)) name = s[2].replaceAll("역$", "");
            for (int d = 0; d < 2; d++) {
                long left = Math.floorMod(id.hashCode() * 37L + d * 150 - now, 360); // a train every 6 minutes
                out.add(o("substNm", name, "subRouteId", String.valueOf(line), "routeNote", SUBWAY_ENDS[line - 1][d],
                        "arTime", left < 30 ? "0" : left / 60 + "분" + left % 60 + "초",
                        "atTm", hms.format(new Date((now + left) * 1000)), "stTm", hms.format(new Date(now * 1000))));
            }
        }
        return a(out);
    }

    // ---- TAGO: stations near a point, as XML
    // stops of the province's buses, which the nearby API lists beside Daegu's: node id|number|name|lat|lon
    static final String[] PROVINCE_NODES = {"GGB7100017|12017|반월당(경북)|35.8659|128.5935"};

    /**
     * Unlike TAGO, pageNo and _type are never read, so the reply is always XML for page 1.
     * totalCount counts only the rows returned (at most numOfRows), not every stop within range.
     */
    static String around(Map<String, String> q) {
        final double lat = Double.parseDouble(q.get("gpsLati")), lon = Double.parseDouble(q.get("gpsLong"));
        List<String[]> near = new ArrayList<>();
        for (String[] s : stations) near.add(new String[] {"DGB" + s[0], s[1], s[2], s[3], s[4]});
        for (String s : PROVINCE_NODES) near.add(s.split("\\|"));
        near.removeIf(s -> meters(lat, lon, Double.parseDouble(s[3]), Double.parseDouble(s[4])) > 1000);
        near.sort(Comparator.comparingDouble(s -> meters(lat, lon, Double.parseDouble(s[3]), Double.parseDouble(s[4]))));
        near = near.subList(0, Math.min(near.size(), Integer.parseInt(q.getOrDefault("numOfRows", "10"))));
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><response><header>"
                + "<resultCode>00</resultCode><resultMsg>NORMAL SERVICE.</resultMsg></header><body><items>");
        for (String[] s : near) {
            b.append("<item><citycode>22</citycode><gpslati>").append(s[3]).append("</gpslati><gpslong>").append(s[4])
                    .append("</gpslong><nodeid>").append(s[0]).append("</nodeid><nodenm>").append(s[2])
                    .append("</nodenm><nodeno>").append(s[1]).append("</nodeno></item>");
        }
        return b.append("</items><numOfRows>").append(q.getOrDefault("numOfRows", "10")).append("</numOfRows><pageNo>1</pageNo><totalCount>")
                .append(near.size()).append("</totalCount></body></response>").toString();
    }

    // ---- weather: a 5-day forecast in 3-hour steps
    static final String[][] SKY = {{"01", "800", "Clear", "clear sky"}, {"02", "801", "Clouds", "few clouds"},
        {"03", "802", "Clouds", "scattered clouds"}, {"04", "804", "Clouds", "overcast clouds"},
        {"10", "500", "Rain", "light rain"}, {"09", "521", "Rain", "shower rain"}, {"50", "701", "Mist", "mist"}};

    /**
     * Unlike OpenWeatherMap, units and cnt are ignored. The reply always has 40 entries with
     * temperatures in kelvin, the place only supplies the city name and country text, and timezone
     * is always 32400 seconds (UTC+9) whatever the place. Fields such as feels_like, clouds,
     * visibility and pop are left out.
     */
    static Raw weather(String place) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<Raw> list = new ArrayList<>();
        long first = (System.currentTimeMillis() / 1000 / 10800 + 1) * 10800;
        for (int n = 0; n < 40; n++) {
            long dt = first + n * 10800L, step = dt / 10800, day = dt / 86400;
            int hour = (int) ((dt / 3600 + 9) % 24); // Korean time
            double temp = 287.15 - 13 * Math.cos(2 * Math.PI * (day % 365.25 - 15) / 365.25)
                    + 5 * Math.cos(2 * Math.PI * (hour - 15) / 24) + day % 3 - 1;
            // The sky condition is picked by day and six-hour block, not by any forecast. The
            // icon's d or n ending follows fixed hours, 6 to 18 Korean time, where OpenWeatherMap
            // uses sunrise and sunset.
            String[] sky = SKY[(int) ((day * 3 + hour / 6) % SKY.length)];
            list.add(o("dt", dt, "main", o("temp", round(temp), "temp_min", round(temp - 1.2), "temp_max", round(temp + 1.1),
                    "pressure", 1008 + step % 9, "humidity", 45 + (step * 7) % 40),
                    "weather", a(Collections.singletonList(o("id", Integer.valueOf(sky[1]), "main", sky[2], "description", sky[3],
                            "icon", sky[0] + (hour >= 6 && hour < 18 ? "d" : "n")))),
                    "wind", o("speed", round(0.8 + (step % 7) * 0.6), "deg", (step * 37) % 360), "dt_txt", utc.format(new Date(dt * 1000))));
        }
        return o("cod", "200", "message", 0, "cnt", list.size(), "list", a(list),
                "city", o("name", place.split(",")[0], "country", place.contains(",") ? place.substring(place.indexOf(',') + 1) : "", "timezone", 32400));
    }

    static Raw round(double v) {
        return new Raw(String.format(Locale.ROOT, "%.2f", v));
    }

    // ---- air quality: the current hour's record
    static Raw air(String station) {
        // Unlike AirKorea, returnType is never read, so the reply is always JSON with a single
        // item. Every operation under the service path gets the same reply, and it gives only
        // PM10, PM2.5 and ozone, without values such as SO2, CO, NO2 or the combined index.
        long hour = System.currentTimeMillis() / 3600000 + Math.floorMod(station.hashCode(), 24);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:00");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        long pm10 = 15 + (hour * 37) % 120, pm25 = pm10 * 11 / 20;
        String o3 = String.format(Locale.ROOT, "%.3f", 0.005 + (hour * 7 % 60) / 1000.0);
        Raw item = o("stationName", station, "dataTime", f.format(new Date(System.currentTimeMillis() / 3600000 * 3600000)),
                "pm10Value", String.valueOf(pm10), "pm10Grade", grade(pm10, 30, 80, 150),
                "pm25Value", String.valueOf(pm25), "pm25Grade", grade(pm25, 15, 35, 75),
                "o3Value", o3, "o3Grade", grade(Math.round(Double.parseDouble(o3) * 1000), 30, 90, 150));
        return o("response", o("body", o("totalCount", 1, "items", a(Collections.singletonList(item)), "pageNo", 1, "numOfRows", 1),
                "header", o("resultMsg", "NORMAL_CODE", "resultCode", "00")));
    }

    static String grade(long v, long good, long normal, long bad) {
        return v <= good ? "1" : v <= normal ? "2" : v <= bad ? "3" : "4";
    }
}
