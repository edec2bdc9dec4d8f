/*
 * Shared Rx mapper that unwraps a ProgressResult to its value field; a non-ProgressResult throws
 * ClassCastException, and the JSONObject type argument is not checked at runtime.
 */
package app.ui.panel;

import app.http.ProgressResult;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class ResultJsonMapper implements Function<Object, Object> {
    public static final ResultJsonMapper instance = new ResultJsonMapper();

    private ResultJsonMapper() {}

    @Override
    public final Object apply(Object value) {
        return ((ProgressResult<JSONObject>) value).value;
    }
}
