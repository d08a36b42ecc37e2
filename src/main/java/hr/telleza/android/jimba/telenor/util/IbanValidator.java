/*
 * Checks IBAN strings in two separate ways. matchesIbanFormat tests only the shape with a regular
 * expression. isValidIban does the mod-97 check: it moves the first four characters to the end,
 * turns letters into two-digit numbers, and requires a remainder of 1.
 */
package hr.telleza.android.jimba.telenor.util;

import java.math.BigInteger;
import java.util.regex.Pattern;

public final class IbanValidator {
    /**
     * Two letters, two digits, four alphanumerics and seven digits, then at most 16 optional
     * alphanumerics; the whole string must match.
     */
    private static final Pattern IBAN_PATTERN = Pattern.compile("[a-zA-Z]{2}[0-9]{2}[a-zA-Z0-9]{4}[0-9]{7}([a-zA-Z0-9]?){0,16}");
    private static final BigInteger MODULUS = new BigInteger("97");

    public static boolean matchesIbanFormat(String str) {
        return IBAN_PATTERN.matcher(str).matches();
    }

    public static boolean isValidIban(String str) {
        if(str.length() < 4)
            return false;
        if(!Character.isLetter(str.charAt(0)) || !Character.isLetter(str.charAt(1)) || !Character.isDigit(str.charAt(2)) || !Character.isDigit(str.charAt(3)))
            return false;
        StringBuilder buff = new StringBuilder(str.length() * 2);
        int i = 4;
        do {
            if(i >= str.length())
                break;
            int charValue = str.charAt(i);
            // After the first four characters only digits and uppercase A-Z are accepted. Letters
            // become 10 to 35; for example 'B' appends "11".
            if(!Character.isDigit((char)charValue) && (65 > charValue || charValue > 90))
                return false;
            if(Character.isDigit((char)charValue))
                buff.append((char)charValue);
            else
                buff.append(10 + (charValue - 65));
            i++;
        } while(true);
        // The first four characters are uppercased and appended last. For example "HR12" appends
        // "17", "27", "1", "2".
        for(int k = 0; k < 4; k++) {
            int digit = Character.toUpperCase(str.charAt(k));
            if(Character.isDigit((char)digit))
                buff.append((char)digit);
            else
                buff.append(10 + (digit - 65));
        }
        str = buff.toString();
        BigInteger ibanAsDigitString = new BigInteger(str);
        BigInteger remainder = ibanAsDigitString.divideAndRemainder(MODULUS)[1];
        return remainder.intValue() == 1;
    }
}
