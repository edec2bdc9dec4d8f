package app.ui.panel;

import app.http.ProgressResult;

import g.b.a0.h_2;

import org.json.JSONObject;

public final class ResultJsonMapper implements h_2 {
    public static final ResultJsonMapper instance = new ResultJsonMapper();

    private ResultJsonMapper() {}

    @Override
    public final Object a(Object value) {
        return ((ProgressResult<JSONObject>) value).value;
    }
}
