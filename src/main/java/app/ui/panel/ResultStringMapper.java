/*
 * Rx mapper, shared via INSTANCE, returning the value field of a ProgressResult; the String type
 * argument is unchecked, so a wrong payload type fails only where it is used.
 */
package app.ui.panel;

import app.http.ProgressResult;

import io.reactivex.functions.Function;

public final class ResultStringMapper implements Function<Object, Object> {
    public static final ResultStringMapper INSTANCE = new ResultStringMapper();

    private ResultStringMapper() {}

    @Override
    public final Object apply(Object value) {
        return ((ProgressResult<String>) value).value;
    }
}
