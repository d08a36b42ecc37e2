/*
 * Opens the picker's dialog by clicking the field, moves the dialog's date outside the range set
 * on the picker, confirms, and checks the stored date and the shown text. The starting date and
 * both bounds are set before the first open. Each dialog is fetched as the latest one Robolectric
 * recorded.
 */
package hr.telleza.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The date picker keeps the chosen date inside its range: a date past the maximum is taken back
 * to the maximum, a date before the minimum to the minimum, and the field shows what was kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateEditPickerTest {

    private static Date date(int year, int month, int day) {
        // Midnight of that day in the default time zone, with zero-based months as in Calendar;
        // equality with picker.getDate holds only if the picker also stores the day at midnight.
        return new GregorianCalendar(year, month, day).getTime();
    }

    private static DateEditPickerDialog open(DateEditPicker picker) {
        picker.performClick();
        // Work from the click may be posted, so the looper is idled before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (DateEditPickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusesDatesOutsideItsRange() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DateEditPicker picker = new DateEditPicker(activity, null);
        activity.setContentView(picker);
        picker.setDate(date(2026, Calendar.MARCH, 10));
        picker.setMinDate(date(2026, Calendar.MARCH, 1));
        picker.setMaxDate(date(2026, Calendar.MARCH, 31));

        DateEditPickerDialog dialog = open(picker);
        assertTrue(dialog.isShowing());
        // A day two months past the maximum, set on the dialog's DatePicker directly.
        dialog.getDatePicker().updateDate(2026, Calendar.MAY, 20);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so work posted by the positive button's click runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(date(2026, Calendar.MARCH, 31), picker.getDate());
        // Shown text is day, month and year separated by dots, with a zero-padded two-digit day
        // and month.
        assertEquals("31.03.2026", picker.getText().toString());

        dialog = open(picker);
        // A day in the previous year, before the minimum.
        dialog.getDatePicker().updateDate(2025, Calendar.DECEMBER, 24);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(date(2026, Calendar.MARCH, 1), picker.getDate());
        // The expected text is built with the same pattern in the default locale rather than as a
        // literal.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(date(2026, Calendar.MARCH, 1)),
                picker.getText().toString());
    }
}
