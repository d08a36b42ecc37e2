/*
 * A text field that accepts no typing and instead shows the label of an item chosen from a
 * single-choice AlertDialog built over adapter. readAttributes turns off keyboard input and hands
 * touch, click, key and focus events to listener classes that receive this picker. selectedIndex
 * is the central state: updateText and onTextChanged derive the shown text from itemTexts, or from
 * items when useItemObjects is set. Saving stores the index and whether the dialog was open, and
 * restoring reopens it.
 */
package hr.telleza.android.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hr.telleza.android.R;
import hr.telleza.android.utils.ArrayUtils;

//klasa koja nasljeđuje EditText za prikazivanje polja u koje se spremaju rezultati odabira
//iz dijaloga
public class EditPicker extends FontEditText
{

    /**
     * Built lazily by show and reused; it is dropped on save so it gets rebuilt later.
     */
    protected Dialog dialog;
    protected BaseAdapter adapter;
    protected CharSequence dialogTitle;
    protected boolean dialogShowing;
    /**
     * Index into itemTexts and items; -1 means nothing is selected.
     */
    protected int selectedIndex;
    protected CharSequence itemTexts[];
    protected Object items[];
    protected EditPickerListener pickerListener;
    /**
     * When true, the selected object's toString is shown in preference to its itemTexts entry.
     */
    protected boolean useItemObjects;

    public EditPicker(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        dialog = null;
        dialogShowing = false;
        selectedIndex = -1;
        pickerListener = null;
        useItemObjects = false;
        readAttributes(attrs);
    }

    public EditPicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        dialog = null;
        dialogShowing = false;
        selectedIndex = -1;
        pickerListener = null;
        useItemObjects = false;
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs)
    {
        setInputType(InputType.TYPE_NULL);
        setImeOptions(EditorInfo.IME_ACTION_NONE);
        setLongClickable(false);
        setCursorVisible(false);
        setSoftInputEnabled(false);
        setOnTouchListener(new EditPickerTouchListener(this));

        //onClick event listener
        setOnClickListener(new EditPickerClickListener(EditPicker.this));

        //onKey event listener
        setOnKeyListener(new EditPickerKeyListener(EditPicker.this));

        //onFocus event listener
        setOnFocusChangeListener(new EditPickerFocusListener(EditPicker.this));

        // The title comes from the DefaultPicker styleable first, as a resource or as plain text;
        // a dialogTitle attribute with no namespace then overrides it when present.
        int titleResId;
        if (attrs != null)
        {
            TypedArray itemsArray = getContext().obtainStyledAttributes(attrs, R.styleable.DefaultPicker);
            titleResId = itemsArray.getResourceId(R.styleable.DefaultPicker_dialogTitle, -1);
            if(titleResId != -1)
            {
                dialogTitle = getContext().getText(titleResId);
            } else
            {
                dialogTitle = itemsArray.getText(R.styleable.DefaultPicker_dialogTitle);
            }
            itemsArray.recycle();

            TypedArray pickerArray = getContext().obtainStyledAttributes(attrs, R.styleable.EditPicker);

            // selectedIndex follows the same order: the styleable value first, then a plain
            // selectedIndex attribute.
            selectedIndex = pickerArray.getInt(R.styleable.EditPicker_selectedIndex, -1);
            pickerArray.recycle();
            CharSequence title;
            titleResId = attrs.getAttributeResourceValue(null, "dialogTitle", -1);
            if (titleResId != -1)
            {
                title = getContext().getText(titleResId);
                dialogTitle = title;
            } else
            {
                title = attrs.getAttributeValue(null, "dialogTitle");
                if(title != null)
                    dialogTitle = title;
            }


            // -2 marks a missing attribute because -1 is a valid value meaning no selection; for
            // example, a plain selectedIndex of -1 overrides a styled 2.
            int plainSelectedIndex = attrs.getAttributeIntValue(null, "selectedIndex", -2);
            if (plainSelectedIndex != -2)
                selectedIndex = plainSelectedIndex;
        }
        setSoftInputEnabled(false);

    }

    /**
     * Hides the soft keyboard from the picker's window when the input method is active.
     */
    static void hideKeyboard(EditPicker picker)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) picker.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive())
            inputMethodManager.hideSoftInputFromWindow(picker.getWindowToken(), 0);
    }

    /**
     * Returns null when items has length 0 or nothing is selected; otherwise selectedIndex must
     * lie within items.
     */
    private Object getSelectedItem()
    {
        Object selectedItem = null;
        if (ArrayUtils.length(items) != 0)
        {
            int i = selectedIndex;
            if (i != -1)
            {
                selectedItem = items[i];
            } else
            {
                selectedItem = null;
            }
        }
        return selectedItem;
    }

    // shows the text of the selected item
    final void updateText()
    {
        // Shows empty text when selectedIndex lies outside itemTexts; with useItemObjects, a null
        // object falls back to its itemTexts entry.
        CharSequence s = "";
        if (itemTexts != null && selectedIndex < itemTexts.length && selectedIndex >= 0)
        {
            if(useItemObjects)
            {
                Object item = getSelectedItem();
                if(item != null)
                    s = item.toString();
                else
                    s = itemTexts[selectedIndex];
            } else
            {
                s = itemTexts[selectedIndex];
            }
        } else
        {
            s = "";
        }
        setText(s);
    }

    public final void show()
    {
        if(dialog == null)
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
            // The preselected index -1 leaves every choice unchecked.
            builder.setSingleChoiceItems(adapter, -1, new EditPickerDialogClickListener(EditPicker.this));
            builder.setOnCancelListener(new PickerCancelListener(EditPicker.this));
            if(dialogTitle != null)
                builder.setTitle(dialogTitle);

            dialog = builder.create();
        }
        // Set on every show, so a save taken while the dialog is up records it as open.
        dialogShowing = true;
        dialog.show();
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable)
    {
        if(parcelable instanceof EditPicker$StateSaved)
        {
            EditPicker$StateSaved statesaved = (EditPicker$StateSaved)parcelable;
            // The saved index and dialog flag are taken before super receives the unwrapped state;
            // any other Parcelable goes to super unchanged.
            selectedIndex = statesaved.selectedIndex;
            dialogShowing = statesaved.showing;
            parcelable = statesaved.superState;
        }
        super.onRestoreInstanceState(parcelable);
        // Text is rebuilt from the index, and a dialog open at save time is shown again.
        updateText();
        if(dialogShowing)
            show();
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        Parcelable parcelable = super.onSaveInstanceState();
        // Discarding the dialog makes the next show build a fresh one.
        dialog = null;
        return new EditPicker$StateSaved(parcelable, dialogShowing, selectedIndex);
    }

    /**
     * Reverts any text that differs from the selected item's label, so the field keeps showing
     * that label. Example: with itemTexts {A, B} and index 1, setting X calls setText(B), whose
     * own onTextChanged sees B match and stops. With the index outside itemTexts, any text is
     * kept.
     */
    @Override
    protected void onTextChanged(CharSequence newText, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(newText, start, lengthBefore, lengthAfter);
        if(itemTexts != null && selectedIndex >= 0 && selectedIndex < itemTexts.length) {
            String label = "";
            CharSequence text;
            if(useItemObjects) {
                Object item = getSelectedItem();
                if(item != null) {
                    label = item.toString();
                    text = label;
                } else if(itemTexts[selectedIndex] != null) {
                    label = itemTexts[selectedIndex].toString();
                    text = itemTexts[selectedIndex];
                } else {
                    text = label;
                }
            } else if(itemTexts[selectedIndex] != null) {
                label = itemTexts[selectedIndex].toString();
                text = itemTexts[selectedIndex];
            } else {
                text = label;
            }

            String currentText = newText.toString();
            if(!currentText.equals(label) && (currentText.length() != 0 || label != null)) {
                setText(text);
            }

        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }


}
