package unnamed;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

public class FileUtils2 {

    private static final String TAG = "FileUtils";

    public static void createDirectory(String path) {
        try {
            // A null or empty path does nothing. Every failure is logged, never thrown.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (!file.exists()) {
                    boolean result = file.mkdirs();
                    Logger3.info(TAG,"mkdirs path",path,"created",result);
                } else {
                    Logger3.info(TAG,"path exists",path);
                }
            }
        } catch (Exception e) {
            Logger3.error(TAG,e);
        }
    }

    /**
     * Overwrites the file using the platform default charset. Returns false if writing fails, but
     * close failures are only logged and still return true.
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
            Logger3.error(TAG,e);
            return false;
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (Exception e) {
                    Logger3.error(TAG,e);
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    Logger3.error(TAG,e);
                }
            }
        }
        return true;
    }

    /**
     * Reads with the platform default charset, 100 chars at a time. Any failure returns "", the
     * same result as an empty file.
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
            Logger3.error(TAG,e);
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e) {
                    Logger3.error(TAG,e);
                }
            }
        }
        return "";
    }
}
