package hr.telleza.android.jimba.telenor.payments;

import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.DateEditPickerListener;

import java.util.Calendar;
import java.util.TimeZone;

final class DomesticPaymentDateListener implements DateEditPickerListener {
    final DomesticPaymentActivity activity;

    DomesticPaymentDateListener(DomesticPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPick(DateEditPicker dateEditPicker)
    {
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));

        // A date earlier than todayTime is pulled up to it before the picker reopens. A null
        // date is left unchanged.
        if (activity.datePicker.getDate() != null && activity.datePicker.getDate().compareTo(activity.todayTime) < 0)
        {
            activity.datePicker.setDate(activity.todayTime);
        }

        activity.datePicker.performClick();
    }
}
