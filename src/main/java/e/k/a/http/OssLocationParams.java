/*
 * Map that holds an upload result's location and key under the keys "location" and "key".
 * OssUploader wraps this map in the JSONObject it emits.
 */
package e.k.a.http;

import java.util.HashMap;

public class OssLocationParams extends HashMap<String, Object> {

    public final String location;
    public final String key;

    public OssLocationParams(OssUploader uploader, String location, String key) {
        this.location = location;
        this.key = key;

        put("location", this.location);
        put("key", this.key);
    }

}
