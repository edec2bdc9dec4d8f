package app.http;

import io.github.lizhangqu.coreprogress.ProgressListener;
import io.reactivex.subjects.PublishSubject;

public class UploadProgressBody extends ProgressListener {

    public final PublishSubject<Float> progressSubject;

    /**
     * Keeps the progress subject that uploadMultipart combines with the response text.
     */
    public UploadProgressBody(HttpClient httpClient, PublishSubject<Float> progress) {
        super();
        progressSubject = progress;
    }

    @Override
    public void onProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
        progressSubject.onNext(percent);
    }

    // The combined upload stream ends only when both the response and the progress have ended.
    @Override
    public void onProgressFinish() {
        progressSubject.onComplete();
    }
}
