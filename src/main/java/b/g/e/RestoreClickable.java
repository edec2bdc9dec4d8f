package b.g.e;

import android.view.View;

/**
 * Makes a view clickable again; posted with a delay after a click that disabled it.
 */
public class RestoreClickable implements Runnable {
    public final View view;

    public RestoreClickable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }
}
