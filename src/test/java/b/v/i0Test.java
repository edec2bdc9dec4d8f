/*
 * Robolectric test that checks what i0.b returns for JSON-RPC error codes, and what i0.a produces
 * when it form-encodes nested parameters and when it encodes a single value.
 */
package b.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenmedex.app.utils.JSONRpc.exception.AccessDenyException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceOfflineException;
import com.fenmedex.app.utils.JSONRpc.exception.ParseErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.SessionNotFoundException;
import com.fenmedex.app.utils.JSONRpc.exception.UnknownException;
import com.fenmedex.app.utils.JSONRpc.exception.UserInvalidPasswordException;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class i0Test {

    @Test
    public void errorCodesMapToTheirExceptions() {
        // The standard JSON-RPC parse-error code and the server-specific codes must each yield
        // their own exception type.
        assertTrue(i0.b(-32700) instanceof ParseErrorException);
        assertTrue(i0.b(-32001) instanceof SessionNotFoundException);
        assertTrue(i0.b(-32002) instanceof AccessDenyException);
        assertTrue(i0.b(103) instanceof UserInvalidPasswordException);
        assertTrue(i0.b(203) instanceof DeviceOfflineException);
        // A code with no mapping is expected to come back as UnknownException keeping the code, so
        // 999 reads back as 999.
        assertEquals(999, ((UnknownException) i0.b(999)).errorCode);
    }

    @Test
    public void nestedParamsAreBracketEncoded() {
        // LinkedHashMap keeps insertion order, which fixes the order of the pairs in the expected
        // string.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", "x y");
        map.put("l", Arrays.asList(1, 2));
        // Worked case: prefix p and key a give p[a], encoded as p%5Ba%5D, and the space in x y
        // becomes +. The list l expands to one p[l][]= pair per element, 1 then 2.
        assertEquals("p%5Ba%5D=x+y&p%5Bl%5D%5B%5D=1&p%5Bl%5D%5B%5D=2",
                i0.a(Collections.singletonList("p"), map, "UTF-8"));
        // A lone value is escaped as well, so & becomes %26 and cannot split a pair.
        assertEquals("a%26b", i0.a((Object) "a&b"));
    }
}
