package hr.telleza.android.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import hr.telleza.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date field that is filled only through a date picker dialog. The dialog keeps the chosen date
 * between minDate and maxDate, and the chosen date is shown in dateFormat.
 */
public class DateEditPicker extends FontEditText {

    private static final String DEFAULT_FORMAT = "dd.MM.yyyy";

    /**
     * The chosen date, or null when none is chosen.
     */
    Date date;

    /**
     * True while the shown date is only a default that the user has not chosen.
     */
    boolean pending;

    boolean showWeekday;
    boolean dialogShowing;
    DateEditPickerDialog dialog;
    public DateEditPickerListener pickListener;

    private Date minDate;
    private Date maxDate;
    private SimpleDateFormat dateFormat;
    private CharSequence setButtonText;
    private CharSequence cancelButtonText;

    public DateEditPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DateEditPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        String format = null;
        String min = null;
        String max = null;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DateEditPicker);
            format = a.getString(R.styleable.DateEditPicker_dateFormat);
            min = a.getString(R.styleable.DateEditPicker_minDate);
            max = a.getString(R.styleable.DateEditPicker_maxDate);
            showWeekday = a.getBoolean(R.styleable.DateEditPicker_prependDayOfWeek, false);
            setButtonText = a.getText(R.styleable.DateEditPicker_setButtonText);
            cancelButtonText = a.getText(R.styleable.DateEditPicker_cancelButtonText);
            a.recycle();
        }
        dateFormat = new SimpleDateFormat(format != null ? format : DEFAULT_FORMAT);
        minDate = parse(min);
        maxDate = parse(max);
        if (setButtonText == null) {
            setButtonText = getContext().getText(R.string.ok);
        }
        if (cancelButtonText == null) {
            cancelButtonText = getContext().getText(R.string.cancel);
        }
        setInputType(InputType.TYPE_NULL);
        setCursorVisible(false);
        setOnClickListener(new DateEditPickerOpenClickListener(this));
        setOnTouchListener(new DateEditPickerTouchListener(this));
        setOnFocusChangeListener(new DateEditPickerFocusListener(this));
    }

    private Date parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return dateFormat.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Opens the date dialog at the chosen date, or today when none is chosen. Does nothing while
     * the dialog is already showing.
     */
    public final void showDialog() {
        if (dialogShowing) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        dialog = new DateEditPickerDialog(this, getContext(), new DateEditPickerDateSetListener(this),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
                minDate, maxDate, null, dateFormat);
        // The dialog's own positive button hands the date to DateEditPickerDateSetListener,
        // which tells pickListener.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, setButtonText, dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButtonText,
                new DateEditPickerClickListener(this));
        dialog.setOnCancelListener(new DateEditPickerCancelListener(this));
        dialog.setOnDismissListener(new DateEditPickerDismissListener(this));
        dialogShowing = true;
        dialog.show();
    }

    /**
     * Shows the date in the field, or empties it when there is none.
     */
    final void updateDisplay() {
        setText(date == null ? "" : dateFormat.format(date));
    }

    public final Date getDate() {
        return date;
    }

    public final void setDate(Date date) {
        this.date = date;
        pending = false;
        updateDisplay();
    }

    /**
     * Shows the date as a default that the user has not chosen yet.
     */
    public final void setDefaultDate(Date date) {
        this.date = date;
        pending = true;
        updateDisplay();
    }

    public final void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public final void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        DatePickerStateSaved state = new DatePickerStateSaved(super.onSaveInstanceState());
        state.date = date != null ? date.getTime() : -1L;
        state.pending = pending;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof DatePickerStateSaved)) {
            super.onRestoreInstanceState(state);
            return;
        }
        DatePickerStateSaved saved = (DatePickerStateSaved) state;
        super.onRestoreInstanceState(saved.getSuperState());
        date = saved.date != -1L ? new Date(saved.date) : null;
        pending = saved.pending;
        updateDisplay();
    }

    /**
     * The chosen date (-1 for none) and whether it is only a default.
     */
    static final class DatePickerStateSaved extends View.BaseSavedState {

        public static final Parcelable.Creator CREATOR = new DateEditPickerStateCreator();

        long date;
        boolean pending;

        DatePickerStateSaved(Parcelable superState) {
            super(superState);
        }

        DatePickerStateSaved(Parcel in) {
            super(in);
            date = in.readLong();
            pending = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(date);
            out.writeInt(pending ? 1 : 0);
        }
    }
}
