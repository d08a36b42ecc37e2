package hr.telleza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;

/**
 * Field whose text can be selected and copied but not edited: keys are swallowed, the soft
 * keyboard is hidden on focus and the context menu offers only copying the whole text.
 */
public class CopyOnlyEditText extends FontEditText {

    public CopyOnlyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CopyOnlyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setKeyListener(new CopyOnlyKeyListener(this));
        setOnFocusChangeListener(new CopyOnlyFocusListener(this));
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        menu.add(0, android.R.id.copy, 0, android.R.string.copy)
                .setOnMenuItemClickListener(new CopyOnlyMenuListener(this));
    }
}
