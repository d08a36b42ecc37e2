/*
 * Renders the digits in the view's text as an EAN-13 barcode drawn straight onto the canvas, in
 * place of the text. onDraw sets one module to the view width divided by 113, places the drawing
 * area by horizontal gravity, fills the background and then calls drawBars. drawBars takes up to
 * 12 digits from the text, left-pads them with zeros and appends the check digit from
 * computeCheckDigit. It then builds a 113-module string of quiet zones, guards and 7-module digit
 * patterns from encodeDigits, and draws a bar for each '1'.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A View to display a 1D barcode using the EAN13 standard
 *
 */
public class BarCodeEAN13 extends TextView {
    /**
     * 9 quiet + 3 start guard + 42 left + 5 middle guard + 42 right + 3 end guard + 9 quiet = 113.
     * onDraw sizes the drawing area from this value, so it has to match the length of the string
     * drawBars builds.
     */
    private static final int moduleCount = 113;

    /**
     * 7-module patterns indexed by digit, used for left-half positions; the first digit decides
     * which positions use this table and which use evenCodes.
     */
    private static final String oddCodes[] = {
            "0001101", "0011001", "0010011", "0111101", "0100011",
            "0110001", "0101111", "0111011", "0110111", "0001011"};
    private static final String evenCodes[] = {
            "0100111", "0110011", "0011011", "0100001", "0011101",
            "0111001", "0000101", "0010001", "0001001", "0010111"};
    /**
     * 7-module patterns indexed by digit, used for the six right-half digits.
     */
    private static final String rightCodes[] = {
            "1110010", "1100110", "1101100", "1000010", "1011100",
            "1001110", "1010000", "1000100", "1001000", "1110100"};
    private static final String quietZone = "000000000";
    /**
     * Also appended as the end guard.
     */
    private static final String startGuard = "101";
    private static final String middleGuard = "01010";

    private Paint paint = new Paint();
    private int barColor = Color.BLACK; // default bar color
    /**
     * Both colors are private and nothing reassigns them, so the bars are always black on a
     * transparent background.
     */
    private int backgroundColor = Color.TRANSPARENT;

    public BarCodeEAN13(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarCodeEAN13(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Computes the check digit of the 12-digit body: digits at even 1-based positions are tripled,
     * and the result is what brings the sum up to a multiple of 10. For "400638133393":
     * 3*(0+6+8+3+3+3) + (4+0+3+1+3+9) = 69 + 20 = 89, giving 10 - 9 = 1.
     */
    private static String computeCheckDigit(String input) {
        final int inputLength = input.length();
        int index = inputLength;
        int sum = 0;

        while (index > 0) {
            // The pre-decrement runs first, so index is already the 0-based position when index +
            // 1 is taken as the end bound, and exactly one char is read.
            int v = Integer.parseInt(input.substring(--index, index + 1));

            // digits at even positions (counting from 1) carry weight 3
            if ((index + 1) % 2 == 0)
                v *= 3;

            sum += v;
        }

        // A sum already divisible by 10 gives 0 rather than 10, so the result stays a single
        // digit.
        return Integer.toString((sum % 10 == 0) ? 0 : 10 - (sum % 10));
    }

    /**
     * Joins the 7-module pattern from codes for each digit of input; a char that is not a digit
     * makes the parse or the array lookup throw.
     */
    private static String encodeDigits(String input, final String[] codes) {
        final StringBuffer bf = new StringBuffer();

        for (int i = 0; i < input.length(); i++)
            bf.append(codes[Integer.parseInt(input.substring(i, i + 1))]);

        return bf.toString();
    }

    private void drawBars(Canvas canvas, int moduleWidth, Rect bufferRect) {
        int x = bufferRect.left;
        final int y = bufferRect.top;

        String encoded = "";
        String input = "";

        CharSequence txt = getText().toString();

        if (txt != null) {
            StringBuffer data = new StringBuffer();

            // Scans only the first 12 chars of the text and keeps the digits; non-digit chars
            // still count toward the 12.
            for (int i = 0; i < txt.length(); i++) {
                char tmp = txt.charAt(i);

                if (Character.isDigit(tmp))
                    data.append(tmp);

                if (i >= 11)
                    break;
            }

            final int dlen = data.length();
            // Left-pads to 12 digits: "1234" becomes "000000001234".
            for (int i = dlen; i < 12; i++)
                data.insert(0, '0');

            input = data.toString();
        }

        // From here input always has 13 digits, so the fixed substrings below stay in range.
        input += computeCheckDigit(input);

        int tmpi = input.length();
        // The first digit is not drawn itself; it selects the sequence of oddCodes and evenCodes
        // used for the next six digits.
        String left = input.substring(0, 7);
        String right = input.substring(tmpi - 6);
        // Each case encodes the six remaining left digits in its own fixed order of the two
        // tables, and case '0' uses oddCodes for all six. The first char is always a digit, so
        // exactly one case runs.
        switch (left.charAt(0)) {
            case '0': {
                encoded += encodeDigits(left.substring(1), oddCodes);
                break;
            }
            case '1': {
                left = left.substring(1);
                final StringBuffer buffer = new StringBuffer();
                buffer.append(encodeDigits(left.substring(0, 1), oddCodes));
                buffer.append(encodeDigits(left.substring(1, 2), oddCodes));
                buffer.append(encodeDigits(left.substring(2, 3), evenCodes));
                buffer.append(encodeDigits(left.substring(3, 4), oddCodes));
                buffer.append(encodeDigits(left.substring(4, 5), evenCodes));
                buffer.append(encodeDigits(left.substring(5, 6), evenCodes));
                encoded += buffer.toString();
                break;
            }
            case '2': {
                left = left.substring(1);
                final StringBuffer buffer = new StringBuffer();
                buffer.append(encodeDigits(left.substring(0, 1), oddCodes));
                buffer.append(encodeDigits(left.substring(1, 2), oddCodes));
                buffer.append(encodeDigits(left.substring(2, 3), evenCodes));
                buffer.append(encodeDigits(left.substring(3, 4), evenCodes));
                buffer.append(encodeDigits(left.substring(4, 5), oddCodes));
                buffer.append(encodeDigits(left.substring(5, 6), evenCodes));
                encoded += buffer.toString();
                break;
            }
            case '3': {
                left = left.substring(1);
                StringBuffer buffer = new StringBuffer();
                buffer.append(encodeDigits(left.substring(0, 1), oddCodes));
                buffer.append(encodeDigits(left.substring(1, 2), oddCodes));
                buffer.append(encodeDigits(left.substring(2, 3), evenCodes));
                buffer.append(encodeDigits(left.substring(3, 4), evenCodes));
                buffer.append(encodeDigits(left.substring(4, 5), evenCodes));
                buffer.append(encodeDigits(left.substring(5, 6), oddCodes));
                encoded += buffer.toString();
                break;
            }
            case '4': {
                left = left.substring(1);
                StringBuffer buffer = new StringBuffer();
                buffer.append(encodeDigits(left.substring(0, 1), oddCodes));
                buffer.append(encodeDigits(left.substring(1, 2), evenCodes));
                buffer.append(encodeDigits(left.substring(2, 3), oddCodes));
                buffer.append(encodeDigits(left.substring(3, 4), oddCodes));
                buffer.append(encodeDigits(left.substring(4, 5), evenCodes));
                buffer.append(encodeDigits(left.substring(5, 6), evenCodes));
                encoded += buffer.toString();
                break;
            }
            case '5': {
                left = left.substring(1);
                StringBuffer buffer = new StringBuffer();
                buffer.append(encodeDigits(left.substring(0, 1), oddCodes));
                buffer.append(encodeDigits(left.substring(1, 2), evenCodes));
                buffer.append(encodeDigits(left.substring(2, 3), evenCodes));
                buffer.append(encodeDigits(left.substring(3, 4), oddCodes));
                buffer.append(encodeDigits(left.substring(4, 5), oddCodes));
                buffer.append(encodeDigits(left.substring(5, 6), evenCodes));
                encoded += buffer.toString();
                break;
            }
            case '6': {
                left = left.substring(1);
                StringBuffer buffer = new StringBuffer();
                buffer.append(encodeDigits(left.substring(0, 1), oddCodes));
                buffer.append(encodeDigits(left.substring(1, 2), evenCodes));
                buffer.append(encodeDigits(left.substring(2, 3), evenCodes));
                buffer.append(encodeDigits(left.substring(3, 4), evenCodes));
                buffer.append(encodeDigits(left.substring(4, 5), oddCodes));
                buffer.append(encodeDigits(left.substring(5, 6), oddCodes));
                encoded += buffer.toString();
                break;
            }
            case '7': {
                left = left.substring(1);
                StringBuffer buffer = new StringBuffer();
                buffer.append(encodeDigits(left.substring(0, 1), oddCodes));
                buffer.append(encodeDigits(left.substring(1, 2), evenCodes));
                buffer.append(encodeDigits(left.substring(2, 3), oddCodes));
                buffer.append(encodeDigits(left.substring(3, 4), evenCodes));
                buffer.append(encodeDigits(left.substring(4, 5), oddCodes));
                buffer.append(encodeDigits(left.substring(5, 6), evenCodes));
                encoded += buffer.toString();
                break;
            }
            case '8': {
                left = left.substring(1);
                StringBuffer buffer = new StringBuffer();
                buffer.append(encodeDigits(left.substring(0, 1), oddCodes));
                buffer.append(encodeDigits(left.substring(1, 2), evenCodes));
                buffer.append(encodeDigits(left.substring(2, 3), oddCodes));
                buffer.append(encodeDigits(left.substring(3, 4), evenCodes));
                buffer.append(encodeDigits(left.substring(4, 5), evenCodes));
                buffer.append(encodeDigits(left.substring(5, 6), oddCodes));
                encoded += buffer.toString();
                break;
            }
            case '9': {
                left = left.substring(1);
                StringBuffer buffer = new StringBuffer();
                buffer.append(encodeDigits(left.substring(0, 1), oddCodes));
                buffer.append(encodeDigits(left.substring(1, 2), evenCodes));
                buffer.append(encodeDigits(left.substring(2, 3), evenCodes));
                buffer.append(encodeDigits(left.substring(3, 4), oddCodes));
                buffer.append(encodeDigits(left.substring(4, 5), evenCodes));
                buffer.append(encodeDigits(left.substring(5, 6), oddCodes));
                encoded += buffer.toString();
                break;
            }
        }

        // These parts have to add up to moduleCount: 9 + 3 + 42 + 5 + 42 + 3 + 9 = 113 modules.
        StringBuffer sb = new StringBuffer();
        // add quiet zone
        sb.append(quietZone);

        // add start guard
        sb.append(startGuard);

        // add encoded string
        sb.append(encoded);

        // add middle guard
        sb.append(middleGuard);

        sb.append(encodeDigits(right, rightCodes));

        // add end guard
        sb.append(startGuard);

        // add quiet zone
        sb.append(quietZone);
        encoded = sb.toString();

        // x advances for every module, so each '0' leaves a gap that shows the background.
        for (int i = 0; i < sb.length(); i++) {
            if (encoded.charAt(i) == '1')
                canvas.drawRect(x, y, x + moduleWidth, bufferRect.height() + y, paint);

            x = x + moduleWidth;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rounds down: a 400-pixel view gives 3 pixels per module and a 339-pixel barcode. A view
        // narrower than 113 pixels is raised to 1 pixel per module.
        int moduleWidth = getWidth() / moduleCount;
        if (moduleWidth <= 0)
            moduleWidth = 1;

        // Only the horizontal gravity bits are kept, and the full view height is passed, so the
        // bars fill the view vertically.
        final int gravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        final Rect bufferRect = new Rect();
        final Rect canvasRect = new Rect(0, 0, getWidth(), getHeight());

        Gravity.apply(gravity, moduleCount * moduleWidth, getHeight(), canvasRect, bufferRect);
        paint.setColor(backgroundColor);
        // The fill covers only the barcode area; barColor is set afterwards so that drawBars
        // paints with it.
        canvas.drawRect(bufferRect, paint);
        paint.setColor(barColor);

        drawBars(canvas, moduleWidth, bufferRect);
    }
}
