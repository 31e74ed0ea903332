/*
 * isTestBuildType returns false unconditionally, so isDebugOrTestBuildType also always returns
 * false.
 */
package com.fenlarex.util;

public abstract class BuildTypeUtils {

    public static boolean isDebugOrTestBuildType() {
        if (isTestBuildType()) {
            return true;
        }
        return false;
    }

    public static boolean isTestBuildType() {
        return false;
    }

}
