/*
 * Plain device record; description starts empty and extraJson starts as the empty JSON object
 * string "{}".
 */
package app.alarm;

import org.json.JSONObject;

public class DeviceInfo {
    public String description = "";
    public String extraJson = new JSONObject().toString();
    public DeviceType2 kind;
    public int level;
    public String name;
    public boolean online;
    public int productType;
    public String sn;
    public int status;
}
