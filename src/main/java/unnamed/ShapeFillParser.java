/*
 * Reads one JSON object with a name, color, opacity, enabled flag, fill rule and hidden flag into
 * an s06, skipping unknown keys. Absent values fall back to fill rule 1, not enabled, not hidden
 * and a constant opacity.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class ShapeFillParser {
  public static final JsonReader.a NAMES = JsonReader.a.a(
      "nm", "c", "o", "fillEnabled", "r", "hd");

  private ShapeFillParser() {
  }

  public static s06 parse(
      JsonReader reader, un3 composition)
      throws IOException {
    String name = null;
    fe color = null;
    ie opacity = null;
    boolean fillEnabled = false;
    boolean isHidden = false;
    int fillType = 1;

    while (reader.B()) {
      // Case numbers follow the order of keys in NAMES.
      switch (reader.Z(NAMES)) {
        case 0:
          name = reader.N();
          break;
        case 1:
          color = xe.c(reader, composition);
          break;
        case 2:
          opacity = xe.h(reader, composition);
          break;
        case 3:
          fillEnabled = reader.G();
          break;
        case 4:
          fillType = reader.I();
          break;
        case 5:
          isHidden = reader.G();
          break;
        default:
          reader.e0();
          reader.skipValue();
      }
    }

    // Without an o key, opacity becomes a single fixed value of 100, so s06 never receives a null
    // opacity.
    if (opacity == null) {
      opacity =
          new ie(
              Collections.singletonList(new q63<>(100)));
    }

    // A fill rule of 1 maps to WINDING; 2 or any other number maps to EVEN_ODD.
    return new s06(name, fillEnabled,
        fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD,
        color, opacity, isHidden);
  }
}
