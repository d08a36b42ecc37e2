/*
 * Qualifies the customer for a campaign offer and then shows the campaign's provisioning form. The
 * offer comes from the launching intent; if it is missing, the campaign list for the session's
 * party is loaded, and onResult picks the entry that matches the intent's campaignId. With an
 * offer in hand, a logged-in user first has a "qualified" response captured through
 * CaptureCampaignResponseTask, and the form fragment is added only when that task reports a
 * result. Other users get the form at once. Failing to load or match a campaign sends the user to
 * the dashboard with an error flag. The fields are set in initViews and read by the later
 * asynchronous callbacks.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.telleza.android.jimba.telenor.R;

import android.content.Intent;
import android.os.Bundle;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DeviceProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.VisitorProfileTN;

import java.util.ArrayList;

/**
 * Qualifies the customer for a campaign and shows the campaign's provisioning form.
 */
public class CampaignsProvisioningFormActivity extends TelenorActivity implements CaptureCampaignResponseErrorHandler,
                                                                                  CaptureCampaignResponseResultHandler,
                                                                                  CampaignInfoErrorHandler,
                                                                                  CampaignInfoResultHandler {


    /**
     * Offer being qualified for, either from the intent or chosen in onResult; submitQualification
     * and showProvisioningForm both need it to be non-null.
     */
    private CampaignOfferInfoTN campaignOffer;
    private boolean loggedIn;
    private Intent intent;
    /**
     * Id used in onResult to find the offer when no offer parcel was passed.
     */
    private String campaignId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_eservice;
    }


    @Override
    public void onBackPressed() {

        // Back leads to the dashboard; CLEAR_TOP closes any activities above an existing dashboard
        // instance instead of stacking a new one over this screen.
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // This activity is finished so that back from the dashboard does not return here.
        finish();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_campaign_qualification);

        intent = getIntent();
        // The key must match the one callers use; showProvisioningForm passes the offer on to the
        // fragment under the same key.
        campaignOffer = intent.getParcelableExtra("Campaing");
        loggedIn = intent.getBooleanExtra("loggedin", false);
        campaignId = intent.getStringExtra("campaignId");


        // The loader runs only when no offer was passed, so onResult always starts with
        // campaignOffer null and sets it only on a match.
        if (campaignOffer == null) {
            CampaignInfoLoader campaignInfoLoader = new CampaignInfoLoader();

            campaignInfoLoader
                .withArguments(
                    new DeviceProfileTN(),
                    "",
                    new LocationProfileTN(),
                    new VisitorProfileTN(),
                    "mobile",
                    UserSession.requireSession()
                                .getProfile()
                                .getPartyId(),
                    "",
                    "",
                    TelenorUtils.getReportLanguage(this),
                    "",
                    16,
                    1,
                    null,
                    null)
                .execute(getSupportFragmentManager());
        }
        else {
            // With the offer already present, no loading is needed.
            submitQualification();
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.frame_container), this);
    }


    /**
     * Requires campaignOffer to be non-null.
     */
    private void submitQualification() {
        if (loggedIn) {
            // On success handleResult adds the form. On failure handleError shows a dialog at
            // most, so the form does not appear.
            new CaptureCampaignResponseTask()
                .withArguments(
                    null,
                    null,
                    "mobile",
                    "qualified",
                    null,
                    AppPreferences.getCustomerId(this),
                    campaignOffer.getCampaignCode(),
                    campaignOffer.getProductCode() == null ? null : campaignOffer.getProductCode(),
                    null,
                    null,
                    false)
                .execute(getSupportFragmentManager());
        }
        else {
            showProvisioningForm();
        }
    }


    /**
     * Adds the form fragment in frame_container under the tag "CampaignProvisioningFormFragment",
     * with the offer as its argument.
     */
    private void showProvisioningForm() {
        Bundle b = new Bundle();
        b.putParcelable("Campaing", campaignOffer);
        CampaignProvisioningFragment form = new CampaignProvisioningFragment();
        form.setArguments(b);
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.frame_container, form, "CampaignProvisioningFormFragment")
            .commit();
    }


    private void returnToDashboardWithError() {
        // The boolean extra tells the dashboard to show a campaign error; startActivityForResult
        // uses request code 1 and then finishes this screen.
        Intent dashboard = new Intent(this, DashboardActivity.class).putExtra("campaign_error_message", true);
        startActivityForResult(dashboard, 1);
        finish();
    }


    /**
     * Called when CampaignInfoLoader finishes. A null item list and a missing match both end at
     * returnToDashboardWithError.
     */
    @Override
    public void onResult(CampaignOfferInfoItemsTN campaigns) {
        if (campaigns != null) {

            // Only the first campaign whose id equals campaignId and whose getProvisioningType() contains
            // "Provisioning" is taken; later matches are ignored.
            for (CampaignOfferInfoTN campaign : (ArrayList<CampaignOfferInfoTN>) campaigns.getItems()) {
                if (campaignId.equals(campaign.getCampaignId())) {
                    if (campaign.getProvisioningType()
                                .contains("Provisioning")) {

                        campaignOffer = campaign;
                        break;
                    }
                }
            }


            // submitQualification passes getCampaignCode() to the capture task, so an offer without it is
            // treated the same as no match.
            if (campaignOffer != null && campaignOffer.getCampaignCode() != null) {
                submitQualification();
            }
            else {
                returnToDashboardWithError();
            }
        }
        else {
            returnToDashboardWithError();
        }
    }


    /**
     * The command result is not inspected; the form is shown after any successful capture.
     */
    @Override
    public void handleResult(CommandResultTN commandResult) {
        showProvisioningForm();
    }


    /**
     * An error while loading the campaign list also returns the user to the dashboard with the
     * error flag.
     */
    @Override
    public boolean onCampaignInfoError(ClientException j) {
        returnToDashboardWithError();
        return false;
    }


    /**
     * Handles errors from the capture task. A dialog appears only for server error codes; all
     * other errors pass silently, and true is returned in every case.
     */
    @Override
    public boolean handleError(ClientException j) {
        if (ErrorCodes.isServerError(j.getErrorCode())) {
            MessageDialog
                .show(getSupportFragmentManager(), getString(R.string.service_unavailable), getString(R.string.deafualt_error_message));
        }
        return true;
    }
}
