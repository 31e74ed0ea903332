/*
 * Static file helpers for an Android app: make directories, write and read whole text files, find
 * the app's own storage folders, empty a folder, create a time-named file and format a file size
 * for display. Every I/O failure is logged through PartsLogger and swallowed, so callers learn of
 * it only from a false, an empty string or an unchanged File. createFile builds on getDirectory,
 * which builds on getAppDirectory and then createDirectory, so asking for a file also creates
 * every folder above it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

public class BHCoreFileUtils {

    /**
     * Tag passed as the first argument of every PartsLogger call in this class.
     */
    private static final String TAG = "FileUtils";

    /**
     * A null or empty path does nothing. mkdirs also creates missing parents, and its false result
     * is only logged. An existing path, even a regular file, takes the "path exists" branch and is
     * left alone.
     */
    public static void createDirectory(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (!file.exists()) {
                    boolean result = file.mkdirs();
                    PartsLogger.info(TAG,"mkdirs path",path,"created",result);
                } else {
                    PartsLogger.info(TAG,"path exists",path);
                }
            }
        } catch (Exception e) {
            PartsLogger.error(TAG,e);
        }
    }

    /**
     * FileWriter replaces any existing content and uses the platform's default charset. A missing
     * parent folder or a null content throws inside the try, so the method returns false. Errors
     * while closing are only logged and do not change the true result.
     */
    public static boolean writeFile(String path, String content) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            File file = new File(path);
            fw = new FileWriter(file);
            bw = new BufferedWriter(fw);
            bw.write(content);
            bw.flush();
        } catch (Exception e) {
            PartsLogger.error(TAG,e);
            return false;
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (Exception e) {
                    PartsLogger.error(TAG,e);
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    PartsLogger.error(TAG,e);
                }
            }
        }
        return true;
    }

    /**
     * Reads the whole file in chunks of up to 100 chars with the default charset. For example, a
     * 250-char file takes reads of 100, 100 and 50, then -1 ends the loop.
     */
    public static String readFile(String path) {
        InputStreamReader isr = null;
        try {
            StringBuilder stringBuilder = new StringBuilder("");
            isr = new InputStreamReader(new FileInputStream(path));
            char[] buffer = new char[100];
            int length = 0;
            while ((length = isr.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, length);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            PartsLogger.error(TAG,e);
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e) {
                    PartsLogger.error(TAG,e);
                }
            }
        }
        // Reached only after an exception, such as a missing file, so the caller cannot tell a
        // failed read from an empty file.
        return "";
    }

    /**
     * The app's own directory of the given type (Environment.DIRECTORY_PICTURES, ...) on external
     * storage, or under its files when there is none.
     */
    public static String getAppDirectory(Context context, String type) {
        // getExternalFilesDir returns null when external storage is not available. The fallback is
        // a folder named type under the internal files dir, and it is not created here.
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        return dir.getAbsolutePath();
    }

    /** The named directory inside getAppDirectory(context, type), made when missing. */
    public static File getDirectory(Context context, String type, String name) {
        File dir = new File(getAppDirectory(context, type), name);
        createDirectory(dir.getAbsolutePath());
        return dir;
    }

    /** Deletes the files directly inside dir. */
    public static void clearDirectory(File dir) {
        // A null dir, a path that is not a directory, or a failed listing all return early. Only
        // regular files directly inside are deleted, so subfolders and their contents stay, and a
        // failed delete is only logged.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.delete()) {
                PartsLogger.info(TAG, "not deleted", file);
            }
        }
    }

    /**
     * A new empty file named by the time and suffix in the pictures directory's dirName folder,
     * e.g. .../Pictures/video/1700000000000.mp4.
     */
    public static File createFile(Context context, String dirName, String suffix) {
        // The name is the current time in milliseconds plus the suffix, for example 1700000000000
        // + ".jpg". If that name already exists, createNewFile leaves the file as it is and the
        // same File is returned.
        File file = new File(getDirectory(context, android.os.Environment.DIRECTORY_PICTURES, dirName),
                System.currentTimeMillis() + suffix);
        try {
            file.createNewFile();
        } catch (Exception e) {
            PartsLogger.error(TAG, e);
        }
        return file;
    }

    /** The file's size for people, e.g. "512B", "1.5KB", "2.3MB". */
    public static String getFileSize(String path) {
        // A null path or a missing file gives length 0, so the result is "0B". Units are
        // 1024-based with one decimal: 1023 gives "1023B", 1536 gives 1536/1024 = "1.5KB", and
        // 1048576 gives "1.0MB". Locale.US keeps the decimal point a dot.
        long size = path == null ? 0 : new File(path).length();
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(java.util.Locale.US, "%.1fMB", size / 1024f / 1024f);
    }
}
