package app.user;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import g.b.a0.h_2;

public final class ToBitmapDrawable implements h_2<Drawable, BitmapDrawable> {

    public static final ToBitmapDrawable INSTANCE = new ToBitmapDrawable();

    private ToBitmapDrawable() {}

    @Override
    public BitmapDrawable a(Drawable d) {
        // Throws ClassCastException for any Drawable that is not a BitmapDrawable.
        return ((BitmapDrawable) d);
    }
}
