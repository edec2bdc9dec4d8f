package app.callbacks;

/** Callback for string results. */
public interface TextCallback {
  /**
   * Implementations cannot throw checked exceptions, as none are declared here.
   */
  void accept(String text);
}
