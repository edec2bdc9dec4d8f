package wendu.dsbridge;

// Stand-in for DSBridge's DWebView (library not served): a WebView whose page calls the methods of one
// Java object through window._dsbridge.call(method, argsJson). argsJson is the JSON argument; a
// "_dscbstub" key in it names the page's callback for methods taking (JSONObject, CompletionHandler);
// methods taking (JSONObject) answer synchronously with their String result.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class DWebView extends WebView {
    private Object javascriptInterface;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    public void setJavascriptInterface(Object object) {
        javascriptInterface = object;
    }

    String call(String methodName, String argStr) {
        Object target = javascriptInterface;
        if (target == null) {
            return "";
        }
        try {
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            final String stub = (String) args.remove("_dscbstub");
            if (stub != null) {
                Method method = target.getClass().getMethod(methodName, JSONObject.class, CompletionHandler.class);
                method.invoke(target, args, (CompletionHandler<Object>) value -> {
                    String script = "try{" + stub + "(" + JSONObject.quote(String.valueOf(value)) + ");delete window."
                            + stub + ";}catch(e){}";
                    new Handler(Looper.getMainLooper()).post(() -> evaluateJavascript(script, null));
                });
                return "";
            }
            Method method = target.getClass().getMethod(methodName, JSONObject.class);
            Object ret = method.invoke(target, args);
            return ret == null ? "" : ret.toString();
        } catch (Exception e) {
            android.util.Log.e("DWebView", "call " + methodName + " failed", e);
            return "";
        }
    }

    // DashboardFragment (demo button): calls a handler the page registered with
    // window._dsf[method](args...) and hands its return value, as text, to the callback.
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        String list = new org.json.JSONArray(java.util.Arrays.asList(args)).toString();
        String script = "(function(){var f=window._dsf&&window._dsf[" + JSONObject.quote(method) + "];return f?f.apply(null,"
                + list + "):null;})()";
        evaluateJavascript(script, value -> handler.onValue((T) value));
    }
}
