/*
 * Reads a text file from the app's assets into one string. Lines whose first non-blank characters
 * are "//" are dropped and the rest are joined with no line breaks. Returns null if opening or
 * reading fails.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {
    public static String readAssetFile(Context context, String filename) {
        BufferedReader reader = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(filename);
            // No charset is passed, so bytes are decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            do {
                line = reader.readLine();
                // Only whole-line comments are removed: "  // x" is dropped, while "a // x" is
                // kept. Lines "{", "// c", "}" give "{}".
                if (line != null && !line.matches("^\\s*\\/\\/.*")) {
                    out.append(line);
                }
            } while (line != null);
            reader.close();
            is.close();
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }
}
