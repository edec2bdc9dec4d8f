/*
 * Adapts HttpClient.checkResponse into an RxJava Function, letting executeGet and executePost map
 * each Response through it so non-2xx statuses become exceptions.
 */
package app.http;

import com.fenmedex.app.utils.http.exception.HttpException;

import io.reactivex.functions.Function;

import okhttp3.Response;

import java.io.IOException;

public final class ResponseChecker implements Function<Response, Response> {
    private final HttpClient client;

    public ResponseChecker(HttpClient client) {
        this.client = client;
    }

    @Override
    public final Response apply(Response response) throws HttpException, IOException {
        return this.client.checkResponse(response);
    }
}
