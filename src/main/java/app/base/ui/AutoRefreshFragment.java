/*
 * Abstract fragment base that opts in to the options menu right after the base fragment's own
 * creation.
 */
package app.base.ui;

import android.os.Bundle;

/**
 * Every subclass gets setHasOptionsMenu(true) during creation.
 */
public abstract class AutoRefreshFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
