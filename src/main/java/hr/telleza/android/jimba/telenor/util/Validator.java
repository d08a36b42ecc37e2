/*
 * Static checks for account numbers, IBAN check digits, national ids and free text. The mod-97
 * checks first convert letters A-Z into 10 to 35 through toNumericString. National ids use a
 * weighted mod-11 check digit.
 */
package hr.telleza.android.jimba.telenor.util;

import java.math.BigInteger;
import java.util.regex.Pattern;

public final class Validator {
    /**
     * Null gives false. Dashes and spaces are removed before the model-97 check, so "12-34" and
     * "1234" give the same result.
     */
    public static boolean isValidAccountNumber(int bankCode, String str) {
        if (str == null)
            return false;
        str = str.replace("-", "");
        str = str.replace(" ", "");
        return isValidModel97(str);
    }

    /**
     * The first two converted characters are the check digits, and the rest is read as a number N.
     * They must equal 98 minus (N*100 mod 97), written as two digits; with no rest, N is 0, so
     * only "98" passes. Any character left over that is not a digit gives false.
     */
    public static boolean isValidIbanChecksum(String iban) {
        String calcString = toNumericString(iban);
        calcString = calcString.replace("-", "").replace(" ", "");
        if (calcString.isEmpty() || calcString.length() < 2)
            return false;
        String checksum = calcString.substring(0, 2);
        calcString = calcString.substring(2, calcString.length());
        BigInteger quotient = BigInteger.ZERO;
        try {
            if (calcString.length() > 0)
                quotient = new BigInteger(calcString);
        } catch (NumberFormatException ignored) {
            return false;
        }
        BigInteger calcChecksum = BigInteger.valueOf(98).subtract(quotient.multiply(BigInteger.valueOf(100)).mod(BigInteger.valueOf(97)));
        return String.format("%02d", calcChecksum).equals(checksum);
    }

    public static boolean isValidNationalId(String str) {
        String idStr = toNumericString(str);
        // When split gives more than one part, each part except the last must pass checkOibDigit;
        // with one part, only that part is checked.
        if (idStr.contains("-")) {
            String[] components = idStr.split("-");
            if (components.length > 1) {
                for (int i = 0; i < components.length - 1; i++)
                    if (!checkOibDigit(components[i]))
                        return false;

                return true;
            } else {
                return checkOibDigit(components[0]);
            }
        }
        // Strings of up to 8 characters are checked whole; longer ones are checked by their first
        // 9 characters only.
        if (idStr.length() <= 8)
            return checkOibDigit(idStr);
        else
            return checkOibDigit(idStr.substring(0, 9));
    }

    /**
     * True when the trimmed string does not fully match the pattern's character class.
     */
    public static boolean containsInvalidCharacters(String str) {
        Pattern stringPattern = Pattern.compile("[a-zA-Z0-9- //]*");
        String trimmedStr = str.trim();
        return !trimmedStr.matches(stringPattern.pattern());
    }

    /**
     * The last two characters are the control number C. The rest, with letters converted and "00"
     * appended, is reduced mod 97 one digit at a time. The number is valid when 98 minus the
     * result equals C. For example "195": "100" mod 97 is 3, and 98 - 3 = 95.
     */
    public static boolean isValidModel97(String str) {
        // too short to hold the two control digits
        if (str == null || str.length() > 20 || str.length() < 2)
            return false;
        long controlNum;
        try {
            controlNum = Long.parseLong(str.substring(str.length() - 2, str.length()));
        } catch (NumberFormatException ignored) {
            return false;
        }
        str = str.substring(0, str.length() - 2);
        str = toNumericString(str) + "00";
        long sum = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            sum = (sum * 10 + (((int) c) - 48)) % 97;
        }

        if ((98 - (sum % 97)) == controlNum)
            return true;
        else
            return false;
    }

    /**
     * Uppercases the string, then writes each A-Z as 10 to 35 ('A' gives "10"); every other
     * character is copied unchanged.
     */
    private static String toNumericString(String str) {
        String ucString = str.toUpperCase();
        StringBuilder numericString = new StringBuilder(ucString.length());
        for (int i = 0; i < ucString.length(); i++) {
            int cval = ucString.charAt(i);
            if (65 <= cval && cval <= 90) {
                cval -= 65;
                numericString.append(cval + 10);
            } else {
                numericString.append((char) cval);
            }
        }
        return numericString.toString();
    }

    /**
     * The last digit is the check digit. The digits before it, read from right to left, are
     * weighted 2, 3, 4 and so on and summed; the expected digit is 11 - sum mod 11, and a result
     * of 10 or 11 becomes 0. For example "124": 2*2 + 1*3 = 7 and 11 - 7 = 4. A non-digit makes
     * the sum -1, which matches no digit.
     */
    private static boolean checkOibDigit(String str) {
        if (str.isEmpty() || !Character.isDigit(str.charAt(str.length() - 1)))
            return false;
        int checksum = Integer.parseInt(str.substring(str.length() - 1));
        str = str.substring(0, str.length() - 1);
        int sum = 0;
        int i = str.length() - 1;
        for (int e = 2; i >= 0; i--, e++)
            if (Character.isDigit(str.charAt(i)) && sum >= 0) {
                int ival = Character.getNumericValue(str.charAt(i));
                sum += ival * e;
            } else {
                sum = -1;
                break;
            }

        if (sum >= 0) {
            sum = 11 - sum % 11;
            if (sum > 9)
                sum = 0;
        }
        if (sum == checksum)
            return true;
        else
            return false;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

}
