package unnamed;

import android.media.MediaParser;

/** Casts an object to an InputReader. */
public abstract class InputReaderCasts {
  /**
   * Unchecked cast: an object that is not an InputReader throws ClassCastException, and null
   * passes through unchanged.
   */
  public static MediaParser.InputReader asInputReader(Object inputReader) {
    return (MediaParser.InputReader) inputReader;
  }
}
