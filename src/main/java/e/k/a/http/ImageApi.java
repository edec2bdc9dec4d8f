package e.k.a.http;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.http.HttpClient;

import com.fenmedex.app.utils.http.exception.HttpAuthFailureException;
import com.fenmedex.app.utils.http.exception.HttpParseException;
import com.fenmedex.app.utils.http.exception.HttpServerException;

import e.k.a.event.AuthFailureEvent;

import g.b.g_2;
import g.b.l_2;
import g.b.m_2;

import j.d0;

import java.util.Map;

import l.a.a.c_2;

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
     * Auth failures post an AuthFailureEvent and are still re-emitted. Server errors become a
     * plain Exception with the same message. All other errors pass through unchanged.
     */
    public static l_2 handleServerError(g_2 single) {
        return single.d((g.b.a0.h_2<Throwable, l_2>) throwable -> {

            if (throwable instanceof HttpAuthFailureException) {
                c_2.c().a(new AuthFailureEvent(throwable.getLocalizedMessage()));
                return g_2.a(throwable);
            }

            if (!(throwable instanceof HttpServerException)) {
                return g_2.a(throwable);
            }

            String message = throwable.getMessage();
            return g_2.a(new Exception(message));
        });
    }

    /**
     * Null params and headers. The body is read into a Bitmap before toMain is applied.
     */
    public g_2<Bitmap> loadBitmap(String url) {
        return client.executeGet(url, (Map) null, (Map) null)
                .c((g.b.a0.h_2<d0, Bitmap>) HttpClient::readBitmap)
                .a((m_2<?, ?>) HttpClient::toMain);
    }

    /**
     * Like handleServerError, but the server message is parsed as JSON and its msg field is used
     * as the error text.
     */
    public static l_2 handleJsonServerError(g_2 single) {
        return single.d((g.b.a0.h_2<Throwable, l_2>) throwable -> {

            if (throwable instanceof HttpAuthFailureException) {
                c_2.c().a(new AuthFailureEvent(throwable.getLocalizedMessage()));
                return g_2.a(throwable);
            }

            if (!(throwable instanceof HttpServerException)) {
                return g_2.a(throwable);
            }

            String jsonText = throwable.getMessage();

            try {
                JSONObject jsonObject = new JSONObject(jsonText);
                String errerMessage = jsonObject.optString("msg");
                // A missing or empty msg re-emits the original HttpServerException.
                if (TextUtils.isEmpty(errerMessage)) {
                    return g_2.a(throwable);
                }
                return g_2.a(new Exception(errerMessage));
            } catch (JSONException e) {
                return g_2.a(new HttpParseException());
            }
        });
    }
}
