/*
 * Pair of a result value and upload progress that HttpClient's upload streams emit.
 */
package app.http;

public class ProgressResult<T> {

    public final T value;

    public final Float progress;

    public ProgressResult(T value, Float progress) {

        this.value = value;
        this.progress = progress;
    }
}
