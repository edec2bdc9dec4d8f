package app.base.ui;

import android.os.Bundle;

/**
 * Every subclass gets d(true) during creation.
 */
public abstract class AutoRefreshFragment extends BaseFragment {

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        d(true);
    }
}
