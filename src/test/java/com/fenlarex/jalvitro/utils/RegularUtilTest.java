package com.fenlarex.jalvitro.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that the address and profile forms check a mobile number and an e-mail address by. */
public class RegularUtilTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWithOne() {
        assertTrue(RegularUtil.validatePhone("13800138000"));
        assertFalse(RegularUtil.validatePhone("23800138000"));
        assertFalse(RegularUtil.validatePhone("1380013800"));
        assertFalse(RegularUtil.validatePhone("138001380001"));
        assertFalse(RegularUtil.validatePhone("1380013800a"));
    }

    @Test
    public void emailNeedsNameAtDomainDotSuffix() {
        assertTrue(RegularUtil.validateEmail("li.ming@corp-mail.cn"));
        assertFalse(RegularUtil.validateEmail("li.ming@corp"));
        assertFalse(RegularUtil.validateEmail("@corp.cn"));
    }
}
