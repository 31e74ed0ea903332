/*
 * Parses a 2D point from the next JSON token. Arrays and objects are handed to IntReader.e, a bare
 * number yields a point directly, and any other token is rejected.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * For parsing 2D points.
 */
public class PointFParser implements JsonValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    private PointFParser() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.Q();
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            // Array values
            return IntReader.e(reader, scale);
        } else if (token == JsonReader.Token.BEGIN_OBJECT) {
            return IntReader.e(reader, scale);
        } else if (token == JsonReader.Token.NUMBER) {
            // Both coordinates come from two successive reader.H() calls, each multiplied by
            // scale, so values 3 and 4 with scale 2 give (6, 8). Remaining values are then skipped
            // while reader.B() holds.
            PointF point = new PointF((float) reader.H() * scale, (float) reader.H() * scale);
            while (reader.B()) {
                reader.skipValue();
            }
            return point;
        } else {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
    }
}
