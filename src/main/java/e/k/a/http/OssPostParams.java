/*
 * String map of form fields for a signed POST upload: access key id, policy, signature and object
 * key, under the field names the storage service reads. The constructor fills the map once from
 * the same values kept in the public fields. success_action_status is fixed at "201", so a
 * successful upload answers with status 201.
 */
package e.k.a.http;

import java.util.HashMap;

public class OssPostParams extends HashMap<String, String> {

    public final String accessKeyId;
    public final String policy;
    public final String signature;
    public final String key;

    public OssPostParams(OssUploader uploader, String accessKeyId, String policy, String signature, String key) {
        this.accessKeyId = accessKeyId;
        this.policy = policy;
        this.signature = signature;
        this.key = key;

        put("OSSAccessKeyId", this.accessKeyId);
        put("policy", this.policy);
        put("Signature", this.signature);
        put("success_action_status", "201");
        put("key", this.key);
    }
}
