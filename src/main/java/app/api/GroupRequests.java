package app.api;

import android.content.res.Resources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.jsonrpc.JsonRpcClient;
import app.net.params.SceneDevicesParams;
import app.net.params.SceneIdsParams;
import app.user.AuthStore;
import io.reactivex.Single;

/**
 * Cloud requests for scenes, share codes and history, plus the small conversions their screens
 * use.
 */
public class GroupRequests {

    /** The ids of all scenes of the user: {all_scene:[…]}. */
    public static Single<JSONObject> getAllScenes(String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
        } catch (JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call("scene_mgr", "user_get_all_scene", params);
    }

    /** The configuration and devices of the given scenes. */
    public static Single<JSONObject> getSceneInfo(int[] sceneIds) {
        return JsonRpcClient.instance.call("scene_mgr", "user_get_scene_info", new JSONObject(new SceneIdsParams(sceneIds)));
    }

    /** Saves the actions of a scene: actions[i] is the action of device devices[i]. */
    public static Single<JSONObject> setSceneActions(JSONArray actions, String[] devices, int sceneId) {
        return JsonRpcClient.instance.call("scene_mgr", "user_set_scene_act",
                new JSONObject(new SceneDevicesParams(devices, sceneId, actions)));
    }

    /** The share code of a get_auth_code reply. */
    public static String parseAuthCode(JSONObject reply) {
        return reply.optString("auth_code");
    }

    /** Device-independent pixels to screen pixels. */
    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Recorded values of a device for a year, month, day or hour (a null field is left out):
     * {x:[…], y:[{…}]}, one series per key.
     */
    public static Single<JSONObject> requestHistory(String sn, Integer year, Integer month, Integer day, Integer hour, String... keys) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", AuthStore.instance.getUserId());
            params.put("sn", sn);
            params.putOpt("year", year);
            params.putOpt("month", month);
            params.putOpt("day", day);
            params.putOpt("hour", hour);
            params.put("key", new JSONArray(keys));
        } catch (JSONException e) {
            return Single.error(e);
        }
        return JsonRpcClient.instance.call("db_agent4", "get_history_data", params);
    }

    public static Single<JSONObject> requestHistoryData(String sn, Integer year, Integer month, Integer day, Integer hour, String... keys) {
        return requestHistory(sn, year, month, day, hour, keys);
    }

    // KP5C3HostSubDeviceFragment: a sub-device's stored-message count ("msgNum") and latest text ("recentData")
    public static android.content.ContentValues getMessageSummary(String sn, String ieeeAddr, android.content.Context context) {
        java.util.ArrayList<android.content.ContentValues> rows = b.v.i0.b(sn, ieeeAddr, context);
        android.content.ContentValues summary = new android.content.ContentValues();
        summary.put("msgNum", rows.size());
        summary.put("recentData", rows.isEmpty() ? "" : rows.get(rows.size() - 1).getAsString("msg"));
        Long last = rows.isEmpty() ? null : rows.get(rows.size() - 1).getAsLong("timestamp"); // ActivityDeviceThermostKp11c4
        summary.put("timestamp", last == null ? 0L : last);
        return summary;
    }

    // ActivityDeviceThermostatNewSmartConfig, ActivityDeviceThermostatSmartConfig3SetTimeV2: device schedules
    /**
     * The schedule groups: "smart_cfg" holds one day mask per group, bit 7 the group's on state.
     */
    public static Single<JSONObject> getSmartConfig(String sn, int index) {
        return JsonRpcClient.instance.call(sn, "get", put(new JSONObject(), "smart_cfg_index", index));
    }

    public static Single<JSONObject> setSmartConfig(String sn, String password, int[] groups, int index) {
        JSONObject params = put(new JSONObject(), "smart_cfg_index", index);
        put(params, "p_w", password);
        put(params, "smart_cfg", array(groups));
        return JsonRpcClient.instance.call(sn, "set", params);
    }

    /**
     * Sends the groups left after removing the one at position.
     */
    public static Single<JSONObject> removeSmartConfig(String sn, String password, int[] groups, int index, int position) {
        JSONObject params = put(new JSONObject(), "smart_cfg_index", index);
        put(params, "p_w", password);
        put(params, "smart_cfg", array(groups));
        put(params, "smart_cfg_del_index", position);
        return JsonRpcClient.instance.call(sn, "set", params);
    }

    /**
     * One group's detail: "smart_cfg_dtl" is [day mask, slot 1, slot 2, ...].
     */
    public static Single<JSONObject> querySmartConfigDetail(String sn, int index, int group) {
        JSONObject params = put(new JSONObject(), "smart_cfg_index", index);
        put(params, "smart_cfg_dtl_index", group);
        return JsonRpcClient.instance.call(sn, "get", params);
    }

    public static Single<JSONObject> updateSmartConfigDetail(String sn, String password, int index, int group, int[] slots) {
        JSONObject params = put(new JSONObject(), "smart_cfg_index", index);
        put(params, "p_w", password);
        put(params, "smart_cfg_dtl_index", group);
        put(params, "smart_cfg_dtl", array(slots));
        return JsonRpcClient.instance.call(sn, "set", params);
    }

    static JSONObject put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    static JSONArray array(int[] values) {
        JSONArray array = new JSONArray();
        for (int value : values) {
            array.put(value);
        }
        return array;
    }

    // ActivityDeviceThermostatNewSmartConfig, ActivityDeviceThermostatSmartConfig3SetTimeV2: a group's schedule groups, {info:{smart_cfg:[...]}}
    public static Single<JSONObject> getGroupSmartConfig(int groupId, int index) {
        JSONObject params = put(new JSONObject(), "group_id", groupId);
        put(params, "user_id", AuthStore.instance.getUserId());
        put(params, "smart_cfg_index", index);
        return JsonRpcClient.instance.call("group_conf", "control_info_get", params);
    }

    // ActivityDeviceThermostatNewSmartConfig, ActivityDeviceThermostatSmartConfig3SetTimeV2: saves a group's schedule groups
    public static Single<JSONObject> setGroupSmartConfig(int groupId, int[] groups, int index) {
        JSONObject info = put(new JSONObject(), "smart_cfg_index", index);
        put(info, "smart_cfg", array(groups));
        JSONObject params = put(new JSONObject(), "group_id", groupId);
        put(params, "user_id", AuthStore.instance.getUserId());
        put(params, "info", info);
        return JsonRpcClient.instance.call("group_conf", "control_info_set", params);
    }

    // ActivityDeviceAirConditionerSocketTVStationList: a name's sort key, each Chinese character spelled in pinyin
    public static String toSortKey(String name) {
        StringBuilder key = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c);
            key.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
        }
        return key.toString();
    }

    // ActivityDeviceThermostatKP1C6Msg: newest message first
    public static int compareMessagesPrimary(app.db.AlarmMessage a, app.db.AlarmMessage b) {
        return Long.compare(b.timestamp, a.timestamp);
    }

    // ActivityDeviceThermostatKP1C6Msg: the later stored row first
    public static int compareMessagesSecondary(app.db.AlarmMessage a, app.db.AlarmMessage b) {
        return Integer.compare(b.index, a.index);
    }

    // ActivityDeviceAirConditionerSocketLearnCode: sends one candidate library's key to the device; params carry p_w
    public static Single<JSONObject> sendIrCode(String sn, String password, int irType, String pp, String xh, int key) {
        return JsonRpcClient.instance.call(sn, "set", new JSONObject(new app.net.params.IrModeParams(irType, sn, password, key, pp, xh)));
    }

    // ActivityDeviceAirConditionerSocketTVOrStbLearnMatch: the same for a TV or set-top box library
    public static Single<JSONObject> sendIrKey(String sn, String password, int irType, String pp, String xh, int key) {
        return sendIrCode(sn, password, irType, pp, xh, key);
    }

    // ActivityDeviceAirConditionerSocketLearnCode: the functions of a brand's model, {...}
    public static Single<JSONObject> getDeviceFunction(String pp, String xh) {
        return JsonRpcClient.instance.call("ir_mgr", "get_device_function", new JSONObject(new app.net.params.ModelRequest(pp, xh)));
    }

    /** The last set_*_ir_lib reply per device and library kind ("AC", "TV", "STB"). */
    public static final java.util.Map<String, JSONObject> IR_LIBS = new java.util.concurrent.ConcurrentHashMap<>();

    // ActivityDeviceAirConditionerSocketLearnCode: keeps the set_AC_ir_lib reply
    public static void saveIrLibResult(String sn, JSONObject reply) {
        IR_LIBS.put("AC:" + sn, reply);
    }

    // ActivityDeviceAirConditionerSocketTVOrStbLearnMatch: keeps the set_TV_ir_lib reply
    public static void saveTvIrLib(String sn, JSONObject reply) {
        IR_LIBS.put("TV:" + sn, reply);
    }

    // ActivityDeviceAirConditionerSocketTVOrStbLearnMatch: keeps the set_STB_ir_lib reply
    public static void saveStbIrLib(String sn, JSONObject reply) {
        IR_LIBS.put("STB:" + sn, reply);
    }
}
