/*
 * Reusable RxJava map step that passes a MID through unchanged, or throws through
 * GuestAccount.checkMid when the MID is not valid.
 */
package app.user;

import io.reactivex.functions.Function;

public final class MidValidator implements Function<String, String> {

    public static final MidValidator instance = new MidValidator();

    private MidValidator() {
    }

    @Override
    public final String apply(String mid) throws Exception {
        GuestAccount.checkMid(mid);
        return mid;
    }
}
