/*
 * An edit field whose value is a ByteSerializable secret, drawn line by line by
 * SecureTextView.drawLines. The base text holds only line breaks, so the layout has one line per
 * secret line. Typing goes through SecureKeyListener with input type TYPE_NULL, focus changes go
 * to a SecureFocusListener, and a long click copies the secret to the system clipboard. Width is
 * measured from the secret instead of from the base text.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Method;

import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.input.SecureKeyListener;

public class SecureEditText extends FontEditText implements View.OnLongClickListener {
    /**
     * Starts as the shared empty instance; length, drawing and measuring all read this field.
     */
    protected ByteSerializable secret = ByteSerializable.EMPTY;
    private boolean masked = true;

    Rect drawBounds = new Rect();
    Rect lineBounds = new Rect();

    public SecureEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSecureInput();
    }

    public SecureEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSecureInput();
    }

    private void initSecureInput() {
        setInputType(InputType.TYPE_NULL);

        setKeyListener(new SecureKeyListener());
        setOnFocusChangeListener(new SecureFocusListener(this));

        setOnLongClickListener(this);
    }

    /**
     * @param uncasted ClipboardManager or android.text.ClipboardManager
     */
    private boolean copyToClipboard(Object uncasted) {
        try {
            Method[] methods;

            String setPrimaryClip = "setPrimaryClip";

            Object clipData;

            // test if services are based on clipdata

            methods = uncasted.getClass().getMethods();
            // Reflection lets one path serve both clipboard kinds. The presence of a
            // setPrimaryClip method selects the ClipData path; otherwise the older setText path is
            // used.
            for (Method m : methods)
                if (setPrimaryClip.equals(m.getName())) {
                    Class clipDataClass = Class.forName("android.content.ClipData");
                    Method newPlainText = clipDataClass.getMethod("newPlainText", CharSequence.class,
                            CharSequence.class);
                    // The clip has a null label and the secret's characters as its text.
                    clipData = newPlainText.invoke(null, null, new String(secret.getChars()));
                    // Flag the clip as sensitive so the system keeps it out of previews and history.
                    try {
                        // Any failure here, such as the bundle class being absent, is ignored, and
                        // the clip is still set without the flag.
                        Class bundleClass = Class.forName("android.os.PersistableBundle");
                        Object extras = bundleClass.newInstance();
                        bundleClass.getMethod("putBoolean", String.class, boolean.class)
                                .invoke(extras, "android.content.extra.IS_SENSITIVE", true);
                        Object description = clipDataClass.getMethod("getDescription").invoke(clipData);
                        description.getClass().getMethod("setExtras", bundleClass).invoke(description, extras);
                    } catch (Exception ignored) {
                    }
                    Method pc = uncasted.getClass().getMethod("setPrimaryClip", clipDataClass);
                    pc.invoke(uncasted, clipData);

                    return true;
                }

            // use legacy clipboard

            Method ct = uncasted.getClass().getMethod("setText", CharSequence.class);
            // Reached only when no setPrimaryClip method exists; the secret goes to the older
            // clipboard as a plain String.
            ct.invoke(uncasted, new String(secret.getChars()));
            return true;
        } catch (Exception ex) {
            // Any reflective failure returns false, so onLongClick shows no toast and leaves the
            // click unconsumed.
            return false;
        }
    }

    @Override
    public int length() {
        // Counts the secret's characters, not the line breaks held by the base text.
        if (secret == null || secret.isEmpty())
            return 0;

        return secret.length();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The secret is painted over the base text, which contains only line breaks and so draws
        // nothing visible.
        SecureTextView.drawLines(this, canvas, secret, lineBounds, drawBounds);
    }

    @Override
    public boolean onLongClick(View v) {
        final Context context = getContext();
        // An empty secret is never copied, and the toast appears only after a copy succeeds.
        if (secret.length() > 0 && copyToClipboard(context.getSystemService(Context.CLIPBOARD_SERVICE))) {
            Toast.makeText(context, context.getString(android.R.string.copy), Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the base height, which follows the line-break text, but takes the width from the
        // secret's measured text.
        setMeasuredDimension(
                SecureTextView.measureWidth(secret, getPaint(), widthMeasureSpec, getPaddingLeft(), getPaddingRight()),
                getMeasuredHeight());
    }

    /**
     * Emulate the secret text filling the TextView.
     * Only the line breaks of the secret are shown, never its data;
     * an empty line stands in when there are none.
     */
    @Override
    @Deprecated()
    public void setText(CharSequence text, BufferType type) {
        // The text argument is ignored. A secret "ab\ncd" gives "\n", a secret with no newline
        // gives a single "\n", and an empty secret gives "".
        final StringBuilder line = new StringBuilder(256);
        if (secret != null && !secret.isEmpty()) {

            final char[] chars = secret.getChars();
            for (char c : chars) {
                if (c == '\n') // one display line per secret line
                    line.append(c);
            }
            if (line.length() == 0)
                line.append('\n');
        }
        // BufferType.NORMAL is used whatever type was passed in.
        super.setText(line.toString(), BufferType.NORMAL);
    }
}
