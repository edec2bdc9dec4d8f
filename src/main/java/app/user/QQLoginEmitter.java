/*
 * Bridges the QQ SDK's callback listener to an RxJava SingleEmitter. A completed request becomes
 * the Single's value, while an SDK error or a cancel becomes its error.
 */
package app.user;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.reactivex.SingleEmitter;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.CancellationException;

import org.json.JSONObject;

public class QQLoginEmitter implements IUiListener {

    public final SingleEmitter<JSONObject> emitter;

    public QQLoginEmitter(QqAccount account, SingleEmitter<JSONObject> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onComplete(Object o) {
        // The SDK response is cast to JSONObject; a response of any other type throws
        // ClassCastException here.
        emitter.onSuccess((JSONObject) o);
    }

    @Override
    public void onError(UiError error) {
        Exception exception = new Exception(error.errorCode + ":" + error.errorDetail);
        // If the subscriber is already gone, the error cannot be delivered and goes to
        // RxJavaPlugins' global handler instead.
        if (!emitter.tryOnError(exception)) {
            RxJavaPlugins.onError(exception);
        }
    }

    @Override
    public void onCancel() {
        // a Single ends only with a value or an error: a cancelled request ends as an error
        emitter.onError(new CancellationException("onCancel"));
    }
}
