/*
 * Subclasses the base application with empty third-party and core init hooks, and reports that
 * initialization should not be skipped.
 */
package com.fenmedex.app.application;

import app.base.app.BaseApplication;

public final class App extends BaseApplication {
    @Override
    public void initThirdParty() {
    }

    @Override
    public void initCore() {
    }

    @Override
    public boolean shouldSkipInit() {
        return false;
    }
}
