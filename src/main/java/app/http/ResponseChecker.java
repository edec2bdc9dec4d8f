package app.http;

import com.fenmedex.app.utils.http.exception.HttpException;

import g.b.a0.h_2;

import j.d0;

import java.io.IOException;

public final class ResponseChecker implements h_2<d0, d0> {
    private final HttpClient client;

    public ResponseChecker(HttpClient client) {
        this.client = client;
    }

    /**
     * Passes a 2xx response through unchanged and throws a mapped HttpException for any other
     * status.
     */
    @Override
    public final d0 a(d0 response) throws HttpException, IOException {
        return this.client.checkResponse(response);
    }
}
