/*
 * Request map with productCode under pp and model under xh, plus the user_id read from AuthStore
 * when the map is constructed.
 */
package app.net.params;

import java.util.HashMap;

import app.user.AuthStore;

public final class ModelRequest extends HashMap<String, Object> {
    public final String productCode;
    public final String model;

    public ModelRequest(String str, String str2) {
        this.productCode = str;
        this.model = str2;
        put("pp", str);
        put("xh", str2);
        put("user_id", AuthStore.SingletonHolder.instance.getUserId());
    }
}
