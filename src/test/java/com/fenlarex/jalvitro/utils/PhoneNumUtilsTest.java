/*
 * Checks how PhoneNumUtils.getSecretMobile masks a full mobile number, and that it passes through
 * a short number and null.
 */
package com.fenlarex.jalvitro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The profile keeps and shows the user's mobile masked: first 3 and last 4 digits stay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneNumUtilsTest {

    @Test
    public void masksTheMiddleOfAMobileAndLeavesShortOrMissingNumbers() {
        // Of the eleven digits, 138 and 5678 stay, and the four digits between them become four
        // asterisks.
        assertEquals("138****5678", PhoneNumUtils.getSecretMobile("13812345678"));
        // A seven-digit number comes back unchanged, and null gives null.
        assertEquals("1234567", PhoneNumUtils.getSecretMobile("1234567"));
        assertNull(PhoneNumUtils.getSecretMobile(null));
    }
}
