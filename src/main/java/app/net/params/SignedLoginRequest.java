/*
 * Login or sign-up request map that adds a signature computed over its own nonce, phone and
 * timestamp, so those three values must be sent unchanged.
 */
package app.net.params;

import java.util.HashMap;

import b.g.e.q;
import com.blankj.utilcode.util.EncryptUtils;

public final class SignedLoginRequest extends HashMap<String, Object> {
    public final boolean signUp;
    public final String phone;
    public final String nonce;
    public final long timestamp;

    public SignedLoginRequest(boolean z, String str, String str2, long j) {
        this.signUp = z;
        this.phone = str;
        this.nonce = str2;
        this.timestamp = j;
        put("sign_up", Boolean.valueOf(z));
        put("phone", str);
        put("lang", q.f());
        put("nonce", str2);
        put("timestamp", Long.valueOf(j));
        put("flavor", "TianCheng");
        // Request signature over salt, nonce, phone and timestamp
        StringBuilder append = new StringBuilder().append("SIGNATURE_SALT_PLACEHOLDER").append(str2).append(str).append(String.valueOf(j));
        // The hashed text is the salt followed by the nonce, the phone and the decimal timestamp,
        // with no separators. For example, nonce "ab", phone "123" and timestamp 1000 hash as the
        // salt followed by "ab1231000". The MD5 hex digest is then lowercased.
        String hexString = EncryptUtils.encryptMD5ToString(append.toString()).toLowerCase();
        put("signature", hexString);
    }
}
