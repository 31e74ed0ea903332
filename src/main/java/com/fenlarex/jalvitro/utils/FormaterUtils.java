/*
 * Converts a byte count into a two-decimal string in B, KB, MB, GB or TB, dividing by 1024 for
 * each step up in unit.
 */
package com.fenlarex.jalvitro.utils;

import java.text.DecimalFormat;

public class FormaterUtils {
    public static String formatSize(long size) {
        double kb = size / 1024D;
        double mb = kb / 1024D;
        double gb = mb / 1024D;
        double tb = gb / 1024D;
        DecimalFormat format = new DecimalFormat("0.00");
        // Units are tried from TB downward, and each test is strictly greater than 1. So 1536
        // bytes gives kb 1.5 and prints "1.50 KB", while exactly 1024 bytes gives kb 1.0 and falls
        // through to "1024.00 B".
        return tb > 1 ? format.format(tb).concat(" TB") :
                gb > 1 ? format.format(gb).concat(" GB") :
                        mb > 1 ? format.format(mb).concat(" MB") :
                                kb > 1 ? format.format(kb).concat(" KB") :
                                        format.format(size).concat(" B");
    }
}
