package hr.telleza.android.jimba.telenor.payments;

import hr.telleza.android.jimba.telenor.payments.transactions.DatePickerFragment;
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
        // (both as the picker holds a day: the bank's today at the device's midnight)
        if (activity.datePicker.getDate() != null && activity.datePicker.getDate().compareTo(DatePickerFragment.deviceDay(activity.todayTime)) < 0)
        {
            activity.datePicker.setDate(DatePickerFragment.deviceDay(activity.todayTime));
        }

        activity.datePicker.performClick();
    }
}
