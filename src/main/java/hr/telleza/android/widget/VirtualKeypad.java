/*
 * On-screen digit keypad built from an inflated layout: ten digit buttons, a delete button and a
 * configurable lower-left button, each tagged with a KeyEvent key code and routed to this view's
 * click handler. With shuffling on, digits are placed in SecureRandom order, and each button's
 * text, tag and content description follow the digit it shows. onMeasure caps the keypad's height
 * at maxHeight, either by moving the excess into the top margin or by measuring at the clamped
 * height.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import hr.telleza.android.AppConstants;
import hr.telleza.android.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;

/**
 * <p>Virtual keypad for keyboard self-implementation.</p>
 * 
 * <p>Attributes supported:
 * <br><code>maxHeight</code> - maximum height that keypad can acquire.
 * <br><code>leftButtonVisible</code> - whether or not to show button in lower left corner.
 * <br><code>leftButtonEnabled</code> - whether or not button in lower left corner is enabled.
 * <br><code>leftButtonText</code> - text on button in lower left corner.
 * <br><code>shuffle</code> - whether or not to shuffle digits on keypad.
 * </p>
 */
public class VirtualKeypad extends RelativeLayout implements View.OnClickListener {

    private static final String LOG_TAG = VirtualKeypad.class.getSimpleName();

    private SecureInputMarker listener = null;
    private Button leftButton = null;
    /**
     * -1 means no height cap; otherwise set from the maxHeight attribute in pixels.
     */
    private int maxHeight = -1;
    /**
     * When true, every key press gives keyboard-tap haptic feedback.
     */
    private boolean hapticEnabled = true;
    /**
     * Top margin used while the height is capped; 0 means none has been computed yet.
     */
    private int extraTopMargin = 0;

    public VirtualKeypad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VirtualKeypad(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /** Name of a measure spec mode, for debug logging only. */
    private static String modeName(int mode) {
        // Returns null when verbose logging is off; it is only called inside the verbose log
        // block.
        if (!AppConstants.VERBOSE_LOG) return null;
        switch (mode) {
            case MeasureSpec.EXACTLY: return "EXACTLY";
            case MeasureSpec.UNSPECIFIED: return "UNSPECIFIED";
            case MeasureSpec.AT_MOST: return "AT_MOST";
            default: return "DEFAULT";
        }
    }

    /**
     * Without attributes the defaults are shuffle on and the left button visible but disabled.
     * Buttons are looked up only after the layout is inflated into this view, so that order
     * matters.
     */
    private void init(Context context, AttributeSet attrs) {
        String leftText = null;
        boolean shuffle = true, leftVisible = true, leftEnabled = false;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VirtualPad);
            maxHeight = a.getDimensionPixelSize(R.styleable.VirtualPad_maxHeight, maxHeight);
            leftVisible = a.getBoolean(R.styleable.VirtualPad_leftButtonVisible, leftVisible);
            leftEnabled = a.getBoolean(R.styleable.VirtualPad_leftButtonEnabled, leftEnabled);
            leftText = a.getString(R.styleable.VirtualPad_leftButtonText);
            shuffle = a.getBoolean(R.styleable.VirtualPad_shuffle, shuffle);
            // A TypedArray must be recycled once its values are read.
            a.recycle();
        }
        LayoutInflater i = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        i.inflate(R.layout.pin_virtualkeypad, this);
        setupDigitButtons(shuffle);
        {
            ImageButton delete = (ImageButton) findViewById(R.id.PinDel);
            // Tags carry the key code each button stands for; onClick reads them back as Integer.
            delete.setTag(KeyEvent.KEYCODE_DEL);
            delete.setOnClickListener(this);
        }
        {
            leftButton = (Button) findViewById(R.id.PinLeft);
            leftButton.setTag(KeyEvent.KEYCODE_ENTER);
            leftButton.setOnClickListener(this);
            leftButton.setText(leftText);
            leftButton.setEnabled(leftEnabled);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            leftButton.setVisibility(leftVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void setupDigitButtons(boolean shuffle) {
        int[] digits = shuffledDigits(KEYS, shuffle);
        int[] ids = { R.id.Pin0, R.id.Pin1, R.id.Pin2, R.id.Pin3, R.id.Pin4, R.id.Pin5,
                R.id.Pin6, R.id.Pin7, R.id.Pin8, R.id.Pin9 };
        int[] dscs = {
                R.string.pin_presenter_0_button_content_description,
                R.string.pin_presenter_1_button_content_description,
                R.string.pin_presenter_2_button_content_description,
                R.string.pin_presenter_3_button_content_description,
                R.string.pin_presenter_4_button_content_description,
                R.string.pin_presenter_5_button_content_description,
                R.string.pin_presenter_6_button_content_description,
                R.string.pin_presenter_7_button_content_description,
                R.string.pin_presenter_8_button_content_description,
                R.string.pin_presenter_9_button_content_description,
        };
        // Slot i shows digit digits[i], and the description is picked by the digit, not the slot;
        // if digits[0] is 7, Pin0 shows 7, sends KEYCODE_7 and reads as 7.
        for (int i = 0; i < KEYS; ++i) {
            Button button = (Button) findViewById(ids[i]);
            int dig = digits[i];
            int kc = digitKeyCode(dig);
            button.setText(String.valueOf(dig));
            button.setTag(kc);
            button.setContentDescription(getContext().getString(dscs[dig]));
            button.setOnClickListener(this);
        }
    }

    private static final int KEYS = 10;

    /**
     * Gives 0 to 9 in order, or a SecureRandom permutation of them when shuffle is set.
     */
    private static int[] shuffledDigits(int count, boolean shuffle) {
        ArrayList<Integer> numbers = new ArrayList<Integer>(KEYS);
        for (int i = 0; i < KEYS; ++i) numbers.add(i);
        if (shuffle) Collections.shuffle(numbers, new SecureRandom());
        int[] result = new int[KEYS];
        for (int i = 0; i < KEYS; ++i) result[i] = numbers.get(i);
        return result;
    }

    /**
     * Values from shuffledDigits are always 0 to 9, so setupDigitButtons never reaches the final
     * return.
     */
    private static int digitKeyCode(int digit) {
        switch (digit) {
            case 0: return KeyEvent.KEYCODE_0;
            case 1: return KeyEvent.KEYCODE_1;
            case 2: return KeyEvent.KEYCODE_2;
            case 3: return KeyEvent.KEYCODE_3;
            case 4: return KeyEvent.KEYCODE_4;
            case 5: return KeyEvent.KEYCODE_5;
            case 6: return KeyEvent.KEYCODE_6;
            case 7: return KeyEvent.KEYCODE_7;
            case 8: return KeyEvent.KEYCODE_8;
            case 9: return KeyEvent.KEYCODE_9;
        }
        return 165;
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // Feedback is given for every key, whether or not a listener is set.
        if (hapticEnabled) {
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
        if (listener != null) {
            int tag = (Integer) view.getTag();
        }
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (AppConstants.VERBOSE_LOG) {
            Log.e(LOG_TAG, "onMeasure width=" + MeasureSpec.getSize(widthSpec) + " wt:" + modeName(MeasureSpec.getMode(widthSpec))
                    + " height=" + MeasureSpec.getSize(heightSpec) + " ht:" + modeName(MeasureSpec.getMode(heightSpec)));
        }
        int height = MeasureSpec.getSize(heightSpec);
        int mode = MeasureSpec.getMode(heightSpec);
        // No cap is applied when maxHeight is negative or the offered height already fits.
        if (maxHeight < 0 || height <= maxHeight) {
            // no limit needed, just call super without change
            super.onMeasure(widthSpec, heightSpec);
        } else {
            // limit height
            if (mode == MeasureSpec.EXACTLY) {
                // move the height above the maximum into the top margin
                ViewGroup.MarginLayoutParams kblp = (ViewGroup.MarginLayoutParams) getLayoutParams();
                // Example: offered 800, maxHeight 500 and topMargin 20 give diff 300 and a margin
                // of 320.
                int diff = height - maxHeight;
                // Because topMargin is overwritten below, a second pass offered 800 again would
                // compute 320 + 300 = 620; the min keeps 320, so repeated measuring does not keep
                // growing the margin.
                if (extraTopMargin == 0) extraTopMargin = kblp.topMargin + diff;
                // keep the smallest margin computed so far
                extraTopMargin = Math.min(extraTopMargin, kblp.topMargin + diff);
                {
                    kblp.topMargin = extraTopMargin;
                    int kbHeight = maxHeight;
                    View keyBoard = getChildAt(0);
                    // The layout is first measured with the full offered height; the first child
                    // is then measured again at exactly maxHeight, replacing its earlier size.
                    super.onMeasure(widthSpec, heightSpec);
                    // measure the internal keyboard again with the limited height
                    if (keyBoard != null) {
                        measureChild(keyBoard, widthSpec, MeasureSpec.makeMeasureSpec(kbHeight, MeasureSpec.EXACTLY));
                    }
                    return;
                }
            } else {
                // For AT_MOST or UNSPECIFIED specs above the cap, the keypad is measured as
                // exactly maxHeight tall.
                height = maxHeight;
                mode = MeasureSpec.EXACTLY;
                // measure with the height clamped to the maximum
                super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, mode));
                return;
            }
        }
    }
}
