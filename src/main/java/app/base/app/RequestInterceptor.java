package app.base.app;

public class RequestInterceptor extends e.p.a.a_2 {

    public RequestInterceptor(BaseApplication app, e.p.a.b_2 config) {
        super(config);
    }

    @Override
    public boolean a(int bodyType, String body) {
        return false;
    }
}
