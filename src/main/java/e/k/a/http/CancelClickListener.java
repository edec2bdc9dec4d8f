package e.k.a.http;

import android.content.DialogInterface;

import e.v.a.f_2;

/**
 * Ignores dialog and which; every click calls callback.cancel() on the held callback.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    private final f_2 callback;

    public CancelClickListener(f_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.cancel();
    }
}
