/*
 * Request map with sn, name and an int type boxed as Integer. Unlike the other request maps here,
 * the class is not final, so it can be subclassed.
 */
package app.net.params;

import java.util.HashMap;

public class NamedTypeRequest extends HashMap<String, Object> {
    public final String sn;
    public final String name;
    public final int type;

    public NamedTypeRequest(SmartConfigHolder smartConfigHolder, String str, String str2, int i) {
        this.sn = str;
        this.name = str2;
        this.type = i;
        put("sn", str);
        put("name", str2);
        put("type", Integer.valueOf(i));
    }
}
