package io.github.lizhangqu.coreprogress;

/**
 * Stand-in for the coreprogress library (not served): only the members the app uses.
 */
public abstract class ProgressListener {

    public void onProgressStart(long totalBytes) {
    }

    public abstract void onProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onProgressFinish() {
    }
}
