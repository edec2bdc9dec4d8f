package wendu.dsbridge;

// Stand-in for DSBridge's OnReturnValue (library not served): receives what a page handler returned.
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
