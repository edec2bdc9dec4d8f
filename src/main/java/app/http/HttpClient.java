/*
 * Wraps one OkHttpClient, whose cookies live in the Android WebView CookieManager, and exposes
 * GET, JSON POST and multipart upload calls as RxJava streams. executeGet and executePost build
 * each request through buildRequest and run the call blocking inside Single.create. They pass the
 * Response through ResponseChecker to checkResponse, then remap network exceptions into the
 * Http*Exception types. getText, postJson and the uploads read the body on the io thread, then hop
 * to the Android main thread through toMain. Uploads wrap the multipart body in a
 * ProgressRequestBody whose listener feeds a PublishSubject, and combineLatest merges that
 * progress with the eventual response text into ProgressResult items.
 */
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

import com.j256.simplemagic.ContentInfo;
import com.j256.simplemagic.ContentInfoUtil;
import com.j256.simplemagic.ContentType;
import com.orhanobut.logger.Logger;

import io.github.lizhangqu.coreprogress.ProgressRequestBody;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.ByteString;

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

public class HttpClient {

    /**
     * Built once in the constructor and shared by every request, so all calls share one connection
     * pool, cookie jar and timeout.
     */
    public OkHttpClient client;

    public HttpClient(int timeoutMS) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Cookies are kept in the WebView CookieManager, so they are shared with the app's
        // WebViews and persist once flushed.
        client.cookieJar(new PersistentCookieJar());
        // The call timeout spans the whole call, including reading the body; a timeoutMS of 0
        // means no limit in okhttp.
        client.callTimeout(timeoutMS, TimeUnit.MILLISECONDS);

        this.client = client.build();
    }

    /**
     * Decodes straight from the body stream and closes the response afterwards; BitmapFactory
     * returns null instead of throwing when the bytes are not an image, so callers must check for
     * null.
     */
    public static Bitmap readBitmap(Response response) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        response.close();
        return bitmap;
    }

    /**
     * The body is read in map, before toMain's observeOn, while the response is still open inside
     * executeGet's emitter; moving the read after a thread switch would find it closed.
     */
    public Single<String> getText(String url, Map<String, Object> params, Map<String, String> headers) {
        return this.executeGet(url, params, headers)
                .map(response -> {
                    // 服务器返回内容
                    //  若要进行字符串操作 必须一口气读完(避免OOM)
                    String body = response.body().string();
                    Logger.json(body);
                    return body;
                }).compose((SingleTransformer<String, String>) HttpClient::toMain);
    }

    /**
     * While the upload runs, each emitted ProgressResult has value "" and the latest percent; once
     * the server answers, the value is the response text paired with the last percent seen. The
     * stream completes only after both the response stream and the progress subject complete.
     */
    public Observable<ProgressResult<String>> uploadMultipart(
            String url,
            String name,
            String fileName,
            RequestBody body,
            Map<String, String> extras,
            Map<String, String> headers) {

        // Hot subject fed by UploadProgressBody as the body is written; values pushed before
        // combineLatest subscribes to it are lost.
        PublishSubject<Float> uploadSubject = PublishSubject.create();
        Observable<String> responseText = Single.fromCallable(() -> {

            // 创建请求体
            String boudary = UUID.randomUUID().toString();
            List<MultipartBody.Part> parts = new ArrayList<>();
            ByteString boundaryByteString = ByteString.encodeUtf8(boudary);

            // 表单类型
            MediaType type = MultipartBody.FORM;
            if (type == null) {
                throw new NullPointerException("type == null");
            }
            if (!type.type().equals("multipart")) {
                throw new IllegalArgumentException("multipart != " + type);
            }

            // Extra form fields become plain parts placed before the file part, in the map's
            // iteration order; a null extras map sends the file alone.
            if (extras != null) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    String key = entry.getKey();
                    MultipartBody.Part part = MultipartBody.Part.createFormData(key, null, RequestBody.create(null, entry.getValue()));
                    parts.add(part);
                }
            }

            // The file part carries the caller's name and fileName in its Content-Disposition, and
            // body supplies its own media type.
            MultipartBody.Part part = MultipartBody.Part.createFormData(name, fileName, body);
            parts.add(part);

            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }

            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(boundaryByteString.utf8()).setType(type);
            for (MultipartBody.Part p : parts) {
                multipartBuilder.addPart(p);
            }
            MultipartBody multipartBody = multipartBuilder.build();
            // Wrapping in ProgressRequestBody makes okhttp's write of the multipart body report
            // through UploadProgressBody into uploadSubject, so progress only flows once
            // executePost actually writes the request.
            return new ProgressRequestBody(multipartBody, new UploadProgressBody(this, uploadSubject));

        }).flatMap((Function<RequestBody, SingleSource<Response>>) requestBody -> executePost(url, requestBody, headers)
        ).map(response -> {
            // 服务器返回内容
            //  若要进行字符串操作 必须一口气读完(避免OOM)
            String result = response.body().string();
            Logger.json(result);
            return result;

        }).compose((SingleTransformer<String, String>) HttpClient::toMain).toObservable().startWith("");

        // 合并服务器返回内容与上传进度
        BiFunction<String, Float, ProgressResult<String>> combiner = ProgressResult::new;
        ObjectHelper.requireNonNull(responseText, "source1 is null");
        ObjectHelper.requireNonNull(uploadSubject, "source2 is null");
        // Functions.toFunction adapts the typed BiFunction to the array overload of combineLatest,
        // which receives the latest values as an Object[] in source order.
        Function combinerFunction = Functions.toFunction(combiner);
        int bufferSize = Observable.bufferSize();
        // combineLatest emits only after every source has emitted once, which is why responseText
        // starts with "": the first progress value then yields a result at once instead of waiting
        // for the reply. Example: progress 0.5 followed by response "ok" produces ("", 0.5) and
        // then ("ok", 0.5).
        return Observable.combineLatest(new ObservableSource[]{responseText, uploadSubject}, combinerFunction, bufferSize)
                .compose((ObservableTransformer<Object, Object>) upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Bridges okhttp's cookie handling to the WebView CookieManager, storing and looking up
     * cookies by the request's host string.
     */
    public static class PersistentCookieJar implements CookieJar {
        public CookieManager cookieManager;

        public PersistentCookieJar() {
            cookieManager = CookieManager.getInstance();
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Each cookie is written in its Set-Cookie form against the bare host.
            for (Cookie cookie : cookies) {
                cookieManager.setCookie(url.host(), cookie.toString());
            }

            // Before Lollipop, CookieSyncManager must sync to persist cookies; from Lollipop on,
            // flush writes the store to disk.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();

            // getCookie returns all cookies for the host as one "name=value; name2=value2" string,
            // or null when there are none.
            String cookieString = cookieManager.getCookie(url.host());
            if (cookieString != null) {
                // Splitting on commas and semicolons leaves single name=value pieces; each is
                // parsed against the request URL, and pieces okhttp cannot parse come back null
                // and are dropped. Example: "a=1; b=2" yields cookies a and b.
                for (String string : cookieString.split("[,;]")) {
                    Cookie cookie = Cookie.parse(url, string.trim());
                    if (cookie != null) {
                        cookies.add(cookie);
                    }
                }
            }

            return cookies;
        }
    }

    /**
     * Passes 2xx responses through and turns every other code into an exception. 401, 403 and 404
     * map to dedicated types, while any other code reads the whole body as the message; for
     * example, a 500 with body "oops" throws HttpServerException("oops").
     */
    public final Response checkResponse(Response response) throws HttpException, IOException {
        int code = response.code();
        if (code >= 200 && code < 300) {
            return response;
        }
        if (code == 401) {
            // 未授权
            Logger.e(response.toString());
            throw new HttpAuthFailureException();
        } else if (code == 403) {
            // 拒绝
            Logger.e(response.toString());
            throw new HttpForbiddenException();
        } else if (code != 404) {
            // Reading the body consumes it; this runs inside the emitter's onSuccess, before
            // executeGet or executePost closes the response.
            String msg = response.body().string();
            Logger.e(response.toString() + ", msg=" + msg);
            throw new HttpServerException(msg);
        }
        // 404
        Logger.e(response.toString());
        throw new HttpNotFoundException();
    }

    /**
     * Runs the call synchronously on the subscribing thread and emits the open Response; nothing
     * here switches threads, so callers apply toMain or their own scheduler.
     */
    public final Single<Response> executeGet(String url, Map<String, Object> params, Map<String, String> headers) {

        return Single.create((SingleOnSubscribe<Response>) emitter -> {

            String processedUrl = url;
            // The encoded params become the new query, and the URL's own parameters are appended
            // after them. Example: "...?a=1" with params {b: 2} gives the encoded b pair followed
            // by "&a=1". A name repeated in the original URL keeps only its first value, since
            // getQueryParameter returns one value.
            if (params != null) {
                // 把参数加到Url中
                Uri urlObject = Uri.parse(processedUrl);
                Uri.Builder urlObjectBuilder = urlObject.buildUpon();

                String paramEncoding = StandardCharsets.UTF_8.name();
                StringBuilder encodedParams = new StringBuilder();

                for (Map.Entry<String, ?> entry : params.entrySet()) {

                    // The separator goes in before every entry except the first, so the query has
                    // no leading or trailing "&".
                    if (encodedParams.length() > 0) {
                        encodedParams.append('&');
                    }

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    // Map and Collection values go to the i0.a overloads that take a name list
                    // seeded with the key; any other value is written as key=value, with each side
                    // passed through i0.a.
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

                // encodedQuery replaces the parsed URL's query outright, which is why the original
                // parameters are re-added from urlObject just below.
                urlObjectBuilder.encodedQuery(encodedParams.toString());
                for (String queryName : urlObject.getQueryParameterNames()) {
                    urlObjectBuilder.appendQueryParameter(queryName, urlObject.getQueryParameter(queryName));
                }

                processedUrl = urlObjectBuilder.build().toString();
            }

            // 增加固定请求头
            Request.Builder request = this.buildRequest(headers);
            request.url(processedUrl);
            request.method("GET", null);

            Call call = client.newCall(request.build());
            SingleEmitter<Response> createEmitter = emitter;
            // Disposing the Single cancels the okhttp call, which makes a blocking execute throw;
            // tryOnError then drops that error instead of routing it to RxJava's global error
            // handler, because the subscriber is gone.
            createEmitter.setCancellable(new CallDisposable(call));

            // try-with-resources closes the response as soon as onSuccess returns. The map and
            // onErrorResumeNext operators run synchronously inside onSuccess, so any body read
            // must happen in operators placed before a thread switch such as toMain's observeOn.
            try (Response execute = call.execute()) {
                createEmitter.onSuccess(execute);
            } catch (Exception ex) {
                createEmitter.tryOnError(ex);
            }

        }).map(new ResponseChecker(this)).compose((SingleTransformer<Response, Response>) single -> single.onErrorResumeNext(error -> {

            // Errors already of type HttpException pass through as they are; everything else is
            // logged and translated below.
            if (error instanceof HttpException) {
                // 已经是包装好的
                return Single.error(error);
            }

            Logger.e(error.toString());

            // Order matters: SocketTimeoutException extends InterruptedIOException, and
            // UnknownHostException and ConnectException are IOExceptions. These specific checks
            // must therefore come before the message-based InterruptedIOException and IOException
            // ones.
            if (error instanceof SocketTimeoutException) {
                // 超时
                return Single.error(new HttpTimeoutException());
            } else if (error instanceof ConnectTimeoutException) {
                // 超时
                return Single.error(new HttpTimeoutException());
            } else if (error instanceof UnknownHostException) {
                // 没有网络
                return Single.error(new HttpNetworkErrorException());
            } else if (error instanceof ConnectException) {
                // 当前手机网络不可用(连接AP 没有公网)
                return Single.error(new HttpNoConnectionException());
            } else if (error instanceof InterruptedIOException && "timeout".equals(error.getMessage())) {
                // 超时
                return Single.error(new HttpTimeoutException());
            } else if (error instanceof IOException && "Canceled".equals(error.getMessage())) {
                // 手工取消
                return Single.error(new HttpCanceledException());
            } else {
                //系统错误 暂时包装成HttpException

                if (TextUtils.isEmpty(error.getLocalizedMessage())) {
                    // An exception with an empty message is wrapped so subscribers still get a
                    // description, taken from its toString; one with a message is rethrown
                    // unchanged, so an IOException("reset") stays an IOException.
                    return Single.error(new HttpException(error.toString()));
                } else {
                    return Single.error(error);
                }
            }
        }));
    }

    /**
     * Same pipeline as executeGet for a prepared body: the URL is used as given with no query
     * merging, and cancellation, status checking and error translation are identical.
     */
    public final Single<Response> executePost(String url, RequestBody body, Map<String, String> headers) {

        return Single.create((SingleOnSubscribe<Response>) emitter -> {

            // 增加固定请求头
            Request.Builder request = this.buildRequest(headers);
            request.url(url);
            request.method("POST", body);

            Call call = client.newCall(request.build());
            SingleEmitter<Response> createEmitter = emitter;
            createEmitter.setCancellable(new CallDisposable(call));

            try (Response execute = call.execute()) {
                createEmitter.onSuccess(execute);
            } catch (Exception ex) {
                createEmitter.tryOnError(ex);
            }

        }).map(new ResponseChecker(this)).compose((SingleTransformer<Response, Response>) single -> single.onErrorResumeNext(error -> {

            if (error instanceof HttpException) {
                // 已经是包装好的
                return Single.error(error);
            }

            Logger.e(error.toString());

            // This translation mirrors executeGet, so a change to one mapping has to be made in
            // both methods to keep GET and POST errors consistent.
            if (error instanceof SocketTimeoutException) {
                // 超时
                return Single.error(new HttpTimeoutException());
            } else if (error instanceof ConnectTimeoutException) {
                // 超时
                return Single.error(new HttpTimeoutException());
            } else if (error instanceof UnknownHostException) {
                // 没有网络
                return Single.error(new HttpNetworkErrorException());
            } else if (error instanceof ConnectException) {
                // 当前手机网络不可用(连接AP 没有公网)
                return Single.error(new HttpNoConnectionException());
            } else if (error instanceof InterruptedIOException && "timeout".equals(error.getMessage())) {
                // 超时
                return Single.error(new HttpTimeoutException());
            } else if (error instanceof IOException && "Canceled".equals(error.getMessage())) {
                // 手工取消
                return Single.error(new HttpCanceledException());
            } else {
                //系统错误 暂时包装成HttpException

                if (TextUtils.isEmpty(error.getLocalizedMessage())) {
                    return Single.error(new HttpException(error.toString()));
                } else {
                    return Single.error(error);
                }
            }
        }));
    }

    /**
     * Headers are layered with header(), which replaces any existing value of the same name:
     * defaults first, then caller headers, then Cache-Control. A caller can therefore override
     * X-Requested-With, but any Cache-Control it passes is replaced.
     */
    public final Request.Builder buildRequest(Map<String, String> headers) {
        Request.Builder request = new Request.Builder();

        // 默认请求头
        for (Map.Entry<String, String> entry : new DefaultHeaders(this).entrySet()) {
            request.header(entry.getKey(), entry.getValue());
        }

        // 其它请求头
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.header(entry.getKey(), entry.getValue());
            }
        }

        // 禁用Cache
        CacheControl.Builder builder = new CacheControl.Builder();
        // no-cache asks any cache along the way to revalidate with the origin before answering.
        builder.noCache();
        String cacheControl = builder.build().toString();
        // Only an empty rendering removes the header; noCache renders as "no-cache", so the header
        // is set.
        if (cacheControl.isEmpty()) {
            request.removeHeader("Cache-Control");
        } else {
            request.header("Cache-Control", cacheControl);
        }

        return request;
    }

    /**
     * Turns malformed JSON into HttpParseException, so callers see the same family of error types
     * as for HTTP failures.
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

    /**
     * Sends requestJson as a UTF-8 JSON body, or an empty body when it is null, and parses the
     * reply into a JSONObject on the main thread.
     */
    public Single<JSONObject> postJson(String url, JSONObject requestJson, Map<String, String> headers) {

        RequestBody body;
        if (requestJson != null) {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            body = RequestBody.create(mediaType, requestJson.toString());
        } else {
            body = RequestBody.create(null, new byte[]{});
            // The caller's header map is copied before Content-Length is added, so the map passed
            // in is not modified.
            if (headers == null) {
                headers = new HashMap<>();
            } else {
                headers = new HashMap<>(headers);
            }
            headers.put("Content-Length", "0");
        }

        // The JSON parse runs after executePost's error translation, so a bad reply reaches the
        // subscriber directly as HttpParseException.
        return this.executePost(url, body, headers)
                .map(response -> {
                    // 服务器返回内容
                    //  若要进行字符串操作 必须一口气读完(避免OOM)
                    String body1 = response.body().string();
                    Logger.json(body1);
                    return body1;

                }).map(text -> {
                    // Json解析
                    try {
                        return new JSONObject(text);
                    } catch (JSONException e) {
                        // 服务器返回了非正常数据
                        // JSON解析错误
                        throw new HttpParseException();
                    }
                })
                .compose((SingleTransformer<JSONObject, JSONObject>) HttpClient::toMain);
    }

    /**
     * Sniffs the file's MIME type from its leading bytes, then uploads it through uploadMultipart.
     * The sniffing runs on the subscribing thread, because only the inner upload stream moves to
     * the io scheduler.
     */
    public Observable<ProgressResult<String>> uploadFile(String url, String name, File file, Map<String, String> extras, Map<String, String> headers) {

        return Single.fromCallable(() -> {
                    // 读取文件头部识别文件类型
                    ContentInfoUtil detector = new ContentInfoUtil();
                    int readSize = ContentInfoUtil.DEFAULT_READ_SIZE;
                    // A missing or unreadable file fails with IOException, which the
                    // onErrorResumeNext below passes on instead of falling back.
                    if (!file.exists()) {
                        throw new IOException("File does not exist: " + file);
                    }
                    if (!file.canRead()) {
                        throw new IOException("File is not readable: " + file);
                    }
                    long length = file.length();
                    ContentInfo info;
                    // Empty files, and files where nothing is read, get the default type
                    // ContentInfo.EMPTY_INFO.
                    if (length > 0L) {
                        // The buffer is the smaller of the file length and readSize, so the int
                        // cast cannot overflow; for example, a 10-byte file gets a 10-byte buffer.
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
                        // A single read may return fewer bytes than asked, so the array is trimmed
                        // to the count actually read; a count of 0 or -1 at end of stream gives
                        // EMPTY_INFO.
                        if (read <= 0) {
                            info = ContentInfo.EMPTY_INFO;
                        } else {
                            if (read < bytes.length) {
                                bytes = Arrays.copyOf(bytes, read);
                            }
                            info = bytes.length == 0 ? ContentInfo.EMPTY_INFO : detector.findMatch(bytes);
                        }
                    } else {
                        info = ContentInfo.EMPTY_INFO;
                    }
                    // Failures here other than IOException, whether from detection or from reading
                    // the MIME type of its result, are replaced below by ContentType.OTHER's MIME
                    // type.
                    return info.getMimeType();
                })
                .onErrorResumeNext(error -> error instanceof IOException
                        ? Single.<String>error(error)
                        : Single.just(ContentType.OTHER.getMimeType()))
                .flatMapObservable((Function<String, ObservableSource<? extends ProgressResult<String>>>) contentType -> {

                    // MediaType.parse returns null for a string it cannot parse, and the file part
                    // is then sent without a Content-Type.
                    MediaType mediaType = MediaType.parse(contentType);
                    RequestBody body = RequestBody.create(mediaType, file);

                    // file.getName() becomes the multipart filename; the file is streamed from
                    // disk as okhttp writes the body, not loaded into memory first.
                    return uploadMultipart(url, name, file.getName(), body, extras, headers);
                });
    }

    /**
     * Encodes the bitmap as PNG in memory and uploads it under the filename "tmp" through
     * uploadMultipart.
     */
    public Observable<ProgressResult<String>> uploadBitmap(String url, String name, Bitmap bitmap, Map<String, String> extras, Map<String, String> headers) {

        return Single.fromCallable(() -> {
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                // PNG is lossless, so Android ignores the quality argument of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // The bitmap is recycled as soon as it is encoded, so the caller must not draw it
                // afterwards; resubscribing would try to compress a recycled bitmap.
                bitmap.recycle();
                return baos.toByteArray();
            }

        }).flatMapObservable((Function<byte[], ObservableSource<? extends ProgressResult<String>>>) data -> {

            MediaType mediaType = MediaType.parse(ContentType.PNG.getMimeType());
            RequestBody body = RequestBody.create(mediaType, data);

            return uploadMultipart(url, name, "tmp", body, extras, headers);
        });
    }

    /**
     * Subscribes on Schedulers.io() and delivers on AndroidSchedulers.mainThread(). This is applied last by every
     * public request method.
     */
    public static SingleSource toMain(Single single) {
        // Because observeOn comes last, every operator composed before toMain, including body
        // reads, runs on the io thread, and only the final result hops to the main thread.
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
