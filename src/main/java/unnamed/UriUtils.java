/*
 * Turns a Uri into a file path: content-scheme Uris are queried through the ContentResolver for
 * the media DATA column, and any other scheme returns uri.getPath().
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class UriUtils {

    private UriUtils() {
        // Throwing here blocks instantiation, even through reflection.
        throw new AssertionError("oops! the utility class is about to be instantiated...");
    }
    /**
     * 获取真实的filePath
     */
    public static String getPathFromUri(ContentResolver contentResolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = "";
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(uri, new String[] {
                        MediaStore.Images.ImageColumns.DATA }, null, null, null);
                // Results: the DATA string of the first row, an empty string when the query
                // throws, or null when the cursor is null or empty. The finally block closes the
                // cursor on each of these exits.
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(column_index);
                    return path;
                }
            } catch (Exception e) {
                return "";
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            return uri.getPath();
        }

        return null;
    }
}
