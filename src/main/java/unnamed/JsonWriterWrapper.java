/*
 * Pairs a SerialWriter over the given Writer with a SerializeContext built on it; close and flush
 * go straight to the SerialWriter.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.Writer;

public class JsonWriterWrapper implements Closeable,Flushable {
    public SerialWriter jsonWriter;
    public SerializeContext valueWriter;

    public JsonWriterWrapper(Writer writer) {
        this.jsonWriter=new SerialWriter(writer);
        // The context is built from jsonWriter, so jsonWriter has to be assigned first.
        valueWriter=new SerializeContext(jsonWriter);
    }

    @Override
    public void close(){
        jsonWriter.close();
    }

    @Override
    public void flush(){
        jsonWriter.flush();
    }
}
