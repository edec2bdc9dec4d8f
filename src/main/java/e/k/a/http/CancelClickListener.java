/*
 * Dialog click listener that abandons a pending runtime-permission request: any button press,
 * whatever its index, calls cancel() on the held RequestExecutor.
 */
package e.k.a.http;

import android.content.DialogInterface;

import com.yanzhenjie.permission.RequestExecutor;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    private final RequestExecutor callback;

    public CancelClickListener(RequestExecutor callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.cancel();
    }
}
