package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.airbnb.lottie.model.content.GradientColor;

public class GradientColorParser implements JsonValueParser<GradientColor> {

  /**
   * The number of colors if it can be determined from the array length alone. This does not include
   * colors for the alpha stops.
   */
  public int colorPoints;

  /**
   * A value of -1 makes parse derive the count from the array length.
   */
  public GradientColorParser(int colorPoints) {
    this.colorPoints = colorPoints;
  }

  /**
   * Merges two ascending arrays, keeping one copy of shared values; e.g. [0, 0.5, 1] and [0.5,
   * 0.8] give [0, 0.5, 0.8, 1]. An empty input returns the other array itself.
   */
  public static float[] mergeSorted(float[] l1, float[] l2) {
    if (l1.length == 0) {
      return l2;
    }
    if (l2.length == 0) {
      return l1;
    }
    int totalSize = l1.length + l2.length;
    float[] result = new float[totalSize];
    int iL1 = 0;
    int iL2 = 0;
    int iMerged = 0;
    int numDuplicates = 0;
    for (int i = 0; i < totalSize; i++) {
      // NaN marks an exhausted array, so the other side is taken while it still has values.
      float x = iL1 < l1.length ? l1[iL1] : Float.NaN;
      float y = iL2 < l2.length ? l2[iL2] : Float.NaN;
      if (Float.isNaN(y) || x < y) {
        result[iMerged] = x;
        iL1++;
      } else if (Float.isNaN(x) || y < x) {
        result[iMerged] = y;
        iL2++;
      } else {
        // They must be equal.
        result[iMerged] = x;
        iL1++;
        iL2++;
        numDuplicates++;
      }
      iMerged++;
    }
    // Each duplicate leaves one unused slot at the end; the copy trims those slots off.
    if (numDuplicates == 0) {
      return result;
    }
    return Arrays.copyOf(result, totalSize - numDuplicates);
  }

  /**
   * Values after the first {@code colorPoints * 4} entries are opacity stops given as
   * (position, opacity) pairs; they are merged into the gradient's positions and colors.
   */
  public final GradientColor buildStops(GradientColor gradientColor, List<Float> array) {
    // The first colorPoints * 4 values are color stops (position, red, green, blue); anything
    // after is opacity pairs.
    int endIndex = colorPoints * 4;
    if (array.size() <= endIndex) {
      return gradientColor;
    }
    float[] positions = gradientColor.getPositions();
    int[] colors =  gradientColor.getColors();
    float[] alphaStops = new float[(array.size() - endIndex) / 2];
    float[] opacities = new float[alphaStops.length];

    int index = 0;
    for (int i = endIndex; i < array.size(); i++) {
      // Since endIndex is a multiple of 4, even indexes hold positions and odd ones opacities.
      if (i % 2 == 0) {
        // Opacity color stop position.
        alphaStops[index] = array.get(i);
      } else {
        // Opacity value.
        opacities[index] = array.get(i);
        index++;
      }
    }

    float[] allPositions = mergeSorted(gradientColor.getPositions(), alphaStops);
    int[] allColors = new int[allPositions.length];
    for (int i = 0; i < allColors.length; i++) {
      float position = allPositions[i];
      // binarySearch needs both arrays sorted ascending; a non-negative result is an exact match.
      int positionIndex = Arrays.binarySearch(positions, position);
      int opacityIndex = Arrays.binarySearch(alphaStops, position);
      if (positionIndex >= 0 && opacityIndex <= 0) {
        // The position is a color stop; apply the opacity at that position
        allColors[i] = colorAtPosition(position, colors[positionIndex], alphaStops, opacities);
      } else {
        // position only has an opacity stop. Interpolate the color
        if (opacityIndex < 0) {
          // A negative result is minus the insertion point minus one; e.g. searching 0.3 in [0,
          // 0.5] gives -2, so index 1.
          opacityIndex = -(opacityIndex + 1);
        }

        allColors[i] = colorBetween(position, opacities[opacityIndex], positions, colors);
      }
    }

    return new GradientColor(allPositions, allColors);
  }

  /**
   * Interpolates the color at the given position between the color stops and gives it the
   * alpha {@code midProgress * 255}.
   */
  public int colorBetween(float position, float midProgress, float[] positions, int[] colors) {
    // With one color, or at the first stop, the first color is returned with its own alpha.
    if (colors.length < 2 || position == positions[0]) {
      return colors[0];
    }

    for (int i = 1; i < positions.length; i++) {
      float next = positions[i];
      // Skips stops before position, except the last, which handles everything at or past it.
      if (next < position && i != positions.length - 1) {
        // This point is before the color point.
        continue;
      }

      if (i == positions.length - 1 && position >= next) {
        return Color.argb(
            (int) (midProgress * 255), Color.red(colors[i]), Color.green(colors[i]), Color.blue(colors[i]));
      }
      float previous = positions[i - 1];
      // progress between the two color stops.
      float progress = (position - previous) / (next - previous);
      int currentColor = ColorUtils2.evaluate(progress, colors[i - 1], colors[i]);
      return Color.argb(
          (int) (midProgress * 255),
          Color.red(currentColor),
          Color.green(currentColor),
          Color.blue(currentColor));
    }

    throw new IllegalArgumentException("Unreachable code.");
  }

  public final int colorAtPosition(float position, int color, float[] alphaStops, float[] opacities) {
    // With a single opacity stop, or at or before the first, the first opacity applies.
    if (opacities.length < 2 || position <= alphaStops[0]) {
      return Color.argb(
          (int) (opacities[0] * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    for (int i = 1; i < alphaStops.length; i++) {
      float position1 = alphaStops[i];
      if (position1 < position && i != alphaStops.length - 1) {
        // This point is before the color point.
        continue;
      }

      float opacity;
      // At or past this stop its opacity is used as is; between stops it is blended linearly.
      if (position1 <= position) {
        opacity = opacities[i];
      } else {
        float position0 = alphaStops[i - 1];
        // progress between the two opacity stops.
        float progress = (position - position0) / (position1 - position0);
        opacity = MathUtils.lerp(opacities[i - 1], opacities[i], progress);
      }

      return Color.argb((int) (opacity * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    throw new IllegalArgumentException("Unreachable code.");
  }

  @Override
  public GradientColor parse(JsonReader reader, float scale) throws IOException {
    List<Float> array = new ArrayList<>();

    // Values may come wrapped in an array or bare from the reader's current position.
    boolean inArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (inArray) {
      reader.beginArray();
    }

    while (reader.hasNext()) {
      array.add((float) reader.nextDouble());
    }

    if (array.size() == 4 && array.get(0) == 1f) {
      // A single color stop at position 1 becomes two stops of that color at 0 and 1.
      array.set(0, 0f);
      array.add(1f);
      array.add(array.get(1));
      array.add(array.get(2));
      array.add(array.get(3));
      colorPoints = 2;
    }

    if (inArray) {
      reader.endArray();
    }

    if (colorPoints == -1) {
      colorPoints = array.size() / 4;
    }

    float[] positions = new float[colorPoints];
    int[] colors = new int[colorPoints];
    int r = 0;
    int g = 0;
    int b;
    for (int i = 0; i < colorPoints * 4; i++) {
      int colorIndex = i / 4;
      double value = array.get(i);
      switch (i % 4) {
        case 0:
          // A position not above the previous one is raised by 0.01; e.g. 0.5 after 0.5 becomes
          // 0.51.
          if (colorIndex > 0 && positions[colorIndex - 1] >= value) {
            positions[colorIndex] = (float) value + 0.01f;
          } else {
            positions[colorIndex] = (float) value;
          }
          break;
        case 1:
          // Components arrive as 0 to 1 and are scaled to 0 to 255; e.g. 0.5 truncates to 127.
          r = (int) (value * 255);
          break;
        case 2:
          g = (int) (value * 255);
          break;
        case 3:
          b = (int) (value * 255);
          // Color stops are built opaque; buildStops applies any opacity afterwards.
          colors[colorIndex] = Color.argb(255, r, g, b);
          break;
      }
    }

    GradientColor gradientColor = new GradientColor(positions, colors);
    return buildStops(gradientColor, array);
  }
}
