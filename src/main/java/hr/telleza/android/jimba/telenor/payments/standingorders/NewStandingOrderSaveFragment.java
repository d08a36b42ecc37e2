/*
 * Sends the StandingOrder held in its arguments, plus the state of a switch, to a
 * StandingOrderFragment loader run on the child fragment manager. The loader reports back through
 * handleResult or handleError, which show dialogs. Finishing with RESULT_OK happens through
 * onChoice or onReplacementRequested, both tied to dialog answers.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.billpresentment.BillPresentmentBaseFragment;
import hr.telleza.android.jimba.telenor.payments.model.StandingOrder;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderResultListener;

import org.jraf.android.backport.switchwidget.Switch;

/**
 * Last step of a new standing order: submits it and reports the result or the error.
 */
public final class NewStandingOrderSaveFragment extends BillPresentmentBaseFragment implements View.OnClickListener, ChoiceListener, ButtonListener, StandingOrderErrorListener, StandingOrderResultListener {

    private Button cancelButton;
    private Button saveButton;
    private Switch toggleSwitch;

    /**
     * Fixed at 4 for this screen. The entry form, NewForeignCurrencyStandingOrderFragment, returns -1.
     */
    @Override
    public final int getStepCount() {
        return 4;
    }

    @Override
    public final void onChoice(int id) {
        // The id is ignored: any choice ends the activity with RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public final void onReplacementRequested(int id) {
        // Only id 1 ends the activity; other ids leave the screen open.
        if (id == 1) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public final void handleResult(CommandResultTN result) {
        // Success only shows a tagged dialog with an OK button and does not finish the activity
        // itself.
        MessageDialog.show(getFragmentManager(), getString(R.string.new_standing_order_save_fragment_text_3), getString(R.string.new_standing_order_save_fragment_text_2), getString(R.string.permission_ok), 0, "NewStandingOrderSaveFragment");
    }

    @Override
    public final boolean handleError(ClientException error) {

        // Specific codes are tested before the general server-error check, so -1, 50052, 1090 and
        // 102017 get their own dialogs even if isServerError would also match them. Returning true
        // marks the error as handled; other codes return false.
        if (error.getErrorCode() == -1) {
            MessageDialog.show(getFragmentManager(), getString(R.string.messageBox_title_warning), getString(R.string.new_standing_order_save_fragment_text));
            return true;
        } else if (error.getErrorCode() == 50052) {
            MessageDialog.show(getFragmentManager(), getString(R.string.messageBox_title_warning), getString(R.string.bill_presentment_active_message));
            return true;
        } else if (error.getErrorCode() == 1090 || error.getErrorCode() == 102017) {
            // 1090 and 102017 get the same text as -1, but with the service-error title and
            // through the tagged dialog with an OK button that handleResult also uses.
            MessageDialog.show(getFragmentManager(), getString(R.string.service_error_title), getString(R.string.new_standing_order_save_fragment_text), getString(R.string.permission_ok), 0, "NewStandingOrderSaveFragment");
            return true;
        } else if (ErrorCodes.isServerError(error.getErrorCode())) {
            // Unlike the other dialogs, this one is shown on the child fragment manager.
            MessageDialog.show(getChildFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
            return true;
        }
        return false;
    }

    @Override
    protected final void bindViews(View view) {
        this.cancelButton = (Button) view.findViewById(R.id.button_cancel);
        this.saveButton = (Button) view.findViewById(R.id.button_save);
        // The switch is read only when save is tapped and sent as 1 or 0.
        this.toggleSwitch = (Switch) view.findViewById(R.id.sepa_toggle_button);

        this.cancelButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View target) {
        int vID = target.getId();
        switch (vID) {
            case R.id.button_save:
                // Read under the same key NewForeignCurrencyStandingOrderFragment uses when it starts the save
                // activity.
                StandingOrder order = (StandingOrder) getArguments().getParcelable(".EXTRA_STANDING_ORDER");

                // The start date fills four of the date parameters and the end date one; the first
                // argument is null.
                new StandingOrderFragment().withOrderDetails(null, order.getDescription(), order.getReference(),
                        order.getTransfer(), order.getQuantity(), order.getInterval(), order.getDayOfMonth(),
                        order.getMonth(), order.getNotes(), order.getDuration(), order.getStartDate(),
                        order.getStartDate(), order.getEndDate(), order.getStartDate(), toggleSwitch.isChecked() ? 1 : 0)
                        .execute(getChildFragmentManager());
                break;

            case R.id.button_cancel:
                // Cancel asks for confirmation instead of finishing at once; the answer comes back
                // through the dialog callbacks above.
                MessageChoiceDialog.show(getFragmentManager(), getString(R.string.cancel), getString(R.string.cancel_standing_order), null, 1, null, -1, "NewStandingOrderSaveFragment");
                break;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.new_standing_order_save_fragment;
    }
}
