/*
 * Renders the digits in the view's text as a Code 128 set C barcode drawn straight onto the
 * canvas, in place of the text. Each draw strips non-digits and pairs the digits into values
 * 0..99. Each value becomes a char through toCode128Char, checksumChar adds a check char, and
 * start and stop chars wrap the result. Those chars are then mapped back to values and looked up
 * in a table of 'b'/'w' module patterns, and each 'b' module is drawn as a filled rectangle.
 * readStyle reads the colors once at construction, and one Paint is reused for every draw.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import hr.telleza.android.R;

/**
 * A View to display a 1D barcode using the Code128C standard
 * Class is instantiable from a TextView widget in the layout xml with optional
 * attributes: bgColor & lineColor
 *
 */

public class BarCode128C extends TextView {
    /**
     * Reused for every draw: onDraw sets it to the background color for the fill, then to barColor
     * for the bars.
     */
    private Paint barPaint = new Paint();
    private int barColor = Color.BLACK; // Default value if attr not present in .xml

    /**
     * The bgColor attribute can override this; with the default, only the bars show.
     */
    private int backgroundColor = Color.TRANSPARENT;

    /**
     * defStyle goes both to the superclass and to readStyle, so one default style attribute serves
     * the TextView attributes and the barcode colors.
     */
    public BarCode128C(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyle(attrs, defStyle);
    }

    /**
     * The superclass uses its own default style, while readStyle falls back to the
     * BarCode128CStyle theme attribute for bgColor and lineColor.
     */
    public BarCode128C(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyle(attrs, R.attr.BarCode128CStyle);
    }

    /**
     * Maps a symbol value to the char that onDraw later maps back: 0..94 become chars 32..126 and
     * 95..106 become chars 227..238, so 12 gives char 44 and 105 gives char 237. A value outside
     * 0..106 leaves outChar at -1, which casts to char 0xFFFF. The pair values 0..99 and checksums
     * 0..102 produced in this class all stay in range.
     */
    private static String toCode128Char(int input) {
        int outChar = -1;

        if (input <= 94 && input >= 0)
            outChar = input + 32;
        else if (input <= 106 && input >= 95)
            outChar = input + 32 + 100;

        StringBuffer sb = new StringBuffer(1);
        sb.append((char) outChar);
        return sb.toString();
    }

    /**
     * Computes the modulo-103 check symbol. It starts at 105, the start C value, and adds each
     * two-digit pair times its 1-based position. It needs an even-length, all-digit string, which
     * onDraw ensures; an odd length makes substring throw. For "1234": 105 + 12*1 + 34*2 = 185,
     * and 185 % 103 = 82. An empty input gives 105 % 103 = 2.
     */
    private static String checksumChar(String input) {
        int weight = 1;
        int checksum = 105;

        for (int j = 0; j < input.length(); j += 2) {
            int value = Integer.parseInt(input.substring(j, j + 2), 10);

            checksum += value * weight;
            weight++;
        }

        return toCode128Char(checksum % 103);
    }

    /**
     * Overwrites each color field only when its attribute resolves, so a missing attribute keeps
     * the field's current value.
     */
    private void readStyle(AttributeSet attrs, int defStyle) {
        // In the layout editor preview the styleable lookup is skipped and the default colors
        // stay.
        if (isInEditMode()) return;

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BarCode128C, defStyle, 0);

        backgroundColor = a.getColor(R.styleable.BarCode128C_bgColor, backgroundColor);
        barColor = a.getColor(R.styleable.BarCode128C_lineColor, barColor);
        a.recycle();
    }

    /**
     * Does not call super, so the text itself is never drawn. The whole encoding is rebuilt from
     * getText() on every call, and nothing is cached between draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        final String rawInputString = getText().toString();
        String input = "";
        String encoding = "";

        // Keeps only ASCII digits, so "12-34" becomes "1234". Text with no digits gives an empty
        // string, which still draws the start, checksum and stop symbols.
        for (int i = 0, leni = rawInputString.length(); i < leni; i++) {
            if (rawInputString.charAt(i) >= '0' && rawInputString.charAt(i) <= '9')
                input += rawInputString.substring(i, i + 1);
        }
        // Keeps at most 253 digits, so after padding there are at most 127 pairs.
        if (input.length() > 253)
            input = input.substring(0, 253);

        // Set C packs two digits per symbol, so an odd count gets a leading zero: "123" becomes
        // "0123", giving the values 1 and 23.
        if (input.length() % 2 == 1)
            input = "0" + input;

        // The checksum is taken over the padded digits, so a padding zero counts as part of the
        // first pair.
        String checksum = checksumChar(input);

        // Each pair becomes one char: 12 becomes char 44 and 34 becomes char 66.
        for (int i = 0; i < input.length(); i += 2) {
            int value = Integer.parseInt(input.substring(i, i + 2), 10);

            encoding += toCode128Char(value);
        }

        encoding = encoding + checksum;

        // wrap in start code C and stop code
        encoding = (char) 237 + encoding + (char) 238;

        // One char per module; onDraw draws the 'b' modules and leaves the 'w' modules as
        // background.
        String binary = "";
        // an unknown code repeats the previous pattern
        String binstring = "";

        // Reverses toCode128Char to get each value back, so (char) 237 becomes 105 and (char) 238
        // becomes 106, then appends that value's pattern.
        for (int i = 0; i < encoding.length(); i++) {
            char code = encoding.substring(i, i + 1).charAt(0);
            int intcode = -1;

            // A char in neither range, such as 0xFFFF, keeps intcode at -1 and falls to the
            // default branch.
            if (code <= 126 && code >= 32)
                intcode = code - 32;
            else if (code <= 238 && code >= 227)
                intcode = code - 32 - 100;

            // Values 0..105 have 11-module patterns and 106 has 13. For "1234" the symbols are
            // start, 12, 34, checksum and stop: 4*11 + 13 = 57 modules.
            switch (intcode) {
                case 0:
                    binstring = "bbwbbwwbbww";
                    break;
                case 1:
                    binstring = "bbwwbbwbbww";
                    break;
                case 2:
                    binstring = "bbwwbbwwbbw";
                    break;
                case 3:
                    binstring = "bwwbwwbbwww";
                    break;
                case 4:
                    binstring = "bwwbwwwbbww";
                    break;
                case 5:
                    binstring = "bwwwbwwbbww";
                    break;
                case 6:
                    binstring = "bwwbbwwbwww";
                    break;
                case 7:
                    binstring = "bwwbbwwwbww";
                    break;
                case 8:
                    binstring = "bwwwbbwwbww";
                    break;
                case 9:
                    binstring = "bbwwbwwbwww";
                    break;
                case 10:
                    binstring = "bbwwbwwwbww";
                    break;
                case 11:
                    binstring = "bbwwwbwwbww";
                    break;
                case 12:
                    binstring = "bwbbwwbbbww";
                    break;
                case 13:
                    binstring = "bwwbbwbbbww";
                    break;
                case 14:
                    binstring = "bwwbbwwbbbw";
                    break;
                case 15:
                    binstring = "bwbbbwwbbww";
                    break;
                case 16:
                    binstring = "bwwbbbwbbww";
                    break;
                case 17:
                    binstring = "bwwbbbwwbbw";
                    break;
                case 18:
                    binstring = "bbwwbbbwwbw";
                    break;
                case 19:
                    binstring = "bbwwbwbbbww";
                    break;
                case 20:
                    binstring = "bbwwbwwbbbw";
                    break;
                case 21:
                    binstring = "bbwbbbwwbww";
                    break;
                case 22:
                    binstring = "bbwwbbbwbww";
                    break;
                case 23:
                    binstring = "bbbwbbwbbbw";
                    break;
                case 24:
                    binstring = "bbbwbwwbbww";
                    break;
                case 25:
                    binstring = "bbbwwbwbbww";
                    break;
                case 26:
                    binstring = "bbbwwbwwbbw";
                    break;
                case 27:
                    binstring = "bbbwbbwwbww";
                    break;
                case 28:
                    binstring = "bbbwwbbwbww";
                    break;
                case 29:
                    binstring = "bbbwwbbwwbw";
                    break;
                case 30:
                    binstring = "bbwbbwbbwww";
                    break;
                case 31:
                    binstring = "bbwbbwwwbbw";
                    break;
                case 32:
                    binstring = "bbwwwbbwbbw";
                    break;
                case 33:
                    binstring = "bwbwwwbbwww";
                    break;
                case 34:
                    binstring = "bwwwbwbbwww";
                    break;
                case 35:
                    binstring = "bwwwbwwwbbw";
                    break;
                case 36:
                    binstring = "bwbbwwwbwww";
                    break;
                case 37:
                    binstring = "bwwwbbwbwww";
                    break;
                case 38:
                    binstring = "bwwwbbwwwbw";
                    break;
                case 39:
                    binstring = "bbwbwwwbwww";
                    break;
                case 40:
                    binstring = "bbwwwbwbwww";
                    break;
                case 41:
                    binstring = "bbwwwbwwwbw";
                    break;
                case 42:
                    binstring = "bwbbwbbbwww";
                    break;
                case 43:
                    binstring = "bwbbwwwbbbw";
                    break;
                case 44:
                    binstring = "bwwwbbwbbbw";
                    break;
                case 45:
                    binstring = "bwbbbwbbwww";
                    break;
                case 46:
                    binstring = "bwbbbwwwbbw";
                    break;
                case 47:
                    binstring = "bwwwbbbwbbw";
                    break;
                case 48:
                    binstring = "bbbwbbbwbbw";
                    break;
                case 49:
                    binstring = "bbwbwwwbbbw";
                    break;
                case 50:
                    binstring = "bbwwwbwbbbw";
                    break;
                case 51:
                    binstring = "bbwbbbwbwww";
                    break;
                case 52:
                    binstring = "bbwbbbwwwbw";
                    break;
                case 53:
                    binstring = "bbwbbbwbbbw";
                    break;
                case 54:
                    binstring = "bbbwbwbbwww";
                    break;
                case 55:
                    binstring = "bbbwbwwwbbw";
                    break;
                case 56:
                    binstring = "bbbwwwbwbbw";
                    break;
                case 57:
                    binstring = "bbbwbbwbwww";
                    break;
                case 58:
                    binstring = "bbbwbbwwwbw";
                    break;
                case 59:
                    binstring = "bbbwwwbbwbw";
                    break;
                case 60:
                    binstring = "bbbwbbbbwbw";
                    break;
                case 61:
                    binstring = "bbwwbwwwwbw";
                    break;
                case 62:
                    binstring = "bbbbwwwbwbw";
                    break;
                case 63:
                    binstring = "bwbwwbbwwww";
                    break;
                case 64:
                    binstring = "bwbwwwwbbww";
                    break;
                case 65:
                    binstring = "bwwbwbbwwww";
                    break;
                case 66:
                    binstring = "bwwbwwwwbbw";
                    break;
                case 67:
                    binstring = "bwwwwbwbbww";
                    break;
                case 68:
                    binstring = "bwwwwbwwbbw";
                    break;
                case 69:
                    binstring = "bwbbwwbwwww";
                    break;
                case 70:
                    binstring = "bwbbwwwwbww";
                    break;
                case 71:
                    binstring = "bwwbbwbwwww";
                    break;
                case 72:
                    binstring = "bwwbbwwwwbw";
                    break;
                case 73:
                    binstring = "bwwwwbbwbww";
                    break;
                case 74:
                    binstring = "bwwwwbbwwbw";
                    break;
                case 75:
                    binstring = "bbwwwwbwwbw";
                    break;
                case 76:
                    binstring = "bbwwbwbwwww";
                    break;
                case 77:
                    binstring = "bbbbwbbbwbw";
                    break;
                case 78:
                    binstring = "bbwwwwbwbww";
                    break;
                case 79:
                    binstring = "bwwwbbbbwbw";
                    break;
                case 80:
                    binstring = "bwbwwbbbbww";
                    break;
                case 81:
                    binstring = "bwwbwbbbbww";
                    break;
                case 82:
                    binstring = "bwwbwwbbbbw";
                    break;
                case 83:
                    binstring = "bwbbbbwwbww";
                    break;
                case 84:
                    binstring = "bwwbbbbwbww";
                    break;
                case 85:
                    binstring = "bwwbbbbwwbw";
                    break;
                case 86:
                    binstring = "bbbbwbwwbww";
                    break;
                case 87:
                    binstring = "bbbbwwbwbww";
                    break;
                case 88:
                    binstring = "bbbbwwbwwbw";
                    break;
                case 89:
                    binstring = "bbwbbwbbbbw";
                    break;
                case 90:
                    binstring = "bbwbbbbwbbw";
                    break;
                case 91:
                    binstring = "bbbbwbbwbbw";
                    break;
                case 92:
                    binstring = "bwbwbbbbwww";
                    break;
                case 93:
                    binstring = "bwbwwwbbbbw";
                    break;
                case 94:
                    binstring = "bwwwbwbbbbw";
                    break;
                case 95:
                    binstring = "bwbbbbwbwww";
                    break;
                case 96:
                    binstring = "bwbbbbwwwbw";
                    break;
                case 97:
                    binstring = "bbbbwbwbwww";
                    break;
                case 98:
                    binstring = "bbbbwbwwwbw";
                    break;
                case 99:
                    binstring = "bwbbbwbbbbw";
                    break;
                case 100:
                    binstring = "bwbbbbwbbbw";
                    break;
                case 101:
                    binstring = "bbbwbwbbbbw";
                    break;
                case 102:
                    binstring = "bbbbwbwbbbw";
                    break;
                case 103:
                    binstring = "bbwbwwwwbww";
                    break;
                case 104:
                    binstring = "bbwbwwbwwww";
                    break;
                case 105:
                    binstring = "bbwbwwbbbww";
                    break;
                case 106:
                    binstring = "bbwwwbbbwbwbb";
                    break;
                default:
                    break;
            }

            binary = binary + binstring;
        }

        // Splits the width into binary.length() + 16 equal units, so 16 units' worth of width
        // stays free around the bars. For 57 modules on a 730-pixel view, 730 / 73 = 10 pixels per
        // module and the bars span 570 pixels. A view narrower than 73 pixels would give 0, which
        // is raised to 1, so the bars can then be wider than the view.
        int unitWidth = getWidth() / (binary.length() + 16);
        if (unitWidth <= 0)
            unitWidth = 1;

        // Only the horizontal gravity bits are kept, and the height passed to Gravity.apply is the
        // full view height. The barcode therefore fills the view vertically and is placed left,
        // centered or right.
        final int gravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        final Rect bufferRect = new Rect();
        final Rect canvasRect = new Rect(0, 0, getWidth(), getHeight());

        // Writes into bufferRect an area binary.length() * unitWidth wide by getHeight() tall,
        // positioned inside the view bounds.
        Gravity.apply(gravity, binary.length() * unitWidth, getHeight(), canvasRect, bufferRect);

        barPaint.setColor(backgroundColor);
        canvas.drawRect(bufferRect, barPaint);
        barPaint.setColor(barColor);

        // x advances one unit for every module, drawn or not, so 'w' modules leave gaps.
        int x = bufferRect.left;
        final int y = bufferRect.top;

        for (int i = 0; i < binary.length(); i++) {
            if (binary.charAt(i) == 'b' || binary.charAt(i) == 'B')
                canvas.drawRect(x, y, x + unitWidth, bufferRect.height() + y, barPaint);

            x = x + unitWidth;
        }
    }
}
