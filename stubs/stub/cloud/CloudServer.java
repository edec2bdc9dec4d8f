package stub.cloud;

// Stand-in for the app's cloud (JSON-RPC 2.0 "ubus" over HTTPS plus /upfile), for local runs and tests.
// The real cloud commands devices; it is not rebuilt here: this keeps accounts, sessions, devices and
// their state, groups, scenes, shares and messages in memory and answers from what it was sent.
// The catalogues a real cloud holds (IR libraries and remote functions, operator areas, channel
// lists, per-type scene actions and conditions) load at start from catalogue.json beside this file.
//
// POST /ubus  {"jsonrpc":"2.0","id":n,"method":"call","params":[session,object,method,{args}]}
//   -> {"jsonrpc":"2.0","id":n,"result":[0,{"code":0,...}]}
// Transport/session errors go in a top-level "error" (ubus codes): -32700 parse, -32600 request,
// -32601 method, -32602 params, -32000 object, -32001 session not found, -32002 access denied.
// Account/device errors go in result[1].code: see the USER_* / DEV_* constants below.
// Methods the app names through b.g.e.q / b.v.i0 / GroupRequests (hidden there) use the names in
// the handler table marked "(q/i0)".
//
// TLS: a self-signed key for localhost/127.0.0.1 is made with the JDK's keytool into target/
// (stub-cloud.p12, password "changeit") and its certificate into target/stub-cloud-trust.p12;
// clients trust it with -Djavax.net.ssl.trustStore=target/stub-cloud-trust.p12
// -Djavax.net.ssl.trustStorePassword=changeit (or useTrustStore() before the first TLS use).
// Start: mvn -B -q compile exec:java -Dexec.mainClass=stub.cloud.CloudServer -Dexec.classpathScope=compile
//        [-Dstub.cloud.port=8443 -Dstub.cloud.httpPort=8080 -Dstub.cloud.devices=100000000001:1:1]
// (not -Dexec.args: the build's aapt exec step would take it too)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import stub.device.DeviceStandIn;

public class CloudServer {

    // Result codes (result[1].code) for b.v.i0.b(code): one per exception class of JSONRpc/exception.
    public static final int USER_UNKNOWN = 100, USER_EXIST = 101, USER_NOT_EXIST = 102,
            USER_PASSWD = 103, USER_CODE_ERROR = 104, USER_CODE_EXPIRED = 105,
            USER_CODE_SEND = 106, USER_UNSUPPORTED = 107;
    public static final int DEV_EXIST = 201, DEV_PASSWD = 202, DEV_OFFLINE = 203,
            DEV_LOCKED = 204, DEV_ARG = 205, DEV_AUTH_CODE_EXPIRED = 206;
    public static final String PASSWORD = "changeit";
    public static final File DIR = new File("target");

    /** A failure: top-level "error" when rpc, else result[1].code. */
    static class Fail extends RuntimeException {
        final int code;
        final boolean rpc;

        Fail(int code, boolean rpc) {
            super("code " + code);
            this.code = code;
            this.rpc = rpc;
        }
    }

    interface Handler {
        JSONObject handle(String userId, JSONObject a) throws JSONException;
    }

    final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, Handler> publicHandlers = new HashMap<>();
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, JSONObject> devices = new LinkedHashMap<>();
    final Map<Integer, JSONObject> groups = new LinkedHashMap<>();
    final Map<Integer, JSONObject> scenes = new LinkedHashMap<>();
    final Map<Integer, JSONObject> conditions = new LinkedHashMap<>();
    final Map<String, JSONObject> authCodes = new HashMap<>();
    final Map<String, String> pins = new HashMap<>();
    final Map<String, JSONObject> irLibs = new HashMap<>(); // kind ("AC", "TV", "STB") -> brand -> models
    final Map<String, JSONObject> irFunctions = new HashMap<>(); // "brand/model" -> what the model's remote does
    final Map<String, byte[]> avatars = new HashMap<>();
    final Map<Integer, JSONObject> attributes = new HashMap<>(); // device type -> scene attribute catalogue {act, cdt}
    final JSONArray shares = new JSONArray();
    final Random random = new Random();
    int nextId = 1;
    // IR catalogues: the area list {province:[…], city:{…}}; kind -> channel list {hot_channel:[…], channels:[…]};
    // operator key -> the operator's channels {name: number}
    final JSONObject irAreas = new JSONObject();
    final Map<String, JSONObject> irChannelLists = new HashMap<>();
    final JSONObject irOperatorChannels = new JSONObject();

    private HttpsServer https;
    private HttpServer http;

    public CloudServer() {
        table();
        catalogue();
    }

    /** Loads the catalogues a real cloud holds (made up: stubs/stub/cloud/catalogue.json, on the class path); tests may add their own. */
    void catalogue() {
        try (InputStream in = CloudServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new IOException("not on the class path");
            }
            JSONObject c = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> it = c.getJSONObject("irLib").keys(); it.hasNext(); ) {
                String kind = it.next();
                irLibs.put(kind, c.getJSONObject("irLib").getJSONObject(kind));
            }
            for (Iterator<String> it = c.getJSONObject("irFunctions").keys(); it.hasNext(); ) {
                String model = it.next();
                irFunctions.put(model, c.getJSONObject("irFunctions").getJSONObject(model));
            }
            merge(irAreas, c.getJSONObject("irArea"));
            merge(irOperatorChannels, c.getJSONObject("irOperatorChannels"));
            for (Iterator<String> it = c.getJSONObject("irChannelList").keys(); it.hasNext(); ) {
                String kind = it.next();
                irChannelLists.put(kind, c.getJSONObject("irChannelList").getJSONObject(kind));
            }
            JSONArray attrs = c.getJSONArray("attributes");
            for (int i = 0; i < attrs.length(); i++) {
                JSONObject e = attrs.getJSONObject(i);
                for (int j = 0; j < e.getJSONArray("types").length(); j++) {
                    attributes.put(e.getJSONArray("types").getInt(j), new JSONObject().put("act", e.get("act")).put("cdt", e.get("cdt")));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stub-cloud: catalogue.json not loaded", e);
        }
    }

    /** Starts HTTPS on loopback:httpsPort and plain HTTP (the app's avatar URLs are http) on httpPort (0 = none, = httpsPort: both on one port). */
    public synchronized CloudServer start(int httpsPort, int httpPort) throws Exception {
        File keys = makeKeys();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress lo = InetAddress.getLoopbackAddress();
        boolean shared = httpPort == httpsPort; // the app's avatar URLs are http on the ubus host:port: one port answers both
        https = HttpsServer.create(new InetSocketAddress(lo, shared ? 0 : httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::exchange);
        https.start();
        if (httpPort > 0) {
            http = HttpServer.create(new InetSocketAddress(lo, shared ? 0 : httpPort), 0);
            http.createContext("/", this::exchange);
            http.start();
        }
        if (shared) {
            front = new ServerSocket(httpsPort, 50, lo);
            Thread accept = new Thread(() -> {
                while (!front.isClosed()) {
                    try {
                        Socket in = front.accept();
                        daemon(() -> relay(in));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            accept.setDaemon(true);
            accept.start();
        }
        return this;
    }

    private ServerSocket front;

    static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    /** Hands a connection on the shared port to the TLS listener (first byte 0x16, a handshake) or the plain one. */
    void relay(Socket in) {
        try (Socket a = in; PushbackInputStream is = new PushbackInputStream(a.getInputStream())) {
            int first = is.read();
            if (first < 0) {
                return;
            }
            is.unread(first);
            try (Socket b = new Socket(InetAddress.getLoopbackAddress(), (first == 0x16 ? https : http).getAddress().getPort())) {
                daemon(() -> {
                    try {
                        is.transferTo(b.getOutputStream());
                        b.shutdownOutput();
                    } catch (IOException ignored) {
                    }
                });
                b.getInputStream().transferTo(a.getOutputStream());
            }
        } catch (IOException ignored) {
        }
    }

    public int port() {
        return front != null ? front.getLocalPort() : https.getAddress().getPort();
    }

    public void stop() { // not synchronized: a request being served needs the lock to finish
        if (front != null) {
            try {
                front.close();
            } catch (IOException ignored) {
            }
        }
        https.stop(0);
        if (http != null) {
            http.stop(0);
        }
    }

    /** Points the JVM's default trust store at the stand-in's certificate (before the first TLS use). */
    public static void useTrustStore() throws Exception {
        makeKeys();
        System.setProperty("javax.net.ssl.trustStore", new File(DIR, "stub-cloud-trust.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** A client TLS context trusting only the stand-in's certificate. */
    public static SSLContext trustingContext() throws Exception {
        KeyStore ts = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(makeKeys().getParentFile(), "stub-cloud-trust.p12"))) {
            ts.load(in, PASSWORD.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        return ssl;
    }

    static synchronized File makeKeys() throws Exception {
        File keys = new File(DIR, "stub-cloud.p12");
        File trust = new File(DIR, "stub-cloud-trust.p12");
        File cert = new File(DIR, "stub-cloud.crt");
        if (keys.exists() && trust.exists()) {
            return keys;
        }
        DIR.mkdirs();
        keys.delete();
        trust.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        keytool(keytool, "-genkeypair", "-alias", "stub-cloud", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", PASSWORD);
        keytool(keytool, "-exportcert", "-alias", "stub-cloud", "-keystore", keys.getPath(),
                "-storepass", PASSWORD, "-file", cert.getPath());
        keytool(keytool, "-importcert", "-noprompt", "-alias", "stub-cloud", "-file", cert.getPath(),
                "-storetype", "PKCS12", "-keystore", trust.getPath(), "-storepass", PASSWORD);
        return keys;
    }

    private static void keytool(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
        }
    }

    // ---- state the tests and the start command seed (what a device's own connection would tell the cloud)

    public synchronized JSONObject addDevice(String sn, int type, int subtype, String passwd) throws JSONException {
        JSONObject d = new JSONObject().put("sn", sn).put("type", type).put("subtype", subtype)
                .put("passwd", passwd).put("nickname", sn).put("state", DeviceStandIn.lists(type).put("online", true))
                .put("upgrade_status", 0).put("messages", new JSONArray());
        devices.put(sn, d);
        return d;
    }

    /** A brand's models in the IR code library of one kind: "AC", "TV" or "STB". */
    public synchronized CloudServer irLib(String kind, String brand, String... models) throws JSONException {
        irLibs.computeIfAbsent(kind, k -> new JSONObject()).put(brand, new JSONArray(Arrays.asList(models)));
        return this;
    }

    /** A city of a province in the set-top box area list, with one operator; the list keeps a single name per place. */
    public synchronized CloudServer irArea(String province, String city, String cityId, String operKey, String operName) throws JSONException {
        JSONObject cities = irAreas.has("city") ? irAreas.getJSONObject("city") : new JSONObject();
        if (!cities.has(province)) {
            irAreas.append("province", new JSONObject().put("provinceEN", province).put("provinceCN", province));
            irAreas.put("city", cities.put(province, new JSONArray()));
        }
        cities.getJSONArray(province).put(new JSONObject().put("cityid", cityId).put("cityEN", city).put("city", city)
                .put("oper_list", new JSONArray().put(new JSONObject().put("oper_key", operKey).put("oper_name", operName))));
        return this;
    }

    /** Channels of one kind ("TV", "STB"): the hot ones or the rest. */
    public synchronized CloudServer irChannelList(String kind, boolean hot, String... names) throws JSONException {
        JSONObject list = irChannelLists.computeIfAbsent(kind, k -> new JSONObject());
        for (String name : names) {
            list.append(hot ? "hot_channel" : "channels", name);
        }
        return this;
    }

    /** What one model's remote does (get_device_function: {"mode": {"info", "cool", "heat", ..., "special"}}). */
    public synchronized CloudServer irFunctions(String brand, String model, JSONObject functions) {
        irFunctions.put(brand + "/" + model, functions);
        return this;
    }

    /** A device alarm/message as get_err_msg ({t,m}) and kd5p1_get_msg ({title,content,t}) list it. */
    public synchronized void addMessage(String sn, JSONObject message) {
        devices.get(sn).optJSONArray("messages").put(message);
    }

    /** A device type's scene attribute catalogue {act:[…], cdt:[…]} (each {name, name_key, value, value_key}). */
    public synchronized void addAttributes(int type, JSONObject devInfo) {
        attributes.put(type, devInfo);
    }

    /** The last SMS pin made for a phone (the stand-in sends no SMS: it logs and keeps it). */
    public synchronized String pin(String phone) {
        return pins.get(phone);
    }

    // ---- HTTP

    void exchange(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json";
        try (InputStream in = ex.getRequestBody()) {
            byte[] req = in.readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (path.equals("/ubus") && ex.getRequestMethod().equals("POST")) {
                body = ubus(new String(req, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/upfile") && ex.getRequestMethod().equals("POST")) {
                String reply = upfile(query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders().getFirst("Content-Type"), req);
                if (reply == null) {
                    ex.sendResponseHeaders(401, -1); // unknown session: the app's HTTP client signs out
                    return;
                }
                body = reply.getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("_.jpg") && avatars.containsKey(path.substring(path.lastIndexOf('/') + 1, path.length() - 5))) {
                body = avatars.get(path.substring(path.lastIndexOf('/') + 1, path.length() - 5));
                type = "image/jpeg";
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers one JSON-RPC request text. */
    public synchronized String ubus(String text) {
        Object id = JSONObject.NULL;
        try {
            JSONObject req;
            try {
                req = new JSONObject(text);
            } catch (JSONException e) {
                throw new Fail(-32700, true);
            }
            id = req.opt("id");
            JSONArray p = req.optJSONArray("params");
            // This check never looks at the "jsonrpc" member, while JSON-RPC 2.0 counts a request
            // without "jsonrpc": "2.0" as invalid (-32600).
            if (!"call".equals(req.optString("method")) || p == null || p.length() < 3) {
                throw new Fail(-32600, true);
            }
            String object = p.optString(1), method = p.optString(2);
            JSONObject args = p.optJSONObject(3) != null ? p.optJSONObject(3) : new JSONObject();
            System.out.println("stub-cloud <- " + object + "." + method + " " + args);
            Handler h = publicHandlers.get(object + "." + method);
            String userId = null;
            if (h == null) {
                userId = sessions.get(p.optString(0));
                if (userId == null) {
                    throw new Fail(-32001, true);
                }
                h = handlers.get(object + "." + method);
                if (h == null && devices.containsKey(object)) {
                    h = deviceHandler(object, method);
                }
                if (h == null) {
                    throw new Fail(devices.containsKey(object) || handlers.keySet().stream()
                            .anyMatch(k -> k.startsWith(object + ".")) ? -32601 : -32000, true);
                }
            }
            JSONObject result = h.handle(userId, args);
            result.put("code", 0);
            return new JSONObject().put("jsonrpc", "2.0").put("id", id)
                    .put("result", new JSONArray().put(0).put(result)).toString();
        } catch (Fail f) {
            try {
                JSONObject r = new JSONObject().put("jsonrpc", "2.0").put("id", id);
                return (f.rpc ? r.put("error", new JSONObject().put("code", f.code).put("message", f.getMessage()))
                        : r.put("result", new JSONArray().put(0).put(new JSONObject().put("code", f.code)))).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        } catch (JSONException | RuntimeException e) {
            // This reply has neither the request id nor a message, though a JSON-RPC 2.0 error
            // reply holds both, with id null when it is unknown.
            return "{\"jsonrpc\":\"2.0\",\"error\":{\"code\":-32602}}";
        }
    }

    /** POST /upfile?user_id=&session_id=&platform=0&md5= with a multipart "file" part: kept as the user's avatar. */
    synchronized String upfile(Map<String, String> q, String contentType, byte[] body) throws IOException {
        String userId = sessions.get(q.get("session_id"));
        if (userId == null || !userId.equals(q.get("user_id"))) {
            return null;
        }
        byte[] file = body;
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b >= 0) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("\r\n\r\n") + 4;
            int end = text.indexOf("\r\n--" + contentType.substring(b + 9).replace("\"", ""), start);
            file = text.substring(start, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
        }
        avatars.put(userId, file);
        return "{\"code\":0,\"url\":\"/" + userId + "_.jpg\"}";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    // ---- helpers over state

    JSONObject login(JSONObject user) throws JSONException {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, user.getString("user_id"));
        user.put("login_time", System.currentTimeMillis() / 1000);
        return new JSONObject().put("user_id", user.getString("user_id")).put("session", session)
                .put("user_name", user.optString("user_name")).put("phone", user.optString("phone"))
                .put("login_time", user.getLong("login_time"));
    }

    JSONObject newUser(String key, String value) throws JSONException {
        String uid = String.valueOf(100000 + nextId++);
        JSONObject u = new JSONObject().put("user_id", uid).put("user_name", value).put(key, value);
        users.put(uid, u);
        for (String name : FIXED_SCENES) { // the scene list keeps its first four rows for these
            addScene(uid, name);
        }
        return u;
    }

    /** The scenes every new account starts with, before its own. */
    static final String[] FIXED_SCENES = {"Home", "Away", "Sleep", "Wake up"};

    int addScene(String userId, String name) throws JSONException {
        int id = nextId++;
        scenes.put(id, new JSONObject().put("scene_id", id).put("scene_name", name)
                .put("user_id", userId).put("devices", new JSONArray()).put("info", new JSONArray()));
        return id;
    }

    JSONObject userBy(String key, String value) {
        for (JSONObject u : users.values()) {
            if (value != null && value.equals(u.optString(key, null))) {
                return u;
            }
        }
        return null;
    }

    JSONObject device(String sn) {
        JSONObject d = devices.get(sn);
        if (d == null) {
            throw new Fail(-32000, true);
        }
        return d;
    }

    JSONObject owned(String userId, String sn) {
        JSONObject d = device(sn);
        if (!userId.equals(d.optString("user_id")) && !sharedTo(userId, sn)) {
            throw new Fail(-32000, true); // not -32002: the app logs out on that
        }
        return d;
    }

    boolean sharedTo(String userId, String sn) {
        return shared("dst_user_id", userId, sn);
    }

    /** Whether a share of sn names userId on that side ("src_user_id" or "dst_user_id"). */
    boolean shared(String side, String userId, String sn) {
        for (int i = 0; i < shares.length(); i++) {
            JSONObject s = shares.optJSONObject(i);
            if (s.optString("sn").equals(sn) && s.optString(side).equals(userId)) {
                return true;
            }
        }
        return false;
    }

    JSONObject listed(JSONObject d) throws JSONException {
        return new JSONObject().put("sn", d.getString("sn")).put("type", d.getInt("type"))
                .put("subtype", d.getInt("subtype")).put("nickname", d.optString("nickname"))
                .put("passwd", d.optString("passwd"));
    }

    static JSONObject merge(JSONObject into, JSONObject from, String... skip) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!java.util.Arrays.asList(skip).contains(k)) {
                into.put(k, from.get(k));
            }
        }
        return into;
    }

    public static final String[] SENT = {"platform", "version", "flavor", "user_id", "lang", "p_w", "seq", "code"};

    // ---- history: each numeric value a device set reported, kept with its time; db_agent4.get_history_data
    // answers from these records only ({x:[bucket…], y:[{key, value, value_max, value_min}]}, averages per bucket)

    /** Where the app's history key differs from the status key the device reports it under. */
    static final Map<String, String> HISTORY_KEYS = new HashMap<>();
    static {
        HISTORY_KEYS.put("T", "temp");
        HISTORY_KEYS.put("H", "humi");
        HISTORY_KEYS.put("PM25", "pm25");
        HISTORY_KEYS.put("CH2O", "ch2o");
        HISTORY_KEYS.put("TVOC", "tvoc");
        HISTORY_KEYS.put("ECO2", "co2");
    }

    void record(JSONObject d, JSONObject sent) throws JSONException {
        if (!d.has("history")) {
            d.put("history", new JSONArray());
        }
        JSONObject values = merge(new JSONObject(), sent, SENT);
        d.getJSONArray("history").put(new JSONObject().put("t", System.currentTimeMillis() / 1000).put("v", values));
    }

    JSONObject history(JSONObject d, JSONObject a) throws JSONException {
        java.util.Calendar from = java.util.Calendar.getInstance();
        int field; // the calendar field one bucket spans
        long start, end;
        if (a.has("st")) {
            start = a.getLong("st");
            end = a.getLong("et") + 1; // et itself is in the window
            field = java.util.Calendar.DAY_OF_MONTH;
        } else {
            from.clear();
            from.set(a.getInt("year"), a.optInt("month", 1) - 1, a.optInt("day", 1), a.optInt("hour", 0), 0, 0);
            int span = a.has("hour") ? java.util.Calendar.HOUR_OF_DAY : a.has("day") ? java.util.Calendar.DAY_OF_MONTH
                    : a.has("month") ? java.util.Calendar.MONTH : java.util.Calendar.YEAR;
            field = a.has("hour") ? java.util.Calendar.MINUTE : a.has("day") ? java.util.Calendar.HOUR_OF_DAY
                    : a.has("month") ? java.util.Calendar.DAY_OF_MONTH : java.util.Calendar.MONTH;
            start = from.getTimeInMillis() / 1000;
            from.add(span, 1);
            end = from.getTimeInMillis() / 1000;
        }
        JSONArray records = d.optJSONArray("history") != null ? d.optJSONArray("history") : new JSONArray();
        JSONArray keys = a.optJSONArray("key") != null ? a.optJSONArray("key") : new JSONArray();
        boolean energy = keys.length() == 0; // the energy charts name no key: one flat series of the recorded E_stats
        if (energy) {
            keys.put("E_stats");
        }
        Map<Integer, Integer> index = new java.util.TreeMap<>(); // bucket -> first time seen order
        java.util.List<Map<Integer, double[]>> sums = new java.util.ArrayList<>(); // per key: bucket -> {sum, n, max, min}
        for (int k = 0; k < keys.length(); k++) {
            sums.add(new HashMap<>());
        }
        java.util.Calendar at = java.util.Calendar.getInstance();
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.getJSONObject(i);
            long t = r.getLong("t");
            if (t < start || t >= end) {
                continue;
            }
            at.setTimeInMillis(t * 1000);
            int bucket = at.get(field) + (field == java.util.Calendar.MONTH ? 1 : 0);
            for (int k = 0; k < keys.length(); k++) {
                String key = keys.getString(k);
                JSONObject v = r.getJSONObject("v");
                String name = v.has(key) ? key : HISTORY_KEYS.getOrDefault(key, key);
                if (!(v.opt(name) instanceof Number)) {
                    continue;
                }
                double x = v.getDouble(name);
                double[] s = sums.get(k).computeIfAbsent(bucket, b -> new double[]{0, 0, -Double.MAX_VALUE, Double.MAX_VALUE});
                s[0] += x;
                s[1]++;
                s[2] = Math.max(s[2], x);
                s[3] = Math.min(s[3], x);
                index.put(bucket, bucket);
            }
        }
        JSONArray x = new JSONArray();
        for (int b : index.keySet()) {
            x.put(b);
        }
        JSONArray y = new JSONArray();
        for (int k = 0; k < keys.length(); k++) {
            JSONArray value = new JSONArray(), max = new JSONArray(), min = new JSONArray();
            for (int b : index.keySet()) {
                double[] s = sums.get(k).get(b);
                value.put(s == null ? 0 : s[0] / s[1]);
                max.put(s == null ? 0 : s[2]);
                min.put(s == null ? 0 : s[3]);
            }
            y.put(new JSONObject().put("key", keys.getString(k)).put("value", value).put("value_max", max).put("value_min", min));
        }
        return new JSONObject().put("x", x).put("y", energy ? y.getJSONObject(0).getJSONArray("value") : y);
    }

    JSONObject group(String userId, int id) {
        JSONObject g = groups.get(id);
        if (g == null || !userId.equals(g.optString("user_id"))) {
            throw new Fail(-32000, true);
        }
        return g;
    }

    JSONArray values(Map<?, JSONObject> map, String userId) {
        JSONArray a = new JSONArray();
        for (JSONObject o : map.values()) {
            if (userId.equals(o.optString("user_id"))) {
                a.put(o);
            }
        }
        return a;
    }

    // ---- device object: "<sn>" get / set (p_w checked against the device password)

    Handler deviceHandler(String sn, String method) {
        if (!method.equals("get") && !method.equals("set")) {
            return null;
        }
        return (uid, a) -> {
            JSONObject d = owned(uid, sn);
            if (a.has("p_w") && !a.optString("p_w").equals(d.optString("passwd"))) {
                throw new Fail(DEV_PASSWD, false);
            }
            JSONObject schedule = schedules(d.getJSONObject("state"), a, method.equals("set"));
            if (schedule != null) {
                return merge(merge(new JSONObject(), d.getJSONObject("state")), schedule);
            }
            if (method.equals("set")) {
                if (!DeviceStandIn.applySetting(d.getJSONObject("state"), a)) { // e.g. a gateway's zone search pairs a sub-device
                    merge(d.getJSONObject("state"), a, SENT);
                }
                record(d, a);
                return merge(new JSONObject(), d.getJSONObject("state"));
            }
            JSONArray subs = d.getJSONObject("state").optJSONArray("subdev_status");
            JSONObject sub = subs == null ? null : subs.optJSONObject(a.optInt("subdev_index", -1));
            // a get naming a gateway's sub-device (its door timers or parameters) gets that sub-device's settings over the state
            return merge(DeviceStandIn.report(d.getJSONObject("state")), sub == null ? new JSONObject() : sub);
        };
    }

    /**
     * A thermostat's smart schedules, kept in state "smart_cfg_all" per work mode ("smart_cfg_index"):
     * the groups [day mask (bit 7 on), slot, slot, …]. A set's "smart_cfg" gives the groups'
     * masks (after removing group "smart_cfg_del_index", so later groups move up), its
     * "smart_cfg_dtl" group "smart_cfg_dtl_index" whole. The answer: the mode's masks, its groups and
     * group "smart_cfg_dtl_index". Null when sent names no work mode.
     */
    static JSONObject schedules(JSONObject state, JSONObject sent, boolean set) throws JSONException {
        if (!sent.has("smart_cfg_index")) {
            return null;
        }
        if (!state.has("smart_cfg_all")) {
            state.put("smart_cfg_all", new JSONObject());
        }
        String mode = sent.getString("smart_cfg_index");
        JSONArray groups = state.getJSONObject("smart_cfg_all").optJSONArray(mode), kept = new JSONArray(), masks = new JSONArray();
        groups = groups != null ? groups : new JSONArray();
        if (set && sent.has("smart_cfg")) {
            if (sent.has("smart_cfg_del_index")) {
                groups.remove(sent.getInt("smart_cfg_del_index"));
            }
            for (int i = 0; i < sent.getJSONArray("smart_cfg").length(); i++) {
                kept.put((i < groups.length() ? groups.getJSONArray(i) : new JSONArray()).put(0, sent.getJSONArray("smart_cfg").get(i)));
            }
            groups = kept;
        }
        if (set && sent.has("smart_cfg_dtl")) {
            groups.put(sent.getInt("smart_cfg_dtl_index"), sent.getJSONArray("smart_cfg_dtl"));
        }
        state.getJSONObject("smart_cfg_all").put(mode, groups);
        for (int i = 0; i < groups.length(); i++) {
            masks.put(groups.getJSONArray(i).get(0));
        }
        JSONObject answer = new JSONObject().put("smart_cfg", masks).put("smart_cfg_all", groups);
        return sent.has("smart_cfg_dtl_index") ? answer.put("smart_cfg_dtl", groups.opt(sent.getInt("smart_cfg_dtl_index"))) : answer;
    }

    // ---- the table of object.method handlers

    void table() {
        Map<String, Handler> t = handlers, pub = publicHandlers;

        // accounts
        pub.put("db_agent2.guest_login", (u, a) -> { // (q) guest login by uuid
            JSONObject user = userBy("uuid", a.getString("uuid"));
            return login(user != null ? user : newUser("uuid", a.getString("uuid")));
        });
        pub.put("sms_mgr.phone_user_send_pin", (u, a) -> { // (i0) SignedLoginRequest
            String phone = a.getString("phone");
            if (a.optBoolean("sign_up") == (userBy("phone", phone) != null)) {
                throw new Fail(a.optBoolean("sign_up") ? USER_EXIST : USER_NOT_EXIST, false);
            }
            String pin = String.format("%06d", random.nextInt(1000000));
            pins.put(phone, pin);
            System.out.println("stub-cloud SMS pin for " + phone + ": " + pin);
            return new JSONObject();
        });
        pub.put("sms_mgr.phone_user_check_pin", (u, a) -> {
            checkPin(a);
            return new JSONObject().put("phone", a.getString("phone")).put("sms_code", a.getString("pin"));
        });
        pub.put("db_agent2.user_register", (u, a) -> { // (register screen) PhoneRegisterParams
            checkPin(a);
            if (userBy("phone", a.getString("phone")) != null) {
                throw new Fail(USER_EXIST, false);
            }
            pins.remove(a.getString("phone"));
            return login(newUser("phone", a.getString("phone")).put("passwd", a.getString("password")));
        });
        pub.put("db_agent2.user_reset_passwd", (u, a) -> { // (reset screen) PhoneLoginParams
            checkPin(a);
            JSONObject user = userBy("phone", a.getString("phone"));
            if (user == null) {
                throw new Fail(USER_NOT_EXIST, false);
            }
            pins.remove(a.getString("phone"));
            user.put("passwd", a.getString("password"));
            return new JSONObject();
        });
        pub.put("db_agent2.user_login", (u, a) -> {
            JSONObject user = userBy("phone", a.getString("phone"));
            if (user == null) {
                throw new Fail(USER_NOT_EXIST, false);
            }
            if (!user.optString("passwd").equals(a.optString("passwd"))) {
                throw new Fail(USER_PASSWD, false);
            }
            return login(user);
        });
        Handler oauth = (u, a) -> { // (q) WeChat {appid,secret,code} / QQ {access_token,openid}: keyed by openid
            String openid = a.has("openid") ? a.getString("openid") : "wx_" + a.getString("code");
            String token = a.has("access_token") ? a.getString("access_token") : UUID.randomUUID().toString();
            JSONObject user = userBy("openid", openid);
            JSONObject r = login(user != null ? user : newUser("openid", openid));
            return r.put("wechat", new JSONObject().put("access_token", token).put("openid", openid)
                    .put("unionid", openid).put("refresh_token", token));
        };
        pub.put("db_agent2.wechat_login", oauth);
        pub.put("db_agent2.qq_login", oauth);
        t.put("db_agent2.user_change_pwd", (u, a) -> {
            JSONObject user = users.get(u);
            if (!user.optString("passwd").equals(a.optString("passwd_o"))) {
                throw new Fail(USER_PASSWD, false);
            }
            user.put("passwd", a.getString("passwd_n"));
            return new JSONObject();
        });
        t.put("message_mgr.set_user_info", (u, a) -> {
            merge(users.get(u), a, SENT);
            return new JSONObject();
        });
        t.put("message_mgr.set_xg_info", (u, a) -> {
            users.get(u).put("xg", merge(new JSONObject(), a));
            return new JSONObject();
        });
        t.put("oauth_mgr.get_code", (u, a) -> {
            String code = UUID.randomUUID().toString();
            authCodes.put(code, new JSONObject().put("user_id", u).put("oauth", true));
            return new JSONObject().put("auth_code", code);
        });

        // devices
        t.put("db_agent2.device_bind", (u, a) -> {
            JSONObject d = device(a.getString("sn"));
            if (!d.optString("passwd").equals(a.optString("passwd"))) {
                throw new Fail(DEV_PASSWD, false);
            }
            if (d.has("user_id") && !u.equals(d.getString("user_id"))) {
                throw new Fail(DEV_EXIST, false);
            }
            d.put("user_id", u);
            if (a.has("nickname")) {
                d.put("nickname", a.getString("nickname"));
            }
            return new JSONObject().put("type", d.getInt("type")).put("subtype", d.getInt("subtype"))
                    .put("nickname", d.optString("nickname"));
        });
        t.put("db_agent2.device_unbind", (u, a) -> {
            owned(u, a.getString("sn")).remove("user_id");
            return new JSONObject();
        });
        t.put("db_agent2.device_nickname_change", (u, a) -> { // (q) DeviceNicknameParams
            owned(u, a.getString("sn")).put("nickname", a.getString("nickname"));
            return new JSONObject();
        });
        t.put("db_agent2.device_passwd_change", (u, a) -> { // (q) DevicePasswordChangeParams
            JSONObject d = owned(u, a.getString("sn"));
            if (!d.optString("passwd").equals(a.optString("passwd_o"))) {
                throw new Fail(DEV_PASSWD, false);
            }
            d.put("passwd", a.getString("passwd_n"));
            return new JSONObject();
        });
        t.put("db_agent2.get_device_list", (u, a) -> { // (q) devices, groups and rooms of the user
            JSONArray list = new JSONArray();
            for (JSONObject d : devices.values()) {
                if (u.equals(d.optString("user_id")) || sharedTo(u, d.getString("sn"))) {
                    list.put(listed(d).put("shared", !u.equals(d.optString("user_id"))).put("shared_out", shared("src_user_id", u, d.getString("sn"))));
                }
            }
            return new JSONObject().put("devices", list).put("groups", values(groups, u));
        });
        t.put("db_agent2.get_device_status", (u, a) -> { // (q) {"dev":{sn:state}}
            JSONObject dev = new JSONObject();
            JSONArray sns = snList(a);
            for (int i = 0; i < sns.length(); i++) { // a nearby device nobody bound here has no entry
                JSONObject d = devices.get(sns.getString(i));
                if (d != null && (u.equals(d.optString("user_id")) || sharedTo(u, d.getString("sn")))) {
                    dev.put(sns.getString(i), merge(listed(d), d.getJSONObject("state"))); // the scene device list reads sn, type, subtype, nickname
                }
            }
            return new JSONObject().put("dev", dev);
        });
        t.put("db_agent2.set_device_timezone", (u, a) -> { // (i0) {dev_sn, time_zone}
            owned(u, a.getString("dev_sn")).put("time_zone", a.getInt("time_zone"));
            return new JSONObject();
        });
        t.put("db_agent2.get_device_info", (u, a) -> { // (q) {info:[{devtype,shared,...what the device reported}]}
            JSONArray info = new JSONArray();
            JSONArray sns = snList(a);
            for (int i = 0; i < sns.length(); i++) {
                JSONObject d = owned(u, sns.getString(i));
                info.put(merge(new JSONObject(), d.getJSONObject("state")).put("sn", d.getString("sn"))
                        .put("devtype", d.getInt("type")).put("shared", !u.equals(d.optString("user_id"))));
            }
            return new JSONObject().put("info", info);
        });
        t.put("dev_upgrade.upgrade_info_get", (u, a) -> { // (q) {sn:{upgrade_status,upgrade_info}}
            JSONObject r = new JSONObject();
            JSONArray sns = snList(a);
            for (int i = 0; i < sns.length(); i++) {
                JSONObject d = owned(u, sns.getString(i));
                r.put(sns.getString(i), new JSONObject().put("upgrade_status", d.optInt("upgrade_status"))
                        .put("upgrade_info", d.optString("upgrade_info")));
            }
            return r;
        });
        t.put("dev_upgrade.upgrade_start", (u, a) -> { // a pending upgrade (status 1) completes: 0
            JSONArray info = new JSONArray();
            JSONArray sns = a.getJSONArray("devices");
            for (int i = 0; i < sns.length(); i++) {
                JSONObject d = owned(u, sns.getString(i));
                if (d.optInt("upgrade_status") == 1) {
                    d.put("upgrade_status", 0).remove("upgrade_info");
                }
                info.put(new JSONObject().put("sn", d.getString("sn")).put("upgrade_status", d.optInt("upgrade_status")));
            }
            return new JSONObject().put("info", info);
        });
        t.put("pet_mgr.user_add_camera", (u, a) -> {
            String sn = a.getString("uuid");
            JSONObject d = devices.containsKey(sn) ? devices.get(sn) : addDevice(sn, a.optInt("device_type"), 0, a.getString("pwd"));
            if (d.has("user_id") && !u.equals(d.getString("user_id"))) {
                throw new Fail(DEV_EXIST, false);
            }
            d.put("user_id", u).put("passwd", a.getString("pwd")).put("nickname", a.optString("nickname", sn));
            return new JSONObject().put("sn", sn).put("subtype", d.getInt("subtype"));
        });
        t.put("pet_mgr.user_del_camera", (u, a) -> {
            owned(u, a.getString("uuid")).remove("user_id");
            return new JSONObject();
        });
        t.put("pet_mgr.user_change_camera_pwd", (u, a) -> {
            JSONObject d = owned(u, a.getString("uuid"));
            if (!d.optString("passwd").equals(a.optString("old_pwd"))) {
                throw new Fail(DEV_PASSWD, false);
            }
            d.put("passwd", a.getString("new_pwd"));
            return new JSONObject();
        });
        t.put("message_mgr.get_err_msg", (u, a) ->
                new JSONObject().put("info", owned(u, a.getString("sn")).getJSONArray("messages")));
        t.put("message_mgr.kd5p1_get_msg", (u, a) -> { // a queue: each message reaches each user once (the app stores what it gets)
            JSONObject d = owned(u, a.getString("sn"));
            JSONArray all = d.getJSONArray("messages"), info = new JSONArray();
            JSONObject sent = d.has("kd5p1_sent") ? d.getJSONObject("kd5p1_sent") : new JSONObject();
            for (int i = sent.optInt(u); i < all.length(); i++) {
                info.put(all.get(i));
            }
            d.put("kd5p1_sent", sent.put(u, all.length()));
            return new JSONObject().put("info", info);
        });

        // IR channels kept per device
        t.put("ir_mgr.ir_device_channel_add", this::irChannelSet);
        t.put("ir_mgr.ir_device_channel_set", (u, a) -> { // switching: the device is told the channel; the stored list stays
            owned(u, a.getString("sn")).getJSONObject("state").put("ir_channel", a.getString("channel"));
            return new JSONObject();
        });
        t.put("ir_mgr.ir_device_channel_del", (u, a) -> {
            irChannels(u, a).remove(a.getString("channel"));
            return new JSONObject();
        });
        t.put("ir_mgr.ir_device_channel_get", (u, a) ->
                new JSONObject().put("channels", merge(new JSONObject(), irChannels(u, a))));
        t.put("ir_mgr.ir_device_channel_area_set", (u, a) -> { // the chosen operator's channels become the device's list of the kind
            JSONObject channels = irOperatorChannels.optJSONObject(a.optString("oper_key"));
            owned(u, a.getString("sn")).put("ir_area", merge(new JSONObject(), a, SENT))
                    .put("ir_channels_" + a.optString("ir_type"), merge(new JSONObject(), channels != null ? channels : new JSONObject()));
            return new JSONObject();
        });
        // IR code libraries: the chosen brand (pp) and model (xh) go into the device state
        t.put("ir_mgr.get_AC_ir_libs", (u, a) -> new JSONObject().put("libs", merge(new JSONObject(), irLibs.getOrDefault("AC", new JSONObject()))));
        t.put("ir_mgr.set_AC_ir_lib", (u, a) -> irLibSet(u, a, "ir_lib_"));
        t.put("ir_mgr.set_TV_ir_lib", (u, a) -> irLibSet(u, a, "tv_ir_lib_"));
        t.put("ir_mgr.set_STB_ir_lib", (u, a) -> irLibSet(u, a, "stb_ir_lib_"));
        t.put("ir_mgr.get_device_function", (u, a) ->
                merge(new JSONObject(), irFunctions.getOrDefault(a.optString("pp") + "/" + a.optString("xh"), new JSONObject())));
        t.put("ir_mgr.get_TV_ir_libs", (u, a) -> new JSONObject().put("libs", merge(new JSONObject(), irLibs.getOrDefault("TV", new JSONObject()))));
        t.put("ir_mgr.get_STB_ir_libs", (u, a) -> new JSONObject().put("libs", merge(new JSONObject(), irLibs.getOrDefault("STB", new JSONObject()))));
        t.put("ir_mgr.ir_next_xh_list_get", (u, a) -> { // the stand-in keeps no key codes: the model that answered is the one left
            JSONArray models = irLibs.getOrDefault(a.optInt("ir_type") == 3 ? "STB" : "TV", new JSONObject()).optJSONArray(a.optString("pp"));
            String xh = a.optString("xh");
            JSONArray left = contains(models, xh) && contains(a.optJSONArray("xh_list"), xh) ? new JSONArray().put(xh) : new JSONArray();
            return new JSONObject().put("xh_list", left).put("last_pp", a.optString("pp")).put("last_xh", xh);
        });
        t.put("ir_mgr.ir_area_list_get", (u, a) -> new JSONObject().put("info", merge(new JSONObject()
                .put("province", new JSONArray()).put("city", new JSONObject()), irAreas)));
        t.put("ir_mgr.ir_channel_list_get", (u, a) -> merge(new JSONObject().put("hot_channel", new JSONArray())
                .put("channels", new JSONArray()), irChannelLists.getOrDefault(a.optString("ir_type"), new JSONObject())));

        // groups and rooms
        t.put("group_conf.group_add", (u, a) -> {
            int id = nextId++;
            groups.put(id, merge(new JSONObject(), a, SENT).put("group_id", id).put("user_id", u)
                    .put("devices", new JSONArray()).put("info", new JSONObject()));
            return new JSONObject().put("group_id", id);
        });
        t.put("group_conf.group_add_device", (u, a) -> { // the group's device list becomes the one sent
            JSONArray sns = a.getJSONArray("devices");
            for (int i = 0; i < sns.length(); i++) {
                owned(u, sns.getString(i));
            }
            group(u, a.getInt("group_id")).put("devices", sns);
            return new JSONObject();
        });
        t.put("group_conf.group_device_get", (u, a) -> { // (i0)
            JSONArray list = new JSONArray(), sns = group(u, a.getInt("group_id")).getJSONArray("devices");
            for (int i = 0; i < sns.length(); i++) {
                if (devices.containsKey(sns.getString(i))) {
                    list.put(listed(devices.get(sns.getString(i))));
                }
            }
            return new JSONObject().put("devices", list);
        });
        t.put("group_conf.group_del", (u, a) -> {
            groups.remove(group(u, a.getInt("group_id")).getInt("group_id"));
            return new JSONObject();
        });
        t.put("db_agent4.device_group_name_change", (u, a) -> {
            group(u, a.getInt("group_id")).put("group_name", a.getString("new_name"));
            return new JSONObject();
        });
        t.put("db_agent4.get_history_data", (u, a) -> history(owned(u, a.getString("sn")), a)); // (GroupRequests, i0) recorded values
        t.put("group_conf.control_info_get", (u, a) -> { // a schedule is asked for as {smart_cfg_index} or {info:{…}}
            JSONObject info = group(u, a.getInt("group_id")).getJSONObject("info");
            JSONObject schedule = schedules(info, a.has("info") ? a.getJSONObject("info") : a, false);
            return new JSONObject().put("info", schedule != null ? merge(merge(new JSONObject(), info), schedule) : info);
        });
        t.put("group_conf.control_info_set", (u, a) -> { // a group command reaches each member device
            JSONObject g = group(u, a.getInt("group_id")), schedule = a.optJSONObject("info"); // a schedule comes as {info:{…}}
            if (schedule == null || schedules(g.getJSONObject("info"), schedule, true) == null) {
                merge(g.getJSONObject("info"), a, "platform", "version", "flavor", "user_id", "group_id", "p_w");
            }
            JSONArray sns = g.getJSONArray("devices");
            for (int i = 0; i < sns.length(); i++) {
                if (devices.containsKey(sns.getString(i)) && (schedule == null
                        || schedules(devices.get(sns.getString(i)).getJSONObject("state"), schedule, true) == null)) {
                    merge(devices.get(sns.getString(i)).getJSONObject("state"), a,
                            "platform", "version", "flavor", "user_id", "group_id", "p_w");
                }
            }
            return new JSONObject();
        });

        // scenes and automations
        t.put("scene_mgr.user_add_scene", (u, a) -> new JSONObject().put("scene_id", addScene(u, a.getString("scene_name"))));
        t.put("scene_mgr.user_set_scene_name", (u, a) -> {
            scene(u, a.getInt("scene_id")).put("scene_name", a.getString("scene_name"));
            return new JSONObject();
        });
        t.put("scene_mgr.user_del_scene", (u, a) -> {
            scenes.remove(scene(u, a.getInt("scene_id")).getInt("scene_id"));
            return new JSONObject();
        });
        t.put("scene_mgr.user_set_scene_act", (u, a) -> { // (GroupRequests.setSceneActions) SceneDevicesParams
            scene(u, a.getInt("scene_id")).put("devices", a.get("devices")).put("info", a.get("info"));
            return new JSONObject();
        });
        t.put("scene_mgr.user_get_dev_att", (u, a) -> { // (i0.b) the scene screens read att.dev_info.act/cdt, att.subdev_info
            JSONObject info = attributes.get(owned(u, a.getString("sn")).getInt("type"));
            return new JSONObject().put("att", new JSONObject().put("subdev_info", new JSONArray())
                    .put("dev_info", info != null ? info : new JSONObject().put("act", new JSONArray()).put("cdt", new JSONArray())));
        });
        t.put("scene_mgr.user_get_all_scene", (u, a) -> { // (GroupRequests.getAllScenes)
            JSONArray all = new JSONArray(); // {scene_id, scene_name, scene_now} as the scene list and BannerView2 read them
            for (int i = 0; i < values(scenes, u).length(); i++) {
                JSONObject s = values(scenes, u).getJSONObject(i);
                all.put(new JSONObject().put("scene_id", s.getInt("scene_id")).put("scene_name", s.getString("scene_name"))
                        .put("scene_now", s.getInt("scene_id") == users.get(u).optInt("scene_now_id", -1)));
            }
            return new JSONObject().put("all_scene", all).put("scene_now_id", users.get(u).optInt("scene_now_id", -1));
        });
        t.put("scene_mgr.user_get_scene_info", (u, a) -> { // SceneIdsParams: scene_id = one id or a list
            JSONArray ids = a.optJSONArray("scene_id"), info = new JSONArray(), sceneInfo = new JSONArray();
            if (ids == null) {
                ids = new JSONArray().put(a.getInt("scene_id"));
            }
            for (int i = 0; i < ids.length(); i++) {
                JSONObject s = scene(u, ids.getInt(i));
                info.put(s);
                // the scene list reads scene_info: {scene_id, conf (the actions), devices}
                sceneInfo.put(new JSONObject().put("scene_id", s.getInt("scene_id")).put("conf", labelled(s)).put("devices", s.get("devices")));
            }
            return new JSONObject().put("info", info).put("scene_info", sceneInfo);
        });
        t.put("scene_mgr.user_set_scene_now", (u, a) -> { // running a scene applies its device actions
            JSONObject s = scene(u, a.getInt("scene_now_id"));
            JSONArray sns = s.getJSONArray("devices"), info = s.getJSONArray("info");
            for (int i = 0; i < sns.length() && i < info.length(); i++) {
                if (devices.containsKey(sns.getString(i)) && info.optJSONObject(i) != null) {
                    merge(devices.get(sns.getString(i)).getJSONObject("state"), info.getJSONObject(i), SENT);
                }
            }
            users.get(u).put("scene_now_id", s.getInt("scene_id"));
            return new JSONObject();
        });
        t.put("scene_mgr.user_stop_scene_act", (u, a) -> {
            users.get(u).remove("scene_now_id");
            return new JSONObject();
        });
        t.put("scene_mgr.user_add_scene_cdt", (u, a) -> {
            int id = nextId++;
            conditions.put(id, merge(new JSONObject(), a, SENT).put("scene_cdt_id", id).put("user_id", u)
                    .put("enable", true));
            return new JSONObject().put("scene_cdt_id", id);
        });
        t.put("scene_mgr.user_set_scene_cdt_info", (u, a) -> {
            merge(condition(u, a.getInt("scene_cdt_id")), a, SENT);
            return new JSONObject();
        });
        t.put("scene_mgr.user_get_scene_cdt_info", (u, a) -> { // each with "showstr": its condition's labels
            JSONArray list = a.has("scene_cdt_id") ? new JSONArray().put(condition(u, a.getInt("scene_cdt_id"))) : values(conditions, u);
            JSONArray out = new JSONArray();
            for (int i = 0; i < list.length(); i++) {
                JSONObject c = list.getJSONObject(i), cdt = c.optJSONObject("condition");
                out.put(merge(new JSONObject(), c).put("showstr", cdt == null ? "" : showstr(c.optString("sn"), "cdt", cdt)));
            }
            return new JSONObject().put("scene_cdt", out);
        });
        t.put("scene_mgr.user_enable_scene_cdt", (u, a) -> {
            condition(u, a.getInt("scene_cdt_id")).put("enable", a.get("enable"));
            return new JSONObject();
        });
        t.put("scene_mgr.user_del_scene_cdt", (u, a) -> {
            conditions.remove(condition(u, a.getInt("scene_cdt_id")).getInt("scene_cdt_id"));
            return new JSONObject();
        });

        // sharing
        t.put("device_auth_mgr.get_auth_code", (u, a) -> {
            JSONArray sns = a.getJSONArray("devices");
            for (int i = 0; i < sns.length(); i++) {
                owned(u, sns.getString(i));
            }
            String code = String.valueOf(100000 + random.nextInt(900000));
            authCodes.put(code, new JSONObject().put("user_id", u).put("devices", sns)
                    .put("expires", System.currentTimeMillis() + 60_000));
            return new JSONObject().put("auth_code", code);
        });
        t.put("device_auth_mgr.get_auth_code_detail", (u, a) -> {
            JSONArray list = new JSONArray(), sns = authCode(a).getJSONArray("devices");
            for (int i = 0; i < sns.length(); i++) {
                list.put(listed(device(sns.getString(i))).put("name", devices.get(sns.getString(i)).optString("nickname")));
            }
            return new JSONObject().put("devices", list);
        });
        t.put("device_auth_mgr.add_auth_device", (u, a) -> {
            JSONObject c = authCode(a);
            JSONArray sns = c.getJSONArray("devices");
            for (int i = 0; i < sns.length(); i++) {
                if (!u.equals(c.getString("user_id")) && !sharedTo(u, sns.getString(i))) {
                    shares.put(new JSONObject().put("sn", sns.getString(i)).put("src_user_id", c.getString("user_id"))
                            .put("dst_user_id", u));
                }
            }
            authCodes.remove(a.getString("auth_code"));
            return new JSONObject();
        });
        t.put("device_auth_mgr.get_auth_list", (u, a) -> { // (i0.c) sn given: who it is shared to; none: shared to me
            JSONArray to = new JSONArray(), from = new JSONArray();
            for (int i = 0; i < shares.length(); i++) {
                JSONObject s = shares.getJSONObject(i);
                JSONObject d = devices.get(s.getString("sn"));
                if (s.getString("src_user_id").equals(u) && s.getString("sn").equals(a.optString("sn"))) {
                    to.put(new JSONObject().put("sn", s.getString("sn")).put("dst_user_id_raw", s.getString("dst_user_id"))
                            .put("phone", users.get(s.getString("dst_user_id")).optString("phone")));
                } else if (s.getString("dst_user_id").equals(u) && d != null) {
                    from.put(listed(d).put("src_user_id", s.getString("src_user_id"))
                            .put("phone", users.get(s.getString("src_user_id")).optString("phone")));
                }
            }
            return new JSONObject().put("authto", to).put("authfrom", from);
        });
        t.put("device_auth_mgr.remove_authto_devices", (u, a) -> {
            unshare(a.getString("sn"), u, a.getString("dst_user_id"));
            return new JSONObject();
        });
        t.put("device_auth_mgr.remove_authfrom_devices", (u, a) -> {
            unshare(a.getString("sn"), null, u);
            return new JSONObject();
        });
    }

    /** A scene's actions, each with "showstr": the labels of its values in the device type's attribute catalogue. */
    JSONArray labelled(JSONObject scene) throws JSONException {
        JSONArray sns = scene.getJSONArray("devices"), info = scene.getJSONArray("info"), out = new JSONArray();
        for (int i = 0; i < info.length(); i++) {
            JSONObject action = merge(new JSONObject(), info.getJSONObject(i));
            out.put(action.put("showstr", showstr(sns.optString(i), "act", action)));
        }
        return out;
    }

    /** The labels of the values in the device's type catalogue (part "act" or "cdt"), joined with commas. */
    String showstr(String sn, String part, JSONObject values) throws JSONException {
        JSONObject d = devices.get(sn), catalogue = d == null ? null : attributes.get(d.getInt("type"));
        JSONArray entries = catalogue == null ? new JSONArray() : catalogue.getJSONArray(part);
        StringBuilder text = new StringBuilder();
        for (int j = 0; j < entries.length(); j++) {
            JSONObject entry = entries.getJSONObject(j);
            JSONArray keys = entry.getJSONArray("value_key");
            for (int k = 0; k < keys.length(); k++) {
                if (String.valueOf(keys.get(k)).equals(values.optString(entry.getString("name_key"), null))) {
                    text.append(text.length() > 0 ? "," : "").append(entry.getJSONArray("value").getString(k));
                }
            }
        }
        return text.toString();
    }

    JSONObject irLibSet(String u, JSONObject a, String prefix) throws JSONException {
        JSONObject state = owned(u, a.getString("sn")).getJSONObject("state");
        state.put(prefix + "pp", a.optString("pp")).put(prefix + "xh", a.optString("xh"));
        state.put("ir_dl_file_status", 2); // the stand-in device holds the library at once
        return merge(new JSONObject(), state);
    }

    static boolean contains(JSONArray list, String value) {
        for (int i = 0; list != null && i < list.length(); i++) {
            if (value.equals(list.optString(i))) {
                return true;
            }
        }
        return false;
    }

    JSONObject irChannelSet(String u, JSONObject a) throws JSONException {
        irChannels(u, a).put(a.getString("channel"), a.opt("channel_num") == null ? JSONObject.NULL : a.get("channel_num"));
        return new JSONObject();
    }

    /** The device's channel list of the kind sent ("TV", "STB"): each kind keeps its own. */
    JSONObject irChannels(String u, JSONObject a) throws JSONException {
        JSONObject d = owned(u, a.getString("sn"));
        String kind = "ir_channels_" + a.optString("ir_type");
        if (!d.has(kind)) {
            d.put(kind, new JSONObject());
        }
        return d.getJSONObject(kind);
    }

    /** The sn list of DeviceListRequest / DevicesFormatRequest ("devices") or DevSnListRequest ("dev_sn"). */
    static JSONArray snList(JSONObject a) throws JSONException {
        return a.has("devices") ? a.getJSONArray("devices") : a.getJSONArray("dev_sn");
    }

    void checkPin(JSONObject a) throws JSONException {
        String pin = pins.get(a.getString("phone"));
        if (pin == null) {
            throw new Fail(USER_CODE_EXPIRED, false);
        }
        if (!pin.equals(a.optString("pin"))) {
            throw new Fail(USER_CODE_ERROR, false);
        }
    }

    JSONObject scene(String u, int id) {
        JSONObject s = scenes.get(id);
        if (s == null || !u.equals(s.optString("user_id"))) {
            throw new Fail(-32000, true);
        }
        return s;
    }

    JSONObject condition(String u, int id) {
        JSONObject c = conditions.get(id);
        if (c == null || !u.equals(c.optString("user_id"))) {
            throw new Fail(-32000, true);
        }
        return c;
    }

    JSONObject authCode(JSONObject a) throws JSONException {
        JSONObject c = authCodes.get(a.getString("auth_code"));
        if (c == null || !c.has("devices") || c.getLong("expires") < System.currentTimeMillis()) {
            throw new Fail(DEV_AUTH_CODE_EXPIRED, false);
        }
        return c;
    }

    void unshare(String sn, String src, String dst) {
        for (int i = shares.length() - 1; i >= 0; i--) {
            JSONObject s = shares.optJSONObject(i);
            if (s.optString("sn").equals(sn) && s.optString("dst_user_id").equals(dst)
                    && (src == null || s.optString("src_user_id").equals(src))) {
                shares.remove(i);
            }
        }
    }

    /**
     * args, or system properties stub.cloud.port (8443), stub.cloud.httpPort (8080, 0 = none) and
     * stub.cloud.devices ("sn:type:subtype[:passwd],..."; password 123456 when left out).
     */
    /** One account as kept here (e.g. its "xg" push registration), or null. */
    public synchronized JSONObject user(String uid) {
        return users.get(uid);
    }

    public static void main(String[] args) throws Exception {
        CloudServer server = new CloudServer();
        String list = args.length > 2 ? args[2] : System.getProperty("stub.cloud.devices", "");
        for (String entry : list.isEmpty() ? new String[0] : list.split(",")) {
            String[] d = entry.split(":");
            server.addDevice(d[0], Integer.parseInt(d[1]), Integer.parseInt(d[2]), d.length > 3 ? d[3] : "123456");
        }
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.cloud.port", 8443),
                args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("stub.cloud.httpPort", 8080));
        System.out.println("stub-cloud: https://localhost:" + server.port() + "/ubus, trust store "
                + new File(DIR, "stub-cloud-trust.p12").getAbsolutePath() + " (" + PASSWORD + ")");
        Thread.currentThread().join();
    }
}
