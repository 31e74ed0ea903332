/*
 * Collects written log lines in a buffer and returns the joined text on flush. Each flush also
 * clears the buffer for the next batch.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 每行日志包装成 {"log":...}，以逗号连接后输出
 */
public final class JsonLogSink extends LogSink {

    public StringBuilder jsonBuffer = new StringBuilder();
    public boolean firstEntry = true;

    public JsonLogSink() {
        super();
    }

    public JsonLogSink(LogSink sink) {
        super(sink);
    }

    @Override
    public final byte[] flush(byte[] zero) {
        // The argument is ignored. The encoded text is stored in the inherited output field and
        // also returned.
        byte[] json = output = ByteStrings.encode(this.jsonBuffer.toString());
        // Resetting firstEntry stops the next batch from starting with a comma.
        firstEntry = true; // 重置
        jsonBuffer.delete(0, jsonBuffer.length());
        return json;
    }

    @Override
    public final void write(byte[] line) {
        String entry = ByteStrings.decode(line);
        if ( firstEntry ) {
            firstEntry = false;
        } else {
            this.jsonBuffer.append(",");
        }
        // JSONObject.quote adds the surrounding quotes and escapes, so the line a"b becomes
        // {"log":"a\"b"}. The batch is not wrapped in array brackets.
        this.jsonBuffer.append("{\"log\":").append( JSONObject.quote(entry) ).append("}");
    }
}
