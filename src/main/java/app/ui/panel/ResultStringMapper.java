package app.ui.panel;

import app.http.ProgressResult;

import io.reactivex.functions.Function;

public final class ResultStringMapper implements Function<ProgressResult<String>, String> {
    public static final ResultStringMapper instance = new ResultStringMapper();

    private ResultStringMapper() {}

    @Override
    public final String apply(ProgressResult<String> value) {
        return value.value;
    }
}
