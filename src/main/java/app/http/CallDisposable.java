package app.http;

import g.b.a0.e_2;

/**
 * Cancels the wrapped call when the subscription that registered it is disposed.
 */
public final class CallDisposable implements e_2 {

    private final j.e_2 call;

    /**
     * The call must be a j.y instance, or cancel fails with a ClassCastException.
     */
    public CallDisposable(j.e_2 call) {
        this.call = call;
    }

    @Override
    public final void cancel() {
        ((j.y) call).a();
    }
}
