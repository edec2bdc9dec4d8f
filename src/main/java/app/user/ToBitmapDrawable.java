/*
 * An RxJava mapping function that casts a Drawable to BitmapDrawable. Any other Drawable type
 * throws ClassCastException inside the stream and ends it with an error.
 */
package app.user;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import io.reactivex.functions.Function;

public final class ToBitmapDrawable implements Function<Drawable, BitmapDrawable> {

    public static final ToBitmapDrawable INSTANCE = new ToBitmapDrawable();

    private ToBitmapDrawable() {}

    @Override
    public BitmapDrawable apply(Drawable d) {
        return ((BitmapDrawable) d);
    }
}
