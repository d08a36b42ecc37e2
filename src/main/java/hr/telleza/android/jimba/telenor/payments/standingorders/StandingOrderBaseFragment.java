/*
 * Shared base for standing-order screens: it computes end dates from a start date and a chosen
 * frequency, and submits a prepared order. setFrequency stores a period unit and count that
 * updateEndDate applies to the start date. Subclasses must assign standingOrder and both date
 * pickers before these methods run. A successful response opens the save activity; error codes
 * show dialogs.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.content.Intent;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.billpresentment.BillPresentmentBaseFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.model.StandingOrder;
import hr.telleza.android.widget.DateEditPicker;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ValidationResultTN;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class StandingOrderBaseFragment extends BillPresentmentBaseFragment implements StandingOrderResultHandler
{
    protected StandingOrder standingOrder;
    /**
     * Set together with periodUnit by setFrequency; updateEndDate reads both.
     */
    protected int periodCount;
    protected String periodUnit;
    protected DateEditPicker startDatePicker;
    protected DateEditPicker endDatePicker;


    /**
     * Example: start 10 Jan with frequency 4 ("M", 3) gives 10 Apr. "Y" always adds one year.
     * Adding to DAY_OF_WEEK moves the date by whole days, so frequency 2 adds seven days. With no
     * unit set, the end date equals the start date.
     */
    protected final void updateEndDate()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDatePicker.getDate());

        if (periodUnit != null) {
            if ("Y".equals(periodUnit)) {
                calendar.add(Calendar.YEAR, 1);
            }
            else {
                int unit = "D".equals(periodUnit) ? Calendar.DAY_OF_WEEK : Calendar.MONTH;
                calendar.add(unit, periodCount);
            }
        }

        endDatePicker.setDate(calendar.getTime());
    }

    /**
     * The earliest end date: the chosen start date (an order that runs once).
     */
    protected final Date getMinEndDate()
    {
        return startDatePicker.getDate();
    }

    /**
     * The latest end date is one year after the start date, keeping its time of day.
     */
    protected final Date getMaxEndDate()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDatePicker.getDate());
        calendar.add(Calendar.YEAR, 1);

        return calendar.getTime();
    }


    /**
     * Values 1 to 5 map to daily, weekly, monthly, quarterly and yearly. Any other value leaves
     * the previous unit and count unchanged.
     */
    protected final void setFrequency(int frequency)
    {
        switch (frequency) {

            case 1:

                periodUnit = "D";
                periodCount = 1;
                break;

            case 2:

                periodUnit = "D";
                periodCount = 7;
                break;

            case 3:

                periodUnit = "M";
                periodCount = 1;
                break;

            case 4:

                periodUnit = "M";
                periodCount = 3;
                break;

            case 5:

                periodUnit = "Y";
                periodCount = 1;
                break;
        }
    }

    protected static Date getLatestDate()
    {
        // Only year, month and day are set, so the result keeps the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        calendar.set(Calendar.YEAR, 2099);

        return calendar.getTime();
    }

    @Override

    public final void onSuccess(ValidationResultTN validationResult)
    {
        if (validationResult.getSuccess()) {

            // The order goes to the save activity under request code 101.
            startActivityForResult(new Intent(getActivity(), NewStandingOrderSaveActivity.class)
                    .putExtra(".EXTRA_STANDING_ORDER", standingOrder), 101);
            return;
        }

        if (validationResult.getErrorMessages() != null && validationResult.getErrorMessages().size() > 0)
        {
            for (String item : (ArrayList<String>) validationResult.getErrorMessages())
            {
                try
                {
                    // A 50123 code shows the "already exists" message and skips the 406 check.
                    if (Integer.parseInt(item) == 50123) {

                        MessageDialog.show(getChildFragmentManager(), getString(R.string.error), getString(R.string.so_exists_failure));
                        continue;
                    }

                    if (Integer.parseInt(item) == 406) {

                        MessageDialog.show(getChildFragmentManager(), getString(R.string.error), getString(R.string.cannot_have_standing_orders_with_source_account));
                    }
                }
                catch (NumberFormatException e)
                {
                    // A code that is not numeric shows the same message as code 406 instead of
                    // throwing.
                    MessageDialog.show(getChildFragmentManager(), getString(R.string.error), getString(R.string.cannot_have_standing_orders_with_source_account));
                }
            }
        }
    }

    public final void submitStandingOrder()
    {
        // Needs standingOrder to be set. The start date fills three of the four date arguments,
        // and the response is routed by this fragment's tag.
        new StandingOrderLoader()
                .setArguments(false, null, standingOrder.getDescription(), standingOrder.getReference(),
                        standingOrder.getTransfer(), standingOrder.getQuantity(), standingOrder.getInterval(),
                        standingOrder.getDayOfMonth(), standingOrder.getMonth(), standingOrder.getNotes(), standingOrder.getDuration(),
                        standingOrder.getStartDate(), standingOrder.getStartDate(), standingOrder.getEndDate(), standingOrder.getStartDate())
                .setResultHandlerKey(getTag())
                .execute(getFragmentManager());
    }
}
