/*
 * Turns the progress stream of an object-storage upload into JSON results and readable errors.
 * parseUploadResult maps each ProgressResult. A null or empty value yields an empty JSONObject
 * carrying the same progress. Non-empty text has its Location and Key pulled from the XML reply. A
 * server error has its XML <Message> text turned into an HttpException. uploadInstance uses a
 * timeout of 120000.
 */
package e.k.a.http;

import android.text.TextUtils;

import app.http.HttpClient;
import app.http.ProgressResult;

import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.app.utils.http.exception.HttpParseException;
import com.fenmedex.app.utils.http.exception.HttpServerException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class OssUploader {

    public static final OssUploader uploadInstance = new OssUploader(120000);

    public final HttpClient client;

    public OssUploader(int timeout) {
        this.client = new HttpClient(timeout);
    }

    public ObservableSource parseUploadResult(Observable upstream) {
        return upstream.map((Function<ProgressResult, ProgressResult>) response -> {

            String result = (String) response.value;
            Float process = response.progress;

            if (TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject();
                return new ProgressResult<>(jsonObject, process);
            }

            // Non-greedy groups take the first Location and Key. Between </Location> and <Key>,
            // only dots and non-word characters such as spaces and newlines may appear. For
            // example, "<Location>L</Location>\n<Key>K</Key>" gives L and K. A value that spans a
            // line break does not match.
            Pattern pattern = Pattern.compile("<Location>(.*?)</Location>[.\\W]*<Key>(.*?)</Key>");
            Matcher matcher = pattern.matcher(result);

            // A non-empty reply without both tags is a failure, not an empty result. The exception
            // thrown here reaches the onErrorResumeNext below.
            if (!matcher.find()) {
                throw new HttpParseException();
            }

            String location = matcher.group(1);
            String key = matcher.group(2);

            JSONObject jsonObject = new JSONObject(new OssLocationParams(this, location, key));
            return new ProgressResult<>(jsonObject, process);
        }).onErrorResumeNext((Function<Throwable, ObservableSource>) throwable -> {

            // Only server errors are rewritten. For them, the localized message is searched as the
            // service's error body.
            if (!(throwable instanceof HttpServerException)) {
                return Observable.error(throwable);
            }

            String rawJson = throwable.getLocalizedMessage();
            Pattern pattern = Pattern.compile("<Message>(.*?)</Message>");
            Matcher matcher = pattern.matcher(rawJson);

            // Without a <Message> element, the server detail is replaced by a bare
            // HttpParseException.
            if (!matcher.find()) {
                return Observable.error(new HttpParseException());
            }

            String result = matcher.group(1);
            return Observable.error(new HttpException(result));
        });
    }
}
