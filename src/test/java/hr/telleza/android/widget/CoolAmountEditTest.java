/*
 * Types digits, a comma and deletes into an amount field through its key listener, then sets an
 * amount directly. After each step it checks both the shown text and the parsed value. The field's
 * text is the only state: parsing reads back what formatting wrote.
 */
package hr.telleza.android.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The amount field shows amounts the Serbian way, '.' between thousands and ',' before the
 * decimals, and reads back what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoolAmountEditTest {

    /** Presses the key as the keypad popup does: a key-down event with the key code. */
    private static void type(CoolAmountEdit edit, int... keyCodes) {
        for (int keyCode : keyCodes) {
            // The field is passed as its own view, and only key-down events are sent, no key-up.
            edit.onKey(edit, keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        }
    }

    @Test
    public void formatsTypedAmountAndParsesItBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CoolAmountEdit edit = new CoolAmountEdit(activity, null);

        type(edit, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4,
                KeyEvent.KEYCODE_5);
        assertEquals("12.345", edit.getText().toString());

        // The third decimal, 8, is dropped, so the field keeps at most two decimals.
        type(edit, KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8);
        assertEquals("12.345,67", edit.getText().toString());
        // BigDecimal.equals also compares scale, so the parsed value must carry exactly the two
        // shown decimals.
        assertEquals(new BigDecimal("12345.67"), edit.getAmountAsDecimal(null));

        // Four deletes remove 7, 6, the comma and 5, leaving 1234, regrouped as 1.234.
        type(edit, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL);
        assertEquals("1.234", edit.getText().toString());
        assertEquals(Double.valueOf(1234d), edit.getAmountAsDouble(null));

        edit.setAmount(1234567.5);
        // A set amount shows only the decimals it has, one here, with no padding to two.
        assertEquals("1.234.567,5", edit.getText().toString());
        assertEquals(new BigDecimal("1234567.5"), edit.getAmountAsDecimal(BigDecimal.ZERO));
    }
}
