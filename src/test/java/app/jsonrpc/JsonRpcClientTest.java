package app.jsonrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.MethodNotFoundException;
import com.fenmedex.app.utils.JSONRpc.exception.UnknownException;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class JsonRpcClientTest {

    private final JsonRpcClient client = new JsonRpcClient(1000);

    private Throwable failure(String reply) throws Exception {
        TestObserver<JSONObject> observer = Single.just(new JSONObject(reply)).compose(client.responseHandler).test();
        observer.assertNotComplete();
        return observer.errors().get(0);
    }

    @Test
    public void successReturnsSecondResultObject() throws Exception {
        JSONObject result = Single.just(new JSONObject("{\"result\":[0,{\"code\":0,\"x\":1}]}"))
                .compose(client.responseHandler).blockingGet();
        assertEquals(1, result.getInt("x"));
    }

    @Test
    public void errorObjectMapsItsCode() throws Exception {
        assertTrue(failure("{\"error\":{\"code\":-32601}}") instanceof MethodNotFoundException);
        assertTrue(failure("{\"error\":{}}") instanceof UnknownException);
    }

    @Test
    public void nonZeroResultCodeMapsItsCode() throws Exception {
        assertTrue(failure("{\"result\":[0,{\"code\":202}]}") instanceof DeviceInvalidPasswordException);
        assertEquals(-1, ((UnknownException) failure("{\"result\":[0,{}]}")).errorCode);
    }

    @Test
    public void missingResultIsInternalError() throws Exception {
        assertTrue(failure("{}") instanceof InternalErrorException);
        assertTrue(failure("{\"result\":[0]}") instanceof InternalErrorException);
    }
}
