package stub.device;

// Stand-in for one device on the LAN (a device is not rebuilt): it speaks the app's UDP frames on
// loopback and keeps its state in memory.
//
// Frames it sends (LocalDiscoverService / app.device.net.UdpReceiver read them): a 12-byte header
// 18 00 00 00 | 00 00 00 00 (ssid, snid) | 06 00 (protocol) | cmd (2 bytes), then the body:
//   0101 status:     JSON {sn,type,subtype,seq,code,lan_pwd_enable,...state}
//   0102 configured: the sn in 12 bytes, then JSON {type,subtype}
//   0103 query:      JSON {"get_server":true}
// Requests it answers (BaseDeviceActivity.SendRequestTask): the JSON array
// [session, sn, "set"|"get", {..., seq, p_w, version}] on its control socket; the reply is a 0101
// frame to the sender's address on replyPort (60002), with code 202 when p_w is wrong.
// The app listens on port 60002 of every address, so on one machine the control socket takes
// another port or stands in while the app's listener is not running.
// Wi-Fi set-up (ConfigWireless, "normal mode"): listenForSetup(address) takes the app's PacketEncoder
// frames (eight 0x04 bytes first) on UDP 60001 of that address (0.0.0.0 also gets the app's
// 255.255.255.255 broadcast); on each it announces itself configured (0102) to announceHost:60002.
// Start: java stub.device.DeviceStandIn <sn> <type> <subtype> <password> [controlPort]
//   (announces itself to 127.0.0.1:60002 every 2 s and answers requests on controlPort)

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stub.cloud.CloudServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

public class DeviceStandIn {

    public static final int PORT = 60002;
    public static final int CODE_PASSWORD = 202;

    public final String sn;
    public final int type, subtype;
    public volatile String password;
    public final JSONObject state;
    /** The set/get requests received, newest last. */
    public final List<JSONArray> received = new CopyOnWriteArrayList<>();
    public int replyPort = PORT;

    private DatagramSocket socket;
    private Thread thread;
    private long seq;

    public DeviceStandIn(String sn, int type, int subtype, String password) {
        this.sn = sn;
        this.type = type;
        this.subtype = subtype;
        this.password = password;
        try {
            state = lists(type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static final String CUSTOM_KEYS = "[" + String.join(",", Collections.nCopies(12, "{\"name\":\"\",\"studied\":false}")) + "]";

    /**
     * The lists and values a device of the type always reports, none set yet (the screens read them
     * without a check): a timer is [start minute, start hour, end minute, end hour, on], a
     * curtain's adds the level; a light's subsets start with "all"; the K5C5's background is
     * [correction, tolerance, upper limit]. A thermostat's parameters ("bg_cfg"), temperature
     * alarms ("temp_moni"), a fresh-air unit's outdoor readings ("out_cdt") and a K9C5's outdoor
     * thresholds ("out_cdt_conf") are read slot by slot, unset ones as 0; the KP1C7 reports its
     * factory limits, which its temperature picker spans. A gateway starts with no paired
     * sub-devices ("subdev_status"), the KP5C3's door timers ("ds") and the KP11C4's alarm phones
     * ("sim_info") are empty; an AC socket is out of remote learning ("ir_study" 0), the KP5C1 and
     * KD7P2, whose screens read them, report twelve custom keys ("ir_selfdef_info"), none named or
     * learned; a light (in subset_all) is of function type 2, brightness and warm/cold ("fun_type"),
     * lit at full brightness ("W" 100) and halfway between warm and cold ("C" 128);
     * a KP1C5 heats the floor (work mode 3), the one mode its schedule screen offers. The KP1C6 reports its factory
     * limits and a set temperature ("temp_status") between them, thermostats whose screens read the
     * room temperature ("sw") as a decimal report one; sockets report their alarm limits (the rated
     * 10 A and 2200 W the alarm screen names, no low-voltage limit) and power-off memory ("recover",
     * 0 as before), the Socket a mains voltage ("key_V"); a water heater is off ("k_close"), a K4C2
     * is of brand 1, an air cleaner runs at fan level 1; the K1C4's timers are five slots of three
     * values ("timer_set") and their on flags ("timer_close"); the sockets, KP5C1, KP1C11, KP1C12
     * and K9C5s hold no packed timers yet ("timer_set", a K9C5's fan levels "timer_fan_set").
     */
    public static JSONObject lists(int type) throws JSONException {
        switch (type) {
            case 17: // ThermostatKP1C7: correction 0, heat upper limit 35, tolerance 1, cool lower limit 5
                return new JSONObject().put("bg_cfg", new JSONArray("[0,35,1,5]"));
            case 6: // ThermostatKP1C6: correction 0, upper limit 35, tolerance 1
                return new JSONObject().put("bg_cfg", new JSONArray("[0,35,1]")).put("temp_status", 20);
            case 34: // AirConditionerSocketK5C12
                return new JSONObject().put("bg_cfg", new JSONArray()).put("ir_study", 0);
            case 13: // AirConditionerSocketKP5C1
                return new JSONObject().put("temp_moni", new JSONArray()).put("ir_study", 0).put("ir_selfdef_info", new JSONArray(CUSTOM_KEYS))
                        .put("timer_set", new JSONArray());
            case 27: // AirConditionerSocketKD7P2
                return new JSONObject().put("ir_study", 0).put("ir_selfdef_info", new JSONArray(CUSTOM_KEYS));
            case 28: // ThermostatKP11C4
                return new JSONObject().put("subdev_status", new JSONArray()).put("sim_info", new JSONArray());
            case 29: // AirConditionerSocketKP5C3
                return new JSONObject().put("subdev_status", new JSONArray()).put("ds", new JSONArray());
            case 21: // ThermostatK9C5
            case 23: // FreshAirSystemK9C5
                return new JSONObject().put("out_cdt", new JSONArray()).put("out_cdt_conf", new JSONArray())
                        .put("timer_set", new JSONArray()).put("timer_fan_set", new JSONArray());
            case 35: // FreshAirSystemK9C4
                return new JSONObject().put("out_cdt", new JSONArray());
            case 20: // ThermostatKP1C5
                return new JSONObject().put("bg_cfg", new JSONArray()).put("temp_moni", new JSONArray()).put("work_mode", 3).put("sw", 20);
            case 18: // ThermostatKP1C3
            case 19: // ThermostatKP1C4
                return new JSONObject().put("bg_cfg", new JSONArray()).put("temp_moni", new JSONArray()).put("sw", 20);
            case 30: // ThermostatKP1C11
            case 31: // ThermostatKP1C12
                return new JSONObject().put("bg_cfg", new JSONArray()).put("temp_moni", new JSONArray()).put("timer_set", new JSONArray());
            case 10: // ThermostatSocketK5C5
                return new JSONObject().put("bg_data", new JSONArray()).put("day_plan", new JSONArray());
            case 11: // SinglePlantsK10C1
                return new JSONObject().put("timer1", new JSONArray("[0,0,0,0,0]")).put("timer2", new JSONArray("[0,0,0,0,0]"));
            case 14: // WindowAndCurtainK11C1
                return new JSONObject().put("CL_timer1", new JSONArray("[0,0,0,0,0,0]")).put("CL_timer2", new JSONArray("[0,0,0,0,0,0]"));
            case 25: // LedK12C1
                return new JSONObject().put("subset_all", new JSONArray().put(new JSONObject().put("fun_type", 2).put("W", 100).put("C", 128)));
            case 15: // DoorAndWindowScreenK11C2
                return new JSONObject().put("men_timer1", new JSONArray("[0,0,0,0,0]")).put("men_timer2", new JSONArray("[0,0,0,0,0]"));
            case 12: // AirCleanerK1C3
                return new JSONObject().put("LZ_timer1", new JSONArray("[0,0,0,0,0]")).put("LZ_timer2", new JSONArray("[0,0,0,0,0]"))
                        .put("JH_timer1", new JSONArray("[0,0,0,0,0]")).put("JH_timer2", new JSONArray("[0,0,0,0,0]"));
            case 32: // AromatherapyK1C4
                return new JSONObject().put("timer_set", new JSONArray("[0,0,0,0,0,0,0,0,0,0,0,0,0,0,0]")).put("timer_close", new JSONArray("[0,0,0,0,0]"));
            case 2: // Socket
                return new JSONObject().put("max_I", 10).put("max_P", 2200).put("min_V", 0).put("recover", 0).put("key_V", 220).put("timer_set", new JSONArray());
            case 26: // SocketKD7P1
                return new JSONObject().put("max_I", 10).put("max_P", 2200).put("min_V", 0).put("recover", 0).put("timer_set", new JSONArray());
            case 1: // WaterHeater
                return new JSONObject().put("k_close", true);
            case 33: // WaterHeaterK4C2
                return new JSONObject().put("brand", 1);
            case 36: // AirCleanerK9C3
            case 37: // IntelligenceAirCleaner
                return new JSONObject().put("level", 1);
            default:
                return new JSONObject();
        }
    }

    /**
     * What a device does with a setting besides keeping the values sent: a gateway's zone search
     * ("search_zonetype") pairs a sub-device of that zone type, listed in its subdev_status from
     * then on; a KP11C4's alarm phone (sim_num, sim_type) goes into sim_info at sim_info_index; a
     * light's power, brightness and colour apply to its lights in subset_all; a thermostat's set
     * temperature (hw_temp_set) is the one it reports (temp_status). A gateway's setting naming a
     * sub-device (subdev_index) is that sub-device's only: kept in its subdev_status entry
     * ("subdev_name" as its name, "subdev_conf" as its conf; to a socket or switch panel it also
     * switches: its low bit is on or off, for a panel's gang n sent with 0x10 * (n - 1), and bit
     * n - 1 of the sub-device's status follows; a monorail curtain's status becomes the code sent,
     * a double-track curtain's low nibble the first track's code and the bits above it the second's,
     * sent with 0x10), or, sent with nothing but the password, the
     * sub-device is removed. True for such a setting, which the caller then keeps nowhere else.
     * A custom IR key's name (ir_selfdef_name) goes into its ir_selfdef_info entry (ir_selfdef_index).
     */
    public static boolean applySetting(JSONObject state, JSONObject sent) throws JSONException {
        JSONArray subs = state.optJSONArray("subdev_status");
        if (subs != null && sent.optInt("subdev_index", -1) >= 0) {
            int index = sent.getInt("subdev_index");
            JSONObject sub = subs.optJSONObject(index), kept = new JSONObject();
            for (Iterator<String> it = sent.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!key.equals("subdev_index") && !Arrays.asList(CloudServer.SENT).contains(key)) { // not the request's own fields
                    kept.put(key.replaceFirst("^subdev_", ""), sent.get(key));
                }
            }
            if (kept.length() == 0) {
                subs.remove(index);
            }
            for (Iterator<String> it = kept.keys(); sub != null && it.hasNext(); ) {
                String key = it.next();
                sub.put(key, kept.get(key));
            }
            if (sub != null && kept.has("conf")) {
                int zone = sub.optInt("zonetype"), conf = kept.getInt("conf"), status = sub.optInt("status");
                if (zone == 22 || zone == 23) {
                    int bit = 1 << (conf >> 4); // a socket's conf is 0 or 1: bit 0
                    sub.put("status", (conf & 1) == 1 ? status | bit : status & ~bit);
                } else if (zone == 27) { // monorail curtain: stop 0, open 1, close 2
                    sub.put("status", conf & 0x0F);
                } else if (zone == 28) { // double track: the code in the low nibble, with 0x10 for the second track above it
                    sub.put("status", (conf & 0x10) == 0 ? status & ~0x0F | conf & 0x0F : status & 0x0F | (conf & 0x0F) << 4);
                }
            }
            return true;
        }
        JSONArray lights = state.optJSONArray("subset_all");
        for (int i = 0; lights != null && i < lights.length(); i++) {
            for (String key : new String[]{"k_close", "W", "C"}) {
                if (sent.has(key)) {
                    lights.getJSONObject(i).put(key, sent.get(key));
                }
            }
        }
        if (state.has("ir_selfdef_info") && sent.has("ir_selfdef_name")) {
            state.getJSONArray("ir_selfdef_info").getJSONObject(sent.getInt("ir_selfdef_index")).put("name", sent.get("ir_selfdef_name"));
        }
        if (sent.has("hw_temp_set")) {
            state.put("temp_status", sent.get("hw_temp_set"));
        }
        if (sent.optInt("search_zonetype") > 0) {
            state.getJSONArray("subdev_status").put(new JSONObject().put("zonetype", sent.getInt("search_zonetype")).put("status", 0).put("conf", 0)
                    .put("IEEE_addr", String.format("00124B%010X", ThreadLocalRandom.current().nextLong() & 0xFFFFFFFFFFL)));
        }
        if (sent.has("sim_num")) {
            state.getJSONArray("sim_info").put(sent.getInt("sim_info_index"), new JSONObject().put("num", sent.getString("sim_num")).put("type", sent.getInt("sim_type")));
        }
        return false;
    }

    /**
     * A copy of the state as the device reports it (the cloud's answer to a get; on the LAN each
     * status frame). A custom IR key asked to learn (ir_selfdef_study 1, key ir_selfdef_index) is
     * reported learning once; then it has caught the remote's code: learned (2), the key studied.
     */
    public static JSONObject report(JSONObject state) throws JSONException {
        JSONObject reported = new JSONObject(state.toString());
        JSONArray keys = state.optJSONArray("ir_selfdef_info");
        JSONObject key = keys == null || state.optInt("ir_selfdef_study") != 1 ? null : keys.optJSONObject(state.optInt("ir_selfdef_index"));
        if (key != null) {
            key.put("studied", true);
            state.put("ir_selfdef_study", 2);
        }
        return reported;
    }

    /** Opens the control socket on address:port (port 0 picks one) and answers requests. */
    public synchronized DeviceStandIn start(String address, int port) throws IOException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName(address), port));
        thread = new Thread(this::serve, "device-stand-in-" + sn);
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public int controlPort() {
        return socket.getLocalPort();
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (setupSocket != null) {
            setupSocket.close();
        }
    }

    private void serve() {
        byte[] buf = new byte[4096];
        while (true) {
            DatagramSocket s = socket;
            if (s == null) {
                return;
            }
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                s.receive(p);
                String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim();
                if (!text.startsWith("[")) {
                    continue; // frames of other devices
                }
                JSONObject reply = handle(new JSONArray(text));
                if (reply != null) {
                    send(p.getAddress().getHostAddress(), replyPort, 0x0101, reply.toString().getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException | JSONException e) {
                if (socket == null) {
                    return;
                }
            }
        }
    }

    /** Applies one request [session, sn, method, params]; null when it is for another device. */
    public synchronized JSONObject handle(JSONArray request) throws JSONException {
        if (!sn.equals(request.optString(1))) {
            return null;
        }
        received.add(request);
        JSONObject params = request.optJSONObject(3);
        if (params == null) {
            params = new JSONObject();
        }
        seq = Math.max(seq, params.optLong("seq"));
        if (!password.equals(params.optString("p_w"))) {
            return status(CODE_PASSWORD);
        }
        if ("set".equals(request.optString(2)) && !applySetting(state, params)) {
            for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!key.equals("p_w") && !key.equals("seq") && !key.equals("version")) {
                    state.put(key, params.get(key));
                }
            }
        }
        return status(0);
    }

    /** The status body of a 0101 frame. */
    public synchronized JSONObject status(int code) throws JSONException {
        JSONObject s = report(state);
        s.put("sn", sn).put("type", type).put("subtype", subtype).put("seq", seq).put("code", code)
                .put("lan_pwd_enable", true);
        return s;
    }

    /** Sends a 0101 status frame (the discovery answer) to host:port. */
    public void announce(String host, int port) throws IOException, JSONException {
        send(host, port, 0x0101, status(0).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a 0102 "configured" frame: the sn in 12 bytes, then {type,subtype}. */
    public void announceConfigured(String host, int port) throws IOException, JSONException {
        byte[] id = String.format("%-12s", sn).getBytes(StandardCharsets.US_ASCII);
        byte[] json = new JSONObject().put("type", type).put("subtype", subtype).toString().getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[12 + json.length];
        System.arraycopy(id, 0, body, 0, 12);
        System.arraycopy(json, 0, body, 12, json.length);
        send(host, port, 0x0102, body);
    }

    public volatile byte[] setupFrame;
    public String announceHost = "127.0.0.1";
    private DatagramSocket setupSocket;

    /** Listens on address:60001 for set-up frames and answers each with a 0102 announcement. */
    public DeviceStandIn listenForSetup(String address) throws IOException {
        DatagramSocket setup = setupSocket = new DatagramSocket(null);
        setup.setReuseAddress(true);
        setup.bind(new InetSocketAddress(InetAddress.getByName(address), 60001));
        Thread t = new Thread(() -> {
            byte[] buf = new byte[2048];
            while (socket != null) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    setup.receive(p);
                    if (p.getLength() > 8 && buf[0] == 4 && buf[7] == 4) {
                        setupFrame = java.util.Arrays.copyOf(buf, p.getLength());
                        announceConfigured(announceHost, PORT);
                    }
                } catch (IOException | JSONException e) {
                    break;
                }
            }
            setup.close();
        }, "device-stand-in-setup-" + sn);
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** Sends a 0103 frame asking the app for its server. */
    public void queryServer(String host, int port) throws IOException {
        send(host, port, 0x0103, "{\"get_server\":true}".getBytes(StandardCharsets.UTF_8));
    }

    /** One frame: the 12-byte header, then the body (padded to the 12 bytes the reader expects). */
    public static byte[] frame(int cmd, byte[] body) {
        byte[] out = new byte[12 + Math.max(body.length, 12)];
        java.util.Arrays.fill(out, 12, out.length, (byte) ' ');
        out[0] = 0x18;
        out[8] = 0x06;
        out[9] = 0x00;
        out[10] = (byte) (cmd >> 8);
        out[11] = (byte) cmd;
        System.arraycopy(body, 0, out, 12, body.length);
        return out;
    }

    private void send(String host, int port, int cmd, byte[] body) throws IOException {
        byte[] data = frame(cmd, body);
        DatagramSocket s = socket;
        if (s != null) {
            s.send(new DatagramPacket(data, data.length, new InetSocketAddress(host, port)));
        } else {
            try (DatagramSocket once = new DatagramSocket()) {
                once.send(new DatagramPacket(data, data.length, new InetSocketAddress(host, port)));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        DeviceStandIn device = new DeviceStandIn(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]), args[3]);
        device.start("127.0.0.1", args.length > 4 ? Integer.parseInt(args[4]) : 0);
        System.out.println("stub-device " + device.sn + " control port " + device.controlPort());
        while (true) {
            device.announce("127.0.0.1", PORT);
            Thread.sleep(2000);
        }
    }
}
