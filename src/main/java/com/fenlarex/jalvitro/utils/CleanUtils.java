package com.fenlarex.jalvitro.utils;

import java.io.File;

/**
 * 清除缓存
 */
public final class CleanUtils {

    private CleanUtils() {
    }

    /**
     * 删除目录下的所有文件和子目录，目录本身保留；目录不存在时算成功
     */
    public static boolean deleteFilesInDir(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                ok &= deleteRecursively(file);
            }
        }
        return ok;
    }

    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }
}
