/*
 * Turns one JSON object of text-document properties into a DocumentData, choosing each key's
 * branch by its position in NAMES and keeping a default for every key that is absent. Only the two
 * box points are multiplied by the caller's scale; fontSize, lineHeight, tracking and strokeWidth
 * are stored as read.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser implements JsonValueParser<DocumentData> {

  /**
   * The constructor is private, so this shared instance is the only one.
   */
  public static final DocumentDataParser INSTANCE = new DocumentDataParser();

  /**
   * selectName returns a key's index in this list, and the switch cases match that index: "t" is
   * 0, "lh" is 5, "sz" is 12. Reordering entries here would shift every case.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr",
      "lh", "ls", "fc", "sc", "sw", "of", "ps", "sz");

  private DocumentDataParser() {}

  @Override
  public DocumentData parse(JsonReader reader, float scale) throws IOException {
    // Absent keys keep these starting values: text, fontName and both box points stay null, both
    // colors stay 0, strokeOverFill stays true and justification stays CENTER.
    String text = null;
    String fontName = null;
    float fontSize = 0f;
    com.airbnb.lottie.model.DocumentData.Justification justification =
        com.airbnb.lottie.model.DocumentData.Justification.CENTER;
    int tracking = 0;
    float lineHeight = 0f;
    float baselineShift = 0f;
    int fillColor = 0;
    int strokeColor = 0;
    float strokeWidth = 0f;
    boolean strokeOverFill = true;
    PointF boxPosition = null;
    PointF boxSize = null;

    reader.o();
    while (reader.B()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          text = reader.N();
          break;
        case 1:
          fontName = reader.N();
          break;
        case 2:
          fontSize = (float) reader.H();
          break;
        case 3:
          int justificationInt = reader.I();
          // Any index below 0 or above CENTER's ordinal falls back to CENTER instead of indexing
          // values(); -1, for example, gives CENTER.
          if (justificationInt > com.airbnb.lottie.model.DocumentData.Justification.CENTER.ordinal()
              || justificationInt < 0) {
            justification = com.airbnb.lottie.model.DocumentData.Justification.CENTER;
          } else {
            justification = com.airbnb.lottie.model.DocumentData.Justification.values()[justificationInt];
          }
          break;
        case 4:
          tracking = reader.I();
          break;
        case 5:
          lineHeight = (float) reader.H();
          break;
        case 6:
          baselineShift = (float) reader.H();
          break;
        case 7:
          fillColor = JsonParseUtils.readColor(reader);
          break;
        case 8:
          strokeColor = JsonParseUtils.readColor(reader);
          break;
        case 9:
          strokeWidth = (float) reader.H();
          break;
        case 10:
          strokeOverFill = reader.G();
          break;
        case 11:
          reader.l();
          boxPosition = new PointF(((float) reader.H()) * scale, ((float) reader.H()) * scale);
          reader.r();
          break;
        case 12:
          reader.l();
          boxSize = new PointF(((float) reader.H()) * scale, ((float) reader.H()) * scale);
          reader.r();
          break;
        // A key that is not in NAMES lands here, and its value is skipped so that the loop carries
        // on with the next key.
        default:
          reader.e0();
          reader.skipValue();
      }
    }
    reader.u();

    return new DocumentData(text, fontName, fontSize, justification, tracking,
        lineHeight, baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill,
        boxPosition, boxSize);
  }
}
