package app.http;

import g.a.a.a.a_2;
import g.b.f0.d_2;

public class UploadProgressBody extends a_2 {

    public final d_2 progressSubject;

    /**
     * Keeps the progress subject that uploadMultipart combines with the response text.
     */
    public UploadProgressBody(HttpClient httpClient, d_2 progress) {
        super();
        progressSubject = progress;
    }
}
