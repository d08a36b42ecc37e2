package hr.telleza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keypad whose rows and keys are described through {@link #builder()}. A pressed key reports its
 * first button id (the key code it types), or its own code when it has none, to the
 * KeySelectedListener.
 */
public class CustomVirtualKeypad extends LinearLayout implements View.OnClickListener {

    /**
     * Key configurations by key code, filled by KeyBuilder.addToRow.
     */
    Map keyConfigs = new HashMap();

    /**
     * RowConfig entries in display order, set by KeypadBuilder.apply.
     */
    List rows = new ArrayList();

    int columns;

    private KeySelectedListener keySelectedListener;

    public CustomVirtualKeypad(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomVirtualKeypad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Starts a new description of the keys; the keys shown change on KeypadBuilder.apply.
     */
    public final KeypadBuilder builder() {
        keyConfigs.clear();
        return new KeypadBuilder(this);
    }

    public final void setKeySelectedListener(KeySelectedListener listener) {
        keySelectedListener = listener;
    }

    /**
     * Replaces the key views with one horizontal row per RowConfig and one button per KeyConfig.
     */
    final void applyKeyPressed() {
        removeAllViews();
        for (Iterator rowIter = rows.iterator(); rowIter.hasNext(); ) {
            RowConfig row = (RowConfig) rowIter.next();
            LinearLayout rowView = new LinearLayout(getContext());
            rowView.setOrientation(HORIZONTAL);
            addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    row.height > 0 ? row.height : 0, row.weight));
            for (Iterator keyIter = row.keys.iterator(); keyIter.hasNext(); ) {
                KeyConfig key = (KeyConfig) keyIter.next();
                // The style is a theme attribute holding the key's style.
                Button button = key.style != 0 ? new Button(getContext(), null, key.style)
                        : new Button(getContext());
                button.setText(key.title != null ? key.label + "\n" + key.title : key.label);
                if (key.iconRes != 0) {
                    button.setCompoundDrawablesWithIntrinsicBounds(0, key.iconRes, 0, 0);
                }
                button.setMinWidth(key.minWidth);
                button.setEnabled(key.enabled);
                // setOnClickListener makes the button clickable, so it goes before setClickable.
                button.setOnClickListener(this);
                button.setClickable(key.clickable);
                button.setVisibility(key.visible ? VISIBLE : INVISIBLE);
                button.setTag(key);
                rowView.addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, key.weight));
            }
        }
    }

    @Override
    public void onClick(View view) {
        KeyConfig key = (KeyConfig) view.getTag();
        if (keySelectedListener != null) {
            keySelectedListener.onKeySelected(key.buttonIds != null && key.buttonIds.length > 0
                    ? key.buttonIds[0] : key.code);
        }
    }
}
