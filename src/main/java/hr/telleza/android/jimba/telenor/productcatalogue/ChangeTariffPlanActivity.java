/*
 * Asks the user to accept the contract terms for a product, then changes the account's tariff plan
 * to that product. initViews fills the screen from the intent's product and selects the first
 * current account the user owns from the session profile. A submit click validates, marks the
 * terms as missing while the switch is off, and starts ProductChangeTask when the session is
 * initialized and the switch is on. After a successful change, a non-empty campaign id first
 * captures a "customer-accepted" campaign response, and the success dialog follows in
 * handleResult; without one, the dialog shows at once. Closing a dialog lands in onChoice, which
 * either finishes or opens the dashboard. Tapping the terms row opens the indicative offer PDF,
 * built from the user's name and the product number.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.telleza.android.jimba.telenor.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import com.mobsandgeeks.saripaar.Rule;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductChangeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductChangeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductChangeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrentAccountProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.util.ArrayList;

import org.jraf.android.backport.switchwidget.Switch;

/**
 * Activity for changing tariff plan with specific product number. Before user can change product to the new one, it is needed from user to
 * confirm the agreement with the new product contract usage conditions.
 */

public class ChangeTariffPlanActivity extends TelenorActivity implements View.OnClickListener,
                                                                         CompoundButton.OnCheckedChangeListener,
                                                                         com.mobsandgeeks.saripaar.Validator.ValidationListener,
                                                                         ButtonListener,
                                                                         ProductChangeErrorHandler,
                                                                         ProductChangeResultHandler,
                                                                         CaptureCampaignResponseErrorHandler,
                                                                         CaptureCampaignResponseResultHandler {

    /**
     * The switch holds the user's consent. The validator checks mTermText, so the error handling
     * below reads the switch state directly.
     */
    private Switch  mTermsSwitch;
    private TextView mTermText;
    private ImageView mErrorImage;
    /**
     * Product from the intent under "EXTRA_PRODUCT". initViews and onClick dereference it without
     * a check, so it must be present.
     */
    private CurrentAccountProductTN product;
    /**
     * A non-null, non-empty value makes onResult capture a campaign response and passes the id to
     * ProductChangeTask.
     */
    private String accountCampaignId;
    private boolean loggedIn;
    private CampaignOfferInfoTN campaignOffer;
    private com.mobsandgeeks.saripaar.Validator mFormValidator;
    /**
     * Arrangement number of the first owned current account. It stays null when no arrangement
     * matches and is passed to ProductChangeTask as is.
     */
    private String accountId;
    /**
     * Set true by a submit click and reset on every switch toggle, so only the first toggle after
     * a submit can hide the error markers.
     */
    private Boolean validate = false;


    /**
     * Method for getting label for consent control
     *
     * @param id
     *         Consent label id (not used)
     * @return Consent label string format
     */
    private String getConsentLabel(int id) {
        // The id parameter is ignored. Every ":" is removed from the terms text before it is
        // formatted into placeholder_div, so a text such as "Accept:" becomes "Accept".
        String termsText = getString(R.string.terms_agree_text);
        String label = termsText.replace(":", "");
        return getString(R.string.placeholder_div, label);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.agreement_title);

        product = getIntent().getParcelableExtra("EXTRA_PRODUCT");
        campaignOffer = getIntent().getParcelableExtra("campaign");
        loggedIn = getIntent().getBooleanExtra("logged_in", false);
        accountCampaignId = getIntent().getStringExtra("EXTRA_PRODUCT_CAMPAIGN_ID");

        findViewById(R.id.button_submit_agreement).setOnClickListener(this);
        ImageView productImage = (ImageView) findViewById(R.id.product_image);
        mErrorImage = (ImageView) findViewById(R.id.image_qualification);

        mTermText = (TextView) findViewById(R.id.text_terms);
        mTermText.setCursorVisible(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // A product without an image URL keeps the layout's default image.
        String url = product.getImage();
        if (url != null) {
            productImage.setImageBitmap(TelenorUtils.loadScaledBitmap(product.getImage(), 600));
        }

        ((TextView) findViewById(R.id.text_product_title)).setText(product.getName());
        ((TextView) findViewById(R.id.text_product_subtitle)).setText(product.getFamilyName());

        // The status must be non-null. A status equal to ALREADY_USED, ignoring case, selects the
        // already-used text; any other status selects the buy text.
        String productStatus = product.getStatus();
        String status;
        status = productStatus.equalsIgnoreCase(OfferStatus.ALREADY_USED.toString()) ? getString(R.string.product_already_used_button)
                                                                                     : getString(R.string.buy_button_text);
        ((TextView) findViewById(R.id.text_product_description)).setText(status);

        mTermsSwitch = (Switch) findViewById(R.id.switch_terms);
        mTermsSwitch.setOnCheckedChangeListener(this);

        findViewById(R.id.terms).setOnClickListener(this);

        mFormValidator = new com.mobsandgeeks.saripaar.Validator(this);
        mFormValidator.setValidationListener(this);
        // The required rule is attached to the terms text view and labelled with the consent
        // label; onValidationFailed then decides from the switch what to show.
        mFormValidator.put(mTermText, FieldRules.required(getConsentLabel(R.string.terms_agree_text), true));

        // Walks the session profile's arrangements in order and skips null entries.
        for (PartyProfileArrangementInfoTN accountInfo : (ArrayList<PartyProfileArrangementInfoTN>) UserSession.requireSession()
                                                                                                              .getProfile()
                                                                                                              .getArrangements()) {
            if (accountInfo == null) {
                continue;
            }

            // Only an arrangement the user owns whose kind equals CURRENT_ACCOUNT, ignoring case,
            // qualifies; the loop stops at the first such arrangement.
            if (accountInfo.getIsOwner()) {
                if (accountInfo.getKind() != null && accountInfo.getKind()
                                                                .equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT.toString())) {
                    accountId = accountInfo.getArrangementNumber();
                    break;
                }
            }
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.bill_me_later_success_activity_view_2), this);
    }


    /**
     * Left empty because onClick starts the product change itself, based on the switch rather than
     * on this callback.
     */
    @Override
    public void onValidationSucceeded() {

    }


    /**
     * When the switch is off, the consent label is shown as the field error with the avatar
     * drawable and the error image appears. Otherwise the image is hidden.
     */
    @Override
    public void onValidationFailed(View view, Rule<?> rule) {
        if (!mTermsSwitch.isChecked()) {
            String message = getConsentLabel(R.string.terms_agree_text);
            mTermText.requestFocus();
            mTermText.setError(message, TelenorUtils.getDefaultAvatarDrawable(getResources()));
            mErrorImage.setVisibility(View.VISIBLE);
        }
        else {
            mErrorImage.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_change_confirmation;
    }


    /**
     * A failed product change shows the failure dialog with request code 2, which leads to
     * onChoice; returning true reports the error as handled.
     */
    @Override
    public boolean onProductChangeError(ClientException exception) {
        MessageDialog.show(getSupportFragmentManager(),
                           getString(R.string.change_product_success),
                           getString(R.string.change_product_fail_description),
                           getString(R.string.change_product_close_agreement_button),
                           2,
                           null);

        return true;
    }


    /**
     * Reached after the campaign response capture succeeds; it shows the same success dialog, with
     * request code 1, as the path without a campaign.
     */
    @Override
    public void handleResult(CommandResultTN commandResult) {
        MessageDialog.show(getSupportFragmentManager(),
                           getString(R.string.change_product_success),
                           getString(R.string.change_product_success_description),
                           getString(R.string.change_product_close_agreement_button),
                           1,
                           null);
    }


    /**
     * Runs for both dialogs. && binds tighter than ||, so the screen just finishes when the user
     * is logged in or when neither a campaign id nor an offer exists; for example, a campaign id
     * with loggedIn false opens the dashboard.
     */
    @Override
    public void onChoice(int requestCode) {
        if (accountCampaignId == null && campaignOffer == null || loggedIn) {
            finish();
            return;
        }

        Intent intent = new Intent(this, DashboardActivity.class);
        // CLEAR_TOP drops activities above an existing dashboard. This activity is not finished
        // explicitly here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Hides the markers only when the switch is turned on after a submit; in every case
        // validate is cleared afterwards.
        if (isChecked && validate) {
            mErrorImage.setVisibility(View.GONE);
            mTermText.setVisibility(View.GONE);
        }

        validate = false;
    }




    /**
     * Called when ProductChangeTask succeeds. TextUtils.isEmpty also returns true for null, so an
     * empty id goes straight to the dialog.
     */
    @Override
    public void onResult(CommandResultTN commandResult) {

        if (accountCampaignId != null && !TextUtils.isEmpty(accountCampaignId)){

            // Records the acceptance for the campaign id; handleResult then shows the success
            // dialog.
            new CaptureCampaignResponseTask()
                    .withArguments(
                            null,
                            null,
                            "mobile",
                            "customer-accepted",
                            null,
                            AppPreferences.getCustomerId(this),
                            accountCampaignId,
                            null,
                            null,
                            null,
                            false)
                    .execute(getSupportFragmentManager());

        }
        else {

            MessageDialog.show(getSupportFragmentManager(),
                    getString(R.string.change_product_success),
                    getString(R.string.change_product_success_description),
                    getString(R.string.change_product_close_agreement_button),
                    1,
                    null);


        }

    }


    /**
     * Capture errors show a dialog only for server error codes and never show the success dialog,
     * even though the product change itself has succeeded.
     */
    @Override
    public boolean handleError(ClientException j) {
        if (ErrorCodes.isServerError(j.getErrorCode())) {
            MessageDialog
                    .show(getSupportFragmentManager(), getString(R.string.service_unavailable), getString(R.string.deafualt_error_message));
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_submit_agreement:
                // validate() reports through the listener callbacks; the task start below depends
                // on the switch, not on the validation outcome.
                mFormValidator.validate();
                // Lets the next switch toggle hide the error markers.
                validate = true;

                if (!mTermsSwitch.isChecked()) {
                    mErrorImage.setVisibility(View.VISIBLE);
                    mTermText.setVisibility(View.VISIBLE);
                }

                // The task gets the product number, accountId, which may be null, and the campaign
                // id; its outcome arrives in onResult or onProductChangeError.
                if (UserSession.requireSession().isInitialized() && mTermsSwitch.isChecked()) {
                    new ProductChangeTask().setParameters(product.getProductNumber(), accountId, accountCampaignId)
                                           .execute(getSupportFragmentManager());
                }
                break;

            case R.id.terms:
                String reading = "";
                String cutOffer = "";
                // The name is split on runs of whitespace. "A B C" gives "A" and "B", and the
                // third token is dropped. A single word leaves cutOffer empty, and a leading space
                // makes parts[0] "", so reading is empty.
                String fullName = UserSession.requireSession().getProfile().getFullName();
                if (fullName != null) {

                    String[] parts = fullName.split("\\s+");
                    reading = parts[0];

                    if(parts.length >= 2) {
                        cutOffer = parts[1];
                    }
                }


                // "&amp;" in the product number becomes "%26", the URL-encoded ampersand, so it
                // stays inside the value instead of starting a new query parameter.
                String url = getString(R.string.generate_indicative_offer, reading, cutOffer, product.getProductNumber().replace("&amp;", "%26"));
                // The PDF activity reads the URL from the "pdfURLExtra" extra.
                Intent intent = new Intent(this, OpenPDFDocumentActivity.class);
                intent.putExtra("pdfURLExtra", url);
                startActivity(intent);
                break;
        }
    }
}
