/*
 * Loads bitmaps over an HttpClient with a fixed timeout, and offers two static mappers that
 * rewrite the errors of an RxJava Single. loadBitmap sends a GET with no parameters or headers,
 * decodes the response into a Bitmap and delivers it through HttpClient.toMain. Both mappers post
 * an AuthFailureEvent on EventBus for auth failures and pass errors other than HttpServerException
 * through unchanged. They differ only in how a server error's message becomes the new error.
 * defaultInstance uses a timeout of 10000 and slowInstance one of 60000.
 */
package e.k.a.http;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.http.HttpClient;

import com.fenmedex.app.utils.http.exception.HttpAuthFailureException;
import com.fenmedex.app.utils.http.exception.HttpParseException;
import com.fenmedex.app.utils.http.exception.HttpServerException;

import e.k.a.event.AuthFailureEvent;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import okhttp3.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageApi {

    public static ImageApi defaultInstance = new ImageApi(10000);

    public static ImageApi slowInstance;

    static {
        new ImageApi(3000);
        slowInstance = new ImageApi(60000);
    }

    public final HttpClient client;

    public ImageApi(int timeout) {
        this.client = new HttpClient(timeout);
    }

    /**
     * Auth failures are still re-emitted as they are after the event is posted. An
     * HttpServerException becomes a plain Exception that keeps only its message, so callers lose
     * the server exception type.
     */
    public static SingleSource handleServerError(Single single) {
        return single.onErrorResumeNext((Function<Throwable, SingleSource>) throwable -> {

            if (throwable instanceof HttpAuthFailureException) {
                EventBus.getDefault().post(new AuthFailureEvent(throwable.getLocalizedMessage()));
                return Single.error(throwable);
            }

            if (!(throwable instanceof HttpServerException)) {
                return Single.error(throwable);
            }

            String message = throwable.getMessage();
            return Single.error(new Exception(message));
        });
    }

    public Single<Bitmap> loadBitmap(String url) {
        return client.executeGet(url, (Map) null, (Map) null)
                .map((Function<Response, Bitmap>) HttpClient::readBitmap)
                .compose((SingleTransformer<Bitmap, Bitmap>) HttpClient::toMain);
    }

    /**
     * Reads a server error's message as JSON. If the JSON has a non-empty "msg", that text becomes
     * the new Exception, e.g. {"msg":"expired"} gives Exception("expired"). JSON without "msg", or
     * with an empty one, re-emits the original error. Text that is not JSON becomes
     * HttpParseException.
     */
    public static SingleSource handleJsonServerError(Single single) {
        return single.onErrorResumeNext((Function<Throwable, SingleSource>) throwable -> {

            if (throwable instanceof HttpAuthFailureException) {
                EventBus.getDefault().post(new AuthFailureEvent(throwable.getLocalizedMessage()));
                return Single.error(throwable);
            }

            if (!(throwable instanceof HttpServerException)) {
                return Single.error(throwable);
            }

            String jsonText = throwable.getMessage();

            try {
                JSONObject jsonObject = new JSONObject(jsonText);
                String errerMessage = jsonObject.optString("msg");
                if (TextUtils.isEmpty(errerMessage)) {
                    return Single.error(throwable);
                }
                return Single.error(new Exception(errerMessage));
            } catch (JSONException e) {
                return Single.error(new HttpParseException());
            }
        });
    }
}
