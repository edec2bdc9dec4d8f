package wendu.dsbridge;

// Stand-in for DSBridge's CompletionHandler (library not served): only the member the app calls.
public interface CompletionHandler<T> {
    void complete(T retValue);
}
