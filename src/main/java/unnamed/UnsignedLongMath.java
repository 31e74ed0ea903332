/*
 * Treats long values as unsigned 64-bit numbers for comparison, division, remainder and decimal
 * formatting, using only signed arithmetic. Static tables indexed by radix 2 to 36 are computed
 * once at class load with the division methods. They hold the quotient and remainder of the
 * largest unsigned value divided by each radix, and the digit count that always fits.
 */
package unnamed;

import java.math.BigInteger;

public final class UnsignedLongMath {
    public static final int[] maxDigitsPerRadix;
    public static final long[] unsignedMaxQuotients;
    public static final int[] unsignedMaxRemainders;

    static {
        unsignedMaxQuotients = new long[37];
        unsignedMaxRemainders = new int[37];
        maxDigitsPerRadix = new int[37];
        // 2^64, one more than the largest unsigned long
        final BigInteger bigInteger = new BigInteger("10000000000000000", 16);
        for (int i = 2; i <= 36; ++i) {
            final long n = i;
            UnsignedLongMath.unsignedMaxQuotients[i] = divideUnsigned(-1L, n);
            UnsignedLongMath.unsignedMaxRemainders[i] = (int)remainderUnsigned(-1L, n);
            // Length of 2^64 in radix i, minus one. In radix 10, 2^64 has 20 digits, so 19 always
            // fit.
            UnsignedLongMath.maxDigitsPerRadix[i] = bigInteger.toString(i).length() - 1;
        }
    }

    private UnsignedLongMath() {
    }

    public static int compareUnsigned(final long n, final long n2) {
        // Adding Long.MIN_VALUE flips the sign bit, mapping unsigned order onto signed order; -1,
        // the unsigned maximum, becomes Long.MAX_VALUE.
        return compareSigned(n + Long.MIN_VALUE, n2 + Long.MIN_VALUE);
    }

    public static int compareSigned(final long n, final long n2) {
        if (n < n2) {
            return -1;
        }
        return (n == n2) ? 0 : 1;
    }

    public static long divideUnsigned(final long n, final long n2) {
        // A divisor with the top bit set is at least 2^63, so the unsigned quotient can only be 0
        // or 1.
        if (n2 < 0L) {
            return (compareUnsigned(n, n2) < 0) ? 0L : 1L;
        }
        if (n >= 0L) {
            return n / n2;
        }
        // halve the dividend to stay in signed range, then correct the quotient by at most one
        final long n3 = (n >>> 1) / n2 << 1;
        return n3 + ((compareUnsigned(n - n3 * n2, n2) >= 0) ? 1 : 0);
    }

    public static long remainderUnsigned(final long n, final long n2) {
        if (n2 < 0L) {
            return (compareUnsigned(n, n2) < 0) ? n : (n - n2);
        }
        if (n >= 0L) {
            return n % n2;
        }
        final long n3 = (n >>> 1) / n2 << 1;
        final long n4 = n - n3 * n2;
        return n4 - ((compareUnsigned(n4, n2) < 0) ? 0 : n2);
    }

    public static String toUnsignedString(final long n) {
        if (n >= 0L) {
            return Long.toString(n);
        }
        // Splits off the last decimal digit. For -1, n>>>1 is 2^63-1, and dividing by 5 gives
        // 1844674407370955161, leaving 5 as the final digit.
        final long n2 = (n >>> 1) / 5L;
        return Long.toString(n2) + (n - n2 * 10L);
    }
}
