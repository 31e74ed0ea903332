/*
 * Holds text style values and static helpers for sizes and colours. Plain sizes are dp scaled by
 * screen density, sizes with an rp suffix are scaled by screen width over a design width, and
 * parsed colours are cached by their string in a shared LRU cache of up to 100 entries. The
 * constructors fill four padding slots from the given values and repeat the last one into any left
 * over.
 */
package unnamed;

import android.graphics.Color;

import androidx.collection.LruCache;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

public class StyleValues {

    public String textStyle;


    public String fontFamily;

    public int backgroundColor;

    public int mode = 0;
    public final int[] paddings = new int[]{0, 0, 0, 0};
    public final int[] margins = new int[]{0, 0, 0, 0};

    public int maxLines = -1;

    public int minLines = -2;


    public float maxWidth = Float.NaN;

    /**
     * Static, so all instances share the cache; its keys are the exact colour strings passed in.
     */
    public static final LruCache<String, Integer> colorCache = new LruCache<>(100);
    public JSONObject styleJson;
    public static final int[] zeroBounds = new int[]{0, 0, 0, 0};

    public StyleValues() {
        this(zeroBounds);
    }

    /**
     * Converts each given dp padding to pixels and repeats the last one: {8, 4} at density 2 gives
     * {16, 8, 8, 8}. The array must not be empty, or sz - 1 is -1.
     */
    public StyleValues(float[] paddings) {
        int sz = Math.min(paddings.length, this.paddings.length);
        for (int i = 0; i < sz; i++) {
            this.paddings[i] = dpToPx(paddings[i]);
        }
        Arrays.fill(this.paddings, sz, this.paddings.length, this.paddings[sz - 1]);
        this.backgroundColor = parseColor("#00000000");
    }

    /**
     * Copies pixel paddings unchanged and repeats the last one into the remaining slots; an empty
     * array fails the same way as the float version.
     */
    public StyleValues(int[] paddings) {
        int sz = Math.min(paddings.length, this.paddings.length);
        System.arraycopy(paddings, 0, this.paddings, 0, sz);
        if (sz < this.paddings.length) {
            Arrays.fill(this.paddings, sz, this.paddings.length, this.paddings[sz - 1]);
        }
        this.backgroundColor = parseColor("#00000000");
    }

    public static int dpToPx(double dpValue) {
        float scale = ScreenMetrics.getDensity();
        // A negative density is treated as 1.
        if (scale < 0) scale = 1;
        // Rounds half away from zero: 1.5dp at density 1 gives 2, and -1.5dp gives -2.
        return dpValue >= 0 ? (int) (dpValue * scale + 0.5) : -(int) (-dpValue * scale + 0.5);
    }

    public static int rpToPx(double rpValue) {
        // For example, 100rp on a 1080px screen with a 750 design width gives 144.
        return (int) (rpValue * ScreenMetrics.getScreenWidth() / ScreenMetrics.getDesignWidth() + 0.5);
    }

    public static int parseColor(String colorString) {
        // The fallback -1 is opaque white, so an unparseable string and white give the same
        // result.
        return parseColorOrDefault(colorString, -1);
    }

    public static int parseColorOrDefault(String colorString, int defaultColor) {
        try {
            // Failures are not cached, so a bad string is parsed again on every call. A null
            // string also ends in defaultColor, because the cache rejects null keys with an
            // exception that is caught here.
            Integer cached = colorCache.get(colorString);
            if (cached != null) {
                return cached;
            }
            int parsed = Color.parseColor(colorString);
            colorCache.put(colorString, parsed);
            return parsed;
        } catch (Exception e) {
            return defaultColor;
        }
    }

    /**
     * The value is trimmed, and a trailing rp means width scaling; anything else is read as dp.
     * Null, empty or unparseable input returns defaultValue, and " 12 rp" parses as 12rp.
     */
    public static int parseSize(String styleValue, int defaultValue) {
        if (styleValue != null && styleValue.length() > 0) {
            String str = styleValue.trim();
            if (str.endsWith("rp")) {
                str = str.substring(0, str.length() - 2).trim();
                try {
                    double ux = Double.parseDouble(str);
                    return rpToPx(ux);
                } catch (NumberFormatException ex) {
                }
            } else {
                try {
                    double ux = Double.parseDouble(str);
                    return dpToPx(ux);
                } catch (NumberFormatException ex) {
                }
            }
        }
        return defaultValue;
    }

}
