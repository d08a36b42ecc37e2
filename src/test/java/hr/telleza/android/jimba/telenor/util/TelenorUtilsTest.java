/*
 * Checks the static phone, password and IBAN rules with fixed inputs, one rule group per test.
 * Each input either must give the expected normalised string or must be accepted or refused.
 */
package hr.telleza.android.jimba.telenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The number and password rules the screens rest on: the mobile-number change compares the
 * profile's number with the entered one, top-up accepts only domestic mobile numbers, and
 * registration refuses passwords without letters and digits.
 */
@RunWith(RobolectricTestRunner.class)
public class TelenorUtilsTest {

    @Test
    public void profileNumbersInAnyFormMatchTheEnteredForm() {
        String entered = "+381641234567";
        // Slashes, dashes, spaces, a leading 0 or a 00381 prefix all normalise to the same +381
        // form.
        assertEquals(entered, TelenorUtils.formatMatchedPhone("064/123-4567"));
        assertEquals(entered, TelenorUtils.formatMatchedPhone("00381 64 1234567"));
        assertEquals(entered, TelenorUtils.formatMatchedPhone("+381 64 123 4567"));
        assertTrue(TelenorUtils.isFormattedPhone(entered));
        // A number written without the +381 prefix is not in the formatted form, even though it is
        // the same number.
        assertFalse(TelenorUtils.isFormattedPhone("0641234567"));
    }

    @Test
    public void topUpTakesOnlyDomesticMobileNumbers() {
        assertTrue(TelenorUtils.isLocalPhone("641234567"));
        // Both a nine-digit and an eight-digit number are accepted when they start with 6.
        assertTrue(TelenorUtils.isLocalPhone("60123456"));
        // The right length is not enough on its own: a number that starts with 11 is refused.
        assertFalse(TelenorUtils.isLocalPhone("111234567"));
        assertFalse(TelenorUtils.isLocalPhone("6412"));
        // Spaces are not stripped here, so a spaced number is refused.
        assertFalse(TelenorUtils.isLocalPhone("64 1234567"));
    }

    @Test
    public void passwordNeedsLettersAndDigits() {
        assertTrue(TelenorUtils.isValidPassword("abc12345"));
        assertFalse(TelenorUtils.isValidPassword("abcdefgh"));
        assertFalse(TelenorUtils.isValidPassword("12345678"));
        // A null password gives false instead of throwing.
        assertFalse(TelenorUtils.isValidPassword(null));
    }

    @Test
    public void ibanWithLowercaseCountryCodePassesTheChecksum() {
        assertTrue(IbanValidator.isValidIban("DE89370400440532013000"));
        // The lowercase country code has to give the same checksum result as the uppercase one
        // above.
        assertTrue("a lowercase country code fails the checksum", IbanValidator.isValidIban("de89370400440532013000"));
    }
}
