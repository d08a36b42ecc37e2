/*
 * Builds a PIN layout with plain TextViews as its boxes, opens its keypad popup and presses keypad
 * buttons found by their labels. It watches the PIN through getPin and an attached text watcher.
 * The keypad under test is the popup Robolectric recorded last, and the number of child boxes sets
 * how many digits the PIN accepts.
 */
package hr.telleza.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Digits pressed on the virtual keypad land in the PIN field one per box; once every box holds a
 * digit the keypad closes and further digits change nothing. Its delete key shows the delete icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinEditLayoutTest {

    /**
     * Depth-first search, in child order, for the first Button whose text starts with the label;
     * with no match it returns null and press then fails with a NullPointerException. A key whose
     * text only begins with the digit still matches.
     */
    private static Button key(View root, String label) {
        if (root instanceof Button && ((Button) root).getText().toString().startsWith(label)) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = key(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void press(View keypad, String label) {
        key(keypad, label).performClick();
        // Idled so work the click posts, such as closing the popup, runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keypadDigitsFillThePinUpToItsLength() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PinEditLayout pin = new PinEditLayout(activity, null);
        // Four boxes make a four-digit PIN.
        for (int i = 0; i < 4; i++) {
            pin.addView(new TextView(activity));
        }
        activity.setContentView(pin);
        final StringBuilder seen = new StringBuilder();
        pin.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps only the latest text, so after the fourth digit it holds the full PIN.
                seen.setLength(0);
                seen.append(s);
            }
        });

        pin.showKeypad();
        shadowOf(Looper.getMainLooper()).idle();
        // The keypad is a PopupWindow, taken as the last one the shadow application recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View keypad = popup.getContentView();

        press(keypad, "7");
        press(keypad, "0");
        assertEquals("70", pin.getPin());
        press(keypad, "3");
        press(keypad, "9");
        assertEquals("7039", pin.getPin());
        assertEquals("7039", seen.toString());
        // The fourth digit fills the last box and the popup closes on its own.
        assertFalse(popup.isShowing());

        // The keypad's view still exists after the popup closes, so its button can still be
        // clicked, yet the PIN stays at four digits.
        press(keypad, "5");
        assertEquals("7039", pin.getPin());
    }

    @Test
    public void keypadDeleteKeyShowsTheDeleteIcon() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PinEditLayout pin = new PinEditLayout(activity, null);
        pin.addView(new TextView(activity));
        activity.setContentView(pin);
        pin.showKeypad();
        shadowOf(Looper.getMainLooper()).idle();
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        // The button the test calls delete is the one tagged with the keypad's keyConfigs entry
        // under -1; the test reads keyConfigs directly, so that field has to stay visible to this
        // package.
        Button delete = (Button) keypad.findViewWithTag(((CustomVirtualKeypad) keypad).keyConfigs.get(-1));
        // Index 1 of getCompoundDrawables is the top drawable; it must have been created from
        // keypad_delete.
        assertEquals(hr.telleza.android.R.drawable.keypad_delete,
                shadowOf(delete.getCompoundDrawables()[1]).getCreatedFromResId());
    }
}
