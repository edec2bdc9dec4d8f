package app.ui.panel;

import app.http.ProgressResult;

import g.b.a0.h_2;

public final class ResultStringMapper implements h_2 {
    public static final ResultStringMapper instance = new ResultStringMapper();

    private ResultStringMapper() {}

    @Override
    public final Object a(Object value) {
        return ((ProgressResult<String>) value).value;
    }
}
