/*
 * Final confirmation step for a new standing order. The order arrives as a StandingOrder
 * parcelable under ".EXTRA_STANDING_ORDER". On confirm, its transfer dates are moved to the device
 * time zone, and its fields plus the urgent switch are sent through a StandingOrderFragment.
 * handleResult shows a saved dialog when a result comes back. The cancel button opens a choice
 * dialog with code 1, and both onChoice and onReplacementRequested with code 1 end the screen with
 * RESULT_OK.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.model.StandingOrder;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderResultListener;

import java.util.Calendar;

import org.jraf.android.backport.switchwidget.Switch;

public class NewStandingOrderSaveActivity extends TelenorMenuActivity implements ChoiceListener, ButtonListener, StandingOrderResultListener, View.OnClickListener
{
    private Button cancelButton;
    private Button confirmButton;
    private Switch urgentSwitch;

    @Override
    protected final MenuSection getCurrentSection()
    {
        return MenuSection.PAYMENTS;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_payments_new_standing_order_save;
    }

    @Override
    protected final void onReset()
    {
    }

    @Override
    protected final void initViews(Bundle savedInstanceState)
    {
        setTitle(R.string.monit_refine);
        
        // The views are looked up once here and kept in fields, because onClick reads the urgent
        // switch when the order is sent.
        cancelButton = (Button)findViewById(R.id.button_lower_left);
        confirmButton = (Button)findViewById(R.id.button_lower_right);
        urgentSwitch = (Switch)findViewById(R.id.payments_new_standing_order_sw_setting_id);
        
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        
        TelenorUtils.applyWindowInsets(findViewById(R.id.telenor_menu_activity_layout_id), this);
    }

    @Override
    public final void handleResult(CommandResultTN commandResult)
    {
        // Every CommandResultTN that arrives is treated as a success, and its contents are not
        // read. The dialog is given code 0.
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.bills_saved), getString(R.string.bills_saved_success), getString(R.string.dialog_ok_button_text), 0, "TelenorMenuActivity");
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.button_lower_left:
                // Asks the user to confirm cancelling. Code 1 is the one onReplacementRequested
                // reacts to.
                MessageChoiceDialog.show(getSupportFragmentManager(), getString(R.string.dialog_cancel), getString(R.string.action_sure_to_cancel), null, 1, null, -1, "TelenorMenuActivity");
                break;
                
            case R.id.button_lower_right:
            {
                // The extra must be present, because getParcelableExtra returns null when it is
                // missing and the next line would then throw.
                StandingOrder standingOrder = (StandingOrder)getIntent().getParcelableExtra(".EXTRA_STANDING_ORDER");
                CustomerOrderCreditTransferTN order = standingOrder.getTransfer();
                
                // Each date the forms set is moved to the device time zone before sending. The
                // Calendar objects are changed in place, so the parcelled order itself now carries
                // the new zones. A null date here throws.
                order.setExecutedDate(withDeviceTimeZone(order.getExecutedDate()));
                order.setValueDate(withDeviceTimeZone(order.getValueDate()));
                      
                StandingOrderFragment frag = new StandingOrderFragment();
                // The start date fills three date slots. The urgent switch is sent as 1 when
                // checked and 0 otherwise.
                frag.withOrderDetails(null, standingOrder.getDescription(), standingOrder.getReference(), order, standingOrder.getQuantity(), 
                                standingOrder.getInterval(), standingOrder.getDayOfMonth(), standingOrder.getMonth(), standingOrder.getNotes(), 
                                standingOrder.getDuration(), standingOrder.getStartDate(), standingOrder.getStartDate(), 
                                standingOrder.getEndDate(), standingOrder.getStartDate(), 
                                Integer.valueOf(urgentSwitch.isChecked() ? 1 : 0));
                // Turns off the fragment's dialog mode before it runs.
                frag.setShowsDialog(false);
                // The result is delivered to handleResult, which this activity provides as a
                // StandingOrderResultListener.
                frag.execute(getSupportFragmentManager());
                break;
            }

            default:
                break;
        }
    }
    
    /**
     * Sets the zone on the given Calendar and returns the same object, so the setter receives the
     * changed instance. The instant stays the same, but the field values read afterwards shift.
     * For example, midnight in UTC reads as 01:00 in a zone one hour ahead.
     */
    private static Calendar withDeviceTimeZone(Calendar time)
    {
        time.setTimeZone(Calendar.getInstance().getTimeZone());

        return time;
    }

    @Override
    public final void onReplacementRequested(int from)
    {
        // Only code 1, the code given to the cancel dialog, closes the screen. Other codes leave
        // it open.
        if(from == 1)
        {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onChoice(int that)
    {
        // Every choice closes the screen with RESULT_OK, whatever the value of that.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
