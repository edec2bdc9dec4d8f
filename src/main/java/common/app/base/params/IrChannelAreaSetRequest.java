package common.app.base.params;

import java.util.HashMap;

import app.user.AuthStore;

/**
 * Request body of ir_mgr ir_device_channel_area_set: the set-top box's area and operator, under
 * the key names the area list (ir_area_list_get) gives them, with the device password and user_id.
 */
public final class IrChannelAreaSetRequest extends HashMap<String, Object> {
    public IrChannelAreaSetRequest(String sn, String password, String irType, String operName, String operKey,
                                   String provinceEn, String provinceCn, String cityId, String cityEn, String cityCn) {
        put("sn", sn);
        put("p_w", password);
        put("ir_type", irType);
        put("oper_name", operName);
        put("oper_key", operKey);
        put("provinceEN", provinceEn);
        put("provinceCN", provinceCn);
        put("cityid", cityId);
        put("cityEN", cityEn);
        put("city", cityCn);
        put("user_id", AuthStore.instance.getUserId());
    }
}
