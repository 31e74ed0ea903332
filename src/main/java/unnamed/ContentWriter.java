package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;

public interface ContentWriter {
  void write(byte[] data, int offset, int length);

  void seek(long offset);

  void preallocate(long expected);

  void flush();

  void close() ;

  /**
   * Creates writers for a Uri; open declares FileNotFoundException, so callers must handle it.
   */
  interface Opener {

    boolean isAvailable();

    ContentWriter open(Context context, Uri uri, int mode) throws FileNotFoundException;
  }
}
