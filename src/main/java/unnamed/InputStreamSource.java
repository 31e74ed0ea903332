/*
 * Opens a readable source over a stream: each createReader call wraps a fresh openStream() result
 * in a ByteStreamReader. The synchronized modifier keeps concurrent calls from overlapping.
 */
package unnamed;

import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;
import java.io.InputStream;

public abstract class InputStreamSource implements Context2 {
    @Override
    public final synchronized Reader createReader() throws IOException {
        return new ByteStreamReader(openStream());
    }

    public abstract InputStream openStream() throws IOException;
}
