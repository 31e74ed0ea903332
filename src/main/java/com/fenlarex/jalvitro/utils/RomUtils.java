/*
 * Identifies the phone maker by lowercased substring matches on Build.MANUFACTURER and
 * Build.BRAND, and reports the maker name with Build.DISPLAY as the version. Each isX method
 * passes its brand names to is, which returns true as soon as one name occurs in either field.
 */
package com.fenlarex.jalvitro.utils;

import android.os.Build;

import java.util.Locale;

/**
 * 手机厂商系统（ROM）的识别，按 Build.MANUFACTURER / BRAND
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static final class RomInfo {
        private final String name;
        private final String version;

        RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        @Override
        public String toString() {
            return "RomInfo{name=" + name + ", version=" + version + "}";
        }
    }

    private static boolean is(String... names) {
        // Locale.ROOT keeps the lowercasing independent of the device language; a null field
        // becomes empty and so matches none of the names.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : names) {
            // Matching is by substring, so a brand value of Redmi satisfies isXiaomi through redmi
            // even when the manufacturer differs.
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return is("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return is("vivo", "iqoo");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    /**
     * 厂商名（小写）和系统版本（Build.DISPLAY）
     */
    public static RomInfo getRomInfo() {
        String name = Build.MANUFACTURER == null ? "unknown" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return new RomInfo(name, Build.DISPLAY);
    }
}
