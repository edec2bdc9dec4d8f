/*
 * Lets an RxJava emitter cancel its okhttp Call on disposal, making a blocking execute() abort
 * with an IOException.
 */
package app.http;

import io.reactivex.functions.Cancellable;

import okhttp3.Call;

public final class CallDisposable implements Cancellable {

    private final Call call;

    /**
     * Cancels the wrapped okhttp call.
     */
    public CallDisposable(Call call) {
        this.call = call;
    }

    @Override
    public final void cancel() {
        call.cancel();
    }
}
