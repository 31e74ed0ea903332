/*
 * Detects AVIF content by reading the whole stream and asking the AOMedia decoder whether the
 * bytes form an AVIF image. Any read failure is reported as not AVIF.
 */
package unnamed;

import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;

import org.aomedia.avif.android.AvifDecoder;

public class AvifChecker {


    public static boolean isAvif(Reader reader) {
        AvifReader avifReader;
        // Reuses a reader that is already an AvifReader instead of wrapping it again.
        if (reader instanceof AvifReader) {
            avifReader = (AvifReader) reader;
        } else {
            avifReader = new AvifReader(reader);
        }
        byte[] bytes = null;
        try {
            bytes = avifReader.readAllBytes();
            return AvifDecoder.isAvifImage(bytes);
        } catch (IOException ioException) {
            return false;
        }
    }

   public static class AvifFormatException extends IOException {
        public AvifFormatException() {
            super("AVIF Format error");
        }
    }
}
