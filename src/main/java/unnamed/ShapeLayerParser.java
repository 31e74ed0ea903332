/*
 * Reads one JSON object from a Lottie streaming reader into a ShapeLayer. Names are matched by
 * their position in the prebuilt option sets, and unknown names are skipped together with their
 * values. Absent keys leave the defaults: char 0, both sizes 0, both strings null, and an empty
 * shape list. The nested data object is read in place, and each element of its shapes array is
 * passed to ShapeContentParser.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.model.layer.ShapeLayer;

/**
 * Reads a character entry: its code, size, width, style, font family and shapes.
 */
class ShapeLayerParser {

    private ShapeLayerParser() {
    }

    /**
     * Order matters: selectName returns the position in this list, and the switch cases rely on
     * it.
     */
    public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("ch", "size", "w", "style", "fFamily", "data");
    public static final JsonReader.Options FIELD_NAMES_DATA = JsonReader.Options.of("shapes");


    public static ShapeLayer parse(
            JsonReader reader, AnimationComposition composition) throws IOException {
        List<ShapeGroupModel> shapes = new ArrayList<>();
        reader.beginObject();
        char ch = 0;
        double size = 0;
        double width = 0;
        String style = null;
        String fFamily = null;

        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // Only the first character is kept; an empty string makes charAt throw
                    // StringIndexOutOfBoundsException.
                    ch = reader.nextString().charAt(0);
                    break;
                case 1:
                    size = reader.nextDouble();
                    break;
                case 2:
                    width = reader.nextDouble();
                    break;
                case 3:
                    style = reader.nextString();
                    break;
                case 4:
                    fFamily = reader.nextString();
                    break;
                case 5:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(FIELD_NAMES_DATA)) {
                            case 0:
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    // The cast throws ClassCastException if ShapeContentParser
                                    // returns any other kind of shape.
                                    ShapeGroupModel newShape =
                                            (ShapeGroupModel)
                                                    ShapeContentParser.parse(reader, composition);
                                    shapes.add(newShape);
                                }
                                reader.endArray();
                                break;
                            default:
                                // Skipping both the name and its value leaves the reader
                                // positioned at the next key.
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new ShapeLayer(shapes, ch, size, width, style, fFamily);
    }
}
