/*
 * Static barcode helpers with no shared state: one builds a number from a base and a serial plus a
 * Luhn-style check digit, and the other renders text into a black-and-white Bitmap through ZXing's
 * MultiFormatWriter.
 */
package hr.telleza.android.jimba.telenor.mcash;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public final class BarcodeBitmaps {

    public static long addLuhnCheckDigit(long number, long serial) {

        // Shifts number nine decimal places and serial three, which leaves three trailing zeros; a
        // serial of 1,000,000 or more overlaps the number's digits.
        long proposedNumber = (number*1000000000) + (serial*1000);

        String digits = Long.toString(proposedNumber);

        int sum = 0;
        for (int i = 0; i < digits.length();) {

            int digit = Integer.parseInt(digits.substring(i, i + 1));

            // double it for every second digit before adding
             if (i % 2 == 0) {
                 digit *= 2;
                 if (digit > 9) {
                     // Adds the two digits of a doubled value, so 16 becomes 7.
                     digit = digit / 10 + digit % 10;
                 }
              }
            sum += digit;

            i++;
        }

        // For number 1 and serial 2 the string is 1000002000; the doubled 1 and 2 give a sum of 6,
        // so the digit is 4 and the result is 1000002004.
        int lastDigit = sum % 10;

        if (lastDigit != 0) {
            lastDigit = 10 - lastDigit;
        }

        // the check digit takes the place of the trailing zero
        long luhnDigit = proposedNumber + lastDigit;

        return luhnDigit;
    }

    public static Bitmap encodeBitmap(String contents, BarcodeFormat format,
		int img_width, int img_height) throws WriterException {

        if (contents == null) {
            return null;
        }

        // Any character above 255 switches the hint to UTF-8; otherwise hints stay null and ZXing
        // uses its default.
        String charset = null;
        for (int i = 0; i < contents.length(); ++i) {
            if (contents.charAt(i) > 255) {
                charset = "UTF-8";
                break;
            }
        }

        Map<EncodeHintType, Object> hints = null;
        if (charset != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        }

        MultiFormatWriter writer =  new MultiFormatWriter();
        BitMatrix result;

        try {
            result = writer.encode(contents, format, img_width, img_height, hints);
        } catch (IllegalArgumentException iae) {
            // Contents the chosen format cannot encode give null here, while a WriterException
            // still reaches the caller.
            return null;
        }

        int width = result.getWidth();
        int height = result.getHeight();

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                                            Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
