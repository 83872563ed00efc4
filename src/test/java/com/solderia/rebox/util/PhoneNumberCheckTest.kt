package com.solderia.rebox.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The phone-number rule that sign-in, register and password reset check before asking the server.
 */
class PhoneNumberCheckTest {

    /**
     * Eleven digits alone are not enough: the prefix 12 fails, and so do letters, ten digits and
     * the empty string.
     */
    @Test
    fun mainlandAndHongKongNumbersPassOthersDoNot() {
        assertTrue(PhoneFormatCheckUtils.isPhoneLegal("13812345678"))
        assertTrue(PhoneFormatCheckUtils.isPhoneLegal("91234567"))
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal("12812345678"))
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal("abcdefghijk"))
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal("1381234567"))
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal(""))
    }
}
