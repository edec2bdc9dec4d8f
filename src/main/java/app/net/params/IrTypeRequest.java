/*
 * Request map carrying only the given ir_type string, with no user id.
 */
package app.net.params;

import java.util.HashMap;

public final class IrTypeRequest extends HashMap<String, Object> {
    public final String irType;

    public IrTypeRequest(String str) {
        this.irType = str;
        put("ir_type", str);
    }
}
