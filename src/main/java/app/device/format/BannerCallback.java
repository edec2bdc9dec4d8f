/*
 * Callback pair for banner views: a start notification and an integer progress update.
 */
package app.device.format;

public interface BannerCallback {
    void onStart();

    void onProgress(int progress);
}
