/*
 * Screen for one campaign offer passed in the fragment arguments: it lists the offer in one row
 * plus an action-buttons row, sends the customer's answer with CaptureCampaignResponseTask, and
 * reacts to the task through the result and error handler interfaces it implements. The wonFlag
 * field carries which answer was sent from onReplacementRequested to handleResult, which picks the
 * confirmation message and the choice code given to the dialog. onChoice then returns the user to
 * the dashboard for the choice codes 3 and -3.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseTask;

public final class CampaignProvisioningFragment extends TelenorFragment implements ChoiceListener, ButtonListener, CaptureCampaignResponseErrorHandler, CaptureCampaignResponseResultHandler {
    private ItemAdapter adapter;
    private ListView listView;
    private CampaignOfferInfoTN offer;
    private String offerId;
    private String offerName;
    private String offerCode;
    private String offerType;
    /**
     * Set just before each task is started, so handleResult shows the message for the answer sent
     * last.
     */
    private boolean wonFlag = false;

    @Override
    public final void onChoice(int choice) {
        // Choice 3, given with the message after a won answer, and -3, given after a rejection,
        // both open the dashboard with FLAG_ACTIVITY_CLEAR_TOP and finish this activity; any other
        // choice does nothing.
        if (choice != -3) {
            if (choice == 3) {
                startActivity(
                        new Intent(getActivity(), DashboardActivity.class).
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                getActivity().finish();
                return;
            }
        } else {
            startActivity(new Intent(getActivity(), DashboardActivity.class).
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            getActivity().finish();
        }
    }

    @Override
    public final void onReplacementRequested(int choice) {
        // Choice 1 records the response "won" and choice 2 records "customer-rejection"; any other
        // value sends nothing. Both calls pass the customer id from preferences, the campaign id
        // and the campaign code, or null when it has none.
        switch (choice) {
            case 1:
                wonFlag = true;
                new CaptureCampaignResponseTask().withArguments(
                        null,
                        null,
                        "mobile",
                        "won",
                        null,
                        AppPreferences.getCustomerId(getActivity()),
                        offer.getCampaignId(),
                        offer.getCampaignCode() != null ? offer.getCampaignCode() : null, null, null, false).execute(getChildFragmentManager());
                break;
            case 2:
                wonFlag = false;
                new CaptureCampaignResponseTask().withArguments(
                        null,
                        null,
                        "mobile",
                        "customer-rejection",
                        null,
                        AppPreferences.getCustomerId(getActivity()),
                        offer.getCampaignId(),
                        offer.getCampaignCode() != null ? offer.getCampaignCode() : null, null, null, false).execute(getChildFragmentManager());
                break;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_campaign_provisioning;
    }

    @Override
    protected final void bindViews(View view) {
        // The offer must be stored under the key "Campaing"; if the arguments or the offer are
        // missing, the calls below throw NullPointerException.
        offer = getArguments().getParcelable("Campaing");
        offerId = offer.getCampaignId();
        offerName = offer.getResourceTitle();
        offerType = offer.getZoneType();
        offerCode = offer.getCampaignCode();

        adapter = new ItemAdapter(getActivity());
        listView = (ListView) view.findViewById(R.id.campaign_provisioning_listView);
        // Zero divider height removes the separator lines between the rows.
        listView.setDividerHeight(0);

        adapter.addItem(new TwoLineItem(this, offerId, offerName));
        adapter.addItem(new ActionButtonsItem(this));

        listView.setAdapter(adapter);
    }

    @Override
    public final boolean handleError(ClientException e) {
        // Only server errors show a dialog; other errors show nothing, and the method returns true
        // in every case.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(this.getChildFragmentManager(), getString(R.string.service_error_title), getString(R.string.generalError));
        }
        return true;
    }

    @Override
    public final void handleResult(CommandResultTN commandResultTN) {
        // The choice codes 3 and -3 passed with the two dialogs are the two values onChoice acts
        // on.
        if (wonFlag) {
            MessageDialog.show(this.getChildFragmentManager(), getString(R.string.loan_details_title_text),
                    getString(R.string.replace_won_message), getString(R.string.confirmAlertViewContent), 3, "CampaignProvisioningFormFragment");
        } else {
            MessageDialog.show(this.getChildFragmentManager(), getString(R.string.loan_details_title_text),
                    getString(R.string.no_interest_message), getString(R.string.confirmAlertViewContent), -3, "CampaignProvisioningFormFragment");
        }
    }
}
