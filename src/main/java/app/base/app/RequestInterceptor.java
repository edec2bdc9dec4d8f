/*
 * Logger adapter that takes a format strategy but returns false from isLoggable for every call, so
 * it prints nothing.
 */
package app.base.app;

public class RequestInterceptor extends com.orhanobut.logger.AndroidLogAdapter {

    public RequestInterceptor(BaseApplication app, com.orhanobut.logger.FormatStrategy config) {
        super(config);
    }

    @Override
    public boolean isLoggable(int bodyType, String body) {
        return false;
    }
}
