package app.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import b.v.i0;

import com.fenmedex.app.utils.http.exception.HttpAuthFailureException;
import com.fenmedex.app.utils.http.exception.HttpCanceledException;
import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.app.utils.http.exception.HttpForbiddenException;
import com.fenmedex.app.utils.http.exception.HttpNetworkErrorException;
import com.fenmedex.app.utils.http.exception.HttpNoConnectionException;
import com.fenmedex.app.utils.http.exception.HttpNotFoundException;
import com.fenmedex.app.utils.http.exception.HttpParseException;
import com.fenmedex.app.utils.http.exception.HttpServerException;
import com.fenmedex.app.utils.http.exception.HttpTimeoutException;

import e.p.a.e_2;

import g.b.a0.b_2;
import g.b.a0.h_2;
import g.b.f0.d_2;
import g.b.g_2;
import g.b.k_2;
import g.b.l_2;
import g.b.m_2;
import g.b.n_2;
import g.b.r;
import g.b.s;

import j.b0;
import j.c0;
import j.d0;
import j.j0.c_2;
import j.z;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public request method wraps its result with toMain. Every failure goes through the same
 * status and exception mapping.
 */
public class HttpClient {

    public j.w client;

    /**
     * timeoutMS is in milliseconds. Cookies are stored in the WebView CookieManager, so requests
     * and WebViews share one cookie store.
     */
    public HttpClient(int timeoutMS) {
        j.w.b_2 client = new j.w.b_2();
        client.i = new PersistentCookieJar();
        client.x = c_2.a("timeout", timeoutMS, TimeUnit.MILLISECONDS);

        this.client = new j.w(client);
    }

    /**
     * Closes the response after decoding. decodeStream returns null for data that is not an image.
     */
    public static Bitmap readBitmap(d0 response) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(response.g.l().i());
        response.close();
        return bitmap;
    }

    public g_2<String> getText(String url, Map<String, Object> params, Map<String, String> headers) {
        return this.executeGet(url, params, headers)
                .c(response -> {
                    // 服务器返回内容
                    //  若要进行字符串操作 必须一口气读完(避免OOM)
                    String body = response.g.m();
                    e_2.c(body);
                    return body;
                }).a((m_2<String, String>) HttpClient::toMain);
    }

    /**
     * The server response text and the upload progress are combined, so each result carries the
     * latest value of both.
     */
    public n_2<ProgressResult<String>> uploadMultipart(
            String url,
            String name,
            String fileName,
            c0 body,
            Map<String, String> extras,
            Map<String, String> headers) {

        d_2<Float> uploadSubject = new d_2<>();
        n_2<String> responseText = g_2.b(() -> {

            // 创建请求体
            String boudary = UUID.randomUUID().toString();
            List<j.v.a_2> parts = new ArrayList<>();
            k.h_2 boundaryByteString = k.h_2.c(boudary);

            // 表单类型
            j.u type = j.v.f;
            if (type == null) {
                throw new NullPointerException("type == null");
            }
            if (!type.b.equals("multipart")) {
                throw new IllegalArgumentException("multipart != " + type);
            }

            // Extra fields come before the file part, so the file is always the last part.
            if (extras != null) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    String key = entry.getKey();
                    j.v.a_2 part = j.v.a_2.a(key, null, c0.a(null, entry.getValue()));
                    parts.add(part);
                }
            }

            j.v.a_2 part = j.v.a_2.a(name, fileName, body);
            parts.add(part);

            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }

            j.v multipartBody = new j.v(boundaryByteString, type, parts);
            // Wraps the body so that bytes written are reported to uploadSubject as progress.
            return new g.a.a.a.c_2(multipartBody, new UploadProgressBody(this, uploadSubject));

        }).a((h_2<c0, l_2<d0>>) requestBody -> executePost(url, requestBody, headers)
        ).c(response -> {
            // 服务器返回内容
            //  若要进行字符串操作 必须一口气读完(避免OOM)
            String result = response.g.m();
            e_2.c(result);
            return result;

        }).a((m_2<String, String>) HttpClient::toMain).f().d("");

        // 合并服务器返回内容与上传进度
        b_2<String, Float, ProgressResult<String>> combiner = ProgressResult::new;
        g.b.b0.b.b_2.a(responseText, "source1 is null");
        g.b.b0.b.b_2.a(uploadSubject, "source2 is null");
        h_2 combinerFunction = g.b.b0.b.a_2.a(combiner);
        int bufferSize = n_2.h();
        return n_2.a(new r[]{responseText, uploadSubject}, combinerFunction, bufferSize)
                .a((s<Object, Object>) upstream -> upstream.b(g.b.e0.b_2.b()).a(g.b.y.b.a_2.a()));
    }

    public static class PersistentCookieJar implements j.l_2 {
        public CookieManager cookieManager;

        public PersistentCookieJar() {
            cookieManager = CookieManager.getInstance();
        }

        /**
         * Saves each cookie under the URL host. It then flushes at once so cookies survive a
         * process restart. flush needs API 21, so older devices use CookieSyncManager.
         */
        @Override
        public void a(j.s url, List<j.k_2> cookies) {
            for (j.k_2 cookie : cookies) {
                cookieManager.setCookie(url.h, cookie.toString());
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        }

        /**
         * getCookie returns "a=1; b=2". Splitting on ',' or ';' turns this into one cookie per
         * pair. A value containing a comma is split as well. A null result gives an empty list.
         */
        @Override
        public List<j.k_2> a(j.s url) {
            List<j.k_2> cookies = new ArrayList<>();

            String cookieString = cookieManager.getCookie(url.h);
            if (cookieString != null) {
                for (String string : cookieString.split("[,;]")) {
                    j.k_2 cookie = j.k_2.a(url, string.trim());
                    cookies.add(cookie);
                }
            }

            return cookies;
        }
    }

    /**
     * Only 2xx passes. 401, 403 and 404 map to their own exceptions. Any other status reads the
     * body as the HttpServerException message.
     */
    public final d0 checkResponse(d0 response) throws HttpException, IOException {
        int code = response.c;
        if (code >= 200 && code < 300) {
            return response;
        }
        if (code == 401) {
            // 未授权
            e_2.b(response.toString());
            throw new HttpAuthFailureException();
        } else if (code == 403) {
            // 拒绝
            e_2.b(response.toString());
            throw new HttpForbiddenException();
        } else if (code != 404) {
            String msg = response.g.m();
            e_2.b(response.toString() + ", msg=" + msg);
            throw new HttpServerException(msg);
        }
        // 404
        e_2.b(response.toString());
        throw new HttpNotFoundException();
    }

    /**
     * Disposing the returned Single cancels the in-flight call through CallDisposable. The message
     * "Canceled" then maps to HttpCanceledException.
     */
    public final g_2<d0> executeGet(String url, Map<String, Object> params, Map<String, String> headers) {

        return g_2.a((k_2<d0>) emitter -> {

            String processedUrl = url;
            if (params != null) {
                // 把参数加到Url中
                Uri urlObject = Uri.parse(processedUrl);
                Uri.Builder urlObjectBuilder = urlObject.buildUpon();

                String paramEncoding = StandardCharsets.UTF_8.name();
                StringBuilder encodedParams = new StringBuilder();

                for (Map.Entry<String, ?> entry : params.entrySet()) {

                    if (encodedParams.length() > 0) {
                        encodedParams.append('&');
                    }

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    // Map and Collection values are expanded by i0.a with the key as the name
                    // prefix. Other values are written as key=value.
                    if (value instanceof java.util.Map) {
                        List<String> nameList = new ArrayList<>();
                        nameList.add(key);
                        encodedParams.append(i0.a(nameList, (java.util.Map) value, paramEncoding));
                    } else if (value instanceof java.util.Collection) {
                        List<String> nameList = new ArrayList<>();
                        nameList.add(key);
                        encodedParams.append(i0.a(nameList, (java.util.Collection) value, paramEncoding));
                    } else {
                        encodedParams.append(i0.a((Object) key));
                        encodedParams.append('=');
                        encodedParams.append(i0.a(value));
                    }
                }

                // The new parameters replace the query. The original URL's parameters are then
                // appended after them. A name repeated in the original URL keeps only its first
                // value, since getQueryParameter returns the first.
                urlObjectBuilder.encodedQuery(encodedParams.toString());
                for (String queryName : urlObject.getQueryParameterNames()) {
                    urlObjectBuilder.appendQueryParameter(queryName, urlObject.getQueryParameter(queryName));
                }

                processedUrl = urlObjectBuilder.build().toString();
            }

            // 增加固定请求头
            z.a_2 request = this.buildRequest(headers);
            request.a(processedUrl);
            request.a("GET", null);

            j.e_2 call = client.a(request.a());
            g.b.b0.e.c.c_2.a_2<d0> createEmitter = (g.b.b0.e.c.c_2.a_2<d0>) emitter;
            // Registered before the blocking call, so a disposal during the request cancels it.
            createEmitter.a(new CallDisposable(call));

            // The response is closed when this block ends. Its body must therefore be read by
            // operators applied before toMain, which run during this emission.
            try (d0 execute = ((j.y) call).b()) {
                createEmitter.a(execute);
            } catch (Exception ex) {
                createEmitter.b(ex);
            }

        }).c(new ResponseChecker(this)).a((m_2<d0, d0>) single -> single.d(error -> {

            // Errors already mapped, including ones from ResponseChecker, pass through unchanged.
            if (error instanceof HttpException) {
                // 已经是包装好的
                return g_2.a(error);
            }

            e_2.b(error.toString());

            // Specific timeout and connection types are tested before the generic IOException
            // "Canceled" check. Keep this order, and keep executePost in step with it.
            if (error instanceof SocketTimeoutException) {
                // 超时
                return g_2.a(new HttpTimeoutException());
            } else if (error instanceof ConnectTimeoutException) {
                // 超时
                return g_2.a(new HttpTimeoutException());
            } else if (error instanceof UnknownHostException) {
                // 没有网络
                return g_2.a(new HttpNetworkErrorException());
            } else if (error instanceof ConnectException) {
                // 当前手机网络不可用(连接AP 没有公网)
                return g_2.a(new HttpNoConnectionException());
            } else if (error instanceof InterruptedIOException && "timeout".equals(error.getMessage())) {
                // 超时
                return g_2.a(new HttpTimeoutException());
            } else if (error instanceof IOException && "Canceled".equals(error.getMessage())) {
                // 手工取消
                return g_2.a(new HttpCanceledException());
            } else {
                //系统错误 暂时包装成HttpException

                if (TextUtils.isEmpty(error.getLocalizedMessage())) {
                    return g_2.a(new HttpException(error.toString()));
                } else {
                    return g_2.a(error);
                }
            }
        }));
    }

    /**
     * Uses the same cancellation, body-lifetime and error mapping as executeGet.
     */
    public final g_2<d0> executePost(String url, c0 body, Map<String, String> headers) {

        return g_2.a((k_2<d0>) emitter -> {

            // 增加固定请求头
            z.a_2 request = this.buildRequest(headers);
            request.a(url);
            request.a("POST", body);

            j.e_2 call = client.a(request.a());
            g.b.b0.e.c.c_2.a_2<d0> createEmitter = (g.b.b0.e.c.c_2.a_2<d0>) emitter;
            createEmitter.a(new CallDisposable(call));

            try (d0 execute = ((j.y) call).b()) {
                createEmitter.a(execute);
            } catch (Exception ex) {
                createEmitter.b(ex);
            }

        }).c(new ResponseChecker(this)).a((m_2<d0, d0>) single -> single.d(error -> {

            if (error instanceof HttpException) {
                // 已经是包装好的
                return g_2.a(error);
            }

            e_2.b(error.toString());

            if (error instanceof SocketTimeoutException) {
                // 超时
                return g_2.a(new HttpTimeoutException());
            } else if (error instanceof ConnectTimeoutException) {
                // 超时
                return g_2.a(new HttpTimeoutException());
            } else if (error instanceof UnknownHostException) {
                // 没有网络
                return g_2.a(new HttpNetworkErrorException());
            } else if (error instanceof ConnectException) {
                // 当前手机网络不可用(连接AP 没有公网)
                return g_2.a(new HttpNoConnectionException());
            } else if (error instanceof InterruptedIOException && "timeout".equals(error.getMessage())) {
                // 超时
                return g_2.a(new HttpTimeoutException());
            } else if (error instanceof IOException && "Canceled".equals(error.getMessage())) {
                // 手工取消
                return g_2.a(new HttpCanceledException());
            } else {
                //系统错误 暂时包装成HttpException

                if (TextUtils.isEmpty(error.getLocalizedMessage())) {
                    return g_2.a(new HttpException(error.toString()));
                } else {
                    return g_2.a(error);
                }
            }
        }));
    }

    public final z.a_2 buildRequest(Map<String, String> headers) {
        z.a_2 request = new z.a_2();

        // 默认请求头
        for (Map.Entry<String, String> entry : new DefaultHeaders(this).entrySet()) {
            request.c.b(entry.getKey(), entry.getValue());
        }

        // 其它请求头
        if (headers != null) {
            // Caller headers are applied after the defaults, so they can override them.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.c.b(entry.getKey(), entry.getValue());
            }
        }

        // 禁用Cache
        j.d_2.a_2 builder = new j.d_2.a_2();
        // If the built Cache-Control value is empty, the header is removed instead of being sent
        // empty.
        builder.a = true;
        String cacheControl = new j.d_2(builder).toString();
        if (cacheControl.isEmpty()) {
            request.c.b("Cache-Control");
        } else {
            request.c.b("Cache-Control", cacheControl);
        }

        return request;
    }

    /**
     * The JSONException cause and the bad text are not kept in the HttpParseException.
     */
    public static JSONObject parseJson(String text) throws Exception {

        try {
            return new JSONObject(text);

        } catch (JSONException e) {
            // 服务器返回了非正常数据
            // JSON解析错误
            throw new HttpParseException();
        }
    }

    public g_2<JSONObject> postJson(String url, JSONObject requestJson, Map<String, String> headers) {

        c0 body;
        if (requestJson != null) {
            j.u mediaType = j.u.b("application/json; charset=utf-8");
            body = c0.a(mediaType, requestJson.toString());
        } else {
            // A null JSON object sends an empty body with an explicit Content-Length of 0. The
            // caller's header map is copied, so it is never modified.
            body = c0.a(null, new byte[]{});
            if (headers == null) {
                headers = new HashMap<>();
            } else {
                headers = new HashMap<>(headers);
            }
            headers.put("Content-Length", "0");
        }

        return this.executePost(url, body, headers)
                .c(response -> {
                    // 服务器返回内容
                    //  若要进行字符串操作 必须一口气读完(避免OOM)
                    String body1 = response.g.m();
                    e_2.c(body1);
                    return body1;

                }).c(text -> {
                    // Json解析
                    try {
                        return new JSONObject(text);
                    } catch (JSONException e) {
                        // 服务器返回了非正常数据
                        // JSON解析错误
                        throw new HttpParseException();
                    }
                })
                .a((m_2<JSONObject, JSONObject>) HttpClient::toMain);
    }

    public n_2<ProgressResult<String>> uploadFile(String url, String name, File file, Map<String, String> extras, Map<String, String> headers) {

        // Reads only the file head to detect the content type. For example, a 10-byte file with a
        // larger readSize gives a 10-byte array.
        return g_2.b(() -> {
                    // 读取文件头部识别文件类型
                    e.l.a.b_2 detector = new e.l.a.b_2();
                    int readSize = detector.b;
                    // A missing or unreadable file fails the stream with an IOException before any
                    // upload starts.
                    if (!file.exists()) {
                        throw new IOException("File does not exist: " + file);
                    }
                    if (!file.canRead()) {
                        throw new IOException("File is not readable: " + file);
                    }
                    long length = file.length();
                    e.l.a.a_2 info;
                    // Empty files, and files where nothing is read, get the default type
                    // e.l.a.a_2.f.
                    if (length > 0L) {
                        byte[] bytes = new byte[length < readSize ? (int) length : readSize];
                        int read;
                        FileInputStream stream = new FileInputStream(file);
                        try {
                            read = stream.read(bytes);
                        } finally {
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (read <= 0) {
                            info = e.l.a.a_2.f;
                        } else {
                            // Trims the array to the bytes actually read, so the detector never
                            // sees trailing zeros.
                            if (read < bytes.length) {
                                bytes = Arrays.copyOf(bytes, read);
                            }
                            info = bytes.length == 0 ? e.l.a.a_2.f : detector.a.a(bytes);
                        }
                    } else {
                        info = e.l.a.a_2.f;
                    }
                    return info.d;
                })
                .a(e.l.a.c_2.OTHER.a)
                .b((h_2<String, r<? extends ProgressResult<String>>>) contentType -> {

                    j.u mediaType = j.u.b(contentType);
                    c0 body = new b0(mediaType, file);

                    // The multipart file name is the file's own name, without its path.
                    return uploadMultipart(url, name, file.getName(), body, extras, headers);
                });
    }

    public n_2<ProgressResult<String>> uploadBitmap(String url, String name, Bitmap bitmap, Map<String, String> extras, Map<String, String> headers) {

        return g_2.b(() -> {
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                // PNG is lossless, so the quality value 100 has no effect. The bitmap is recycled
                // here, so callers must not use it afterwards.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                bitmap.recycle();
                return baos.toByteArray();
            }

        }).b((h_2<byte[], r<? extends ProgressResult<String>>>) data -> {

            j.u mediaType = j.u.b(e.l.a.c_2.PNG.a);
            c0 body = c0.a(mediaType, data);

            // The whole PNG is held in memory and uploaded with the fixed file name "tmp".
            return uploadMultipart(url, name, "tmp", body, extras, headers);
        });
    }

    /**
     * Subscribes on g.b.e0.b_2.b() and delivers on g.b.y.b.a_2.a(). This is applied last by every
     * public request method.
     */
    public static l_2 toMain(g_2 single) {
        return single.b(g.b.e0.b_2.b()).a(g.b.y.b.a_2.a());
    }
}
