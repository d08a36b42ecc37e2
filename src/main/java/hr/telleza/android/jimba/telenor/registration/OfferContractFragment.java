/*
 * Registration step where the user picks an indicative offer before the account-number step.
 * onAttach starts IndicativeOffersLoader, and handleResult and bindViews both call populateOffers,
 * which fills the spinner once the offers and the spinner both exist. Picking an offer shows its
 * details, and for offers that need no card it also requests the card-issuing fee, which onResult
 * shows. The highlight buttons download draft contract PDFs after a storage-permission check. Next
 * passes the choice on to an AccountNumberFragment with the same arguments.
 */
package hr.telleza.android.jimba.telenor.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.utils.StringUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndicativeOfferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndicativeOffersTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndicativeOffersLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndicativeOffersResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;

import java.util.ArrayList;
import java.util.List;

public final class OfferContractFragment extends RegistrationBaseFragment
        implements View.OnClickListener, AdapterView.OnItemSelectedListener, UploadFileResultHandler,
                ServiceFeeResultHandler, IndicativeOffersResultHandler {
    private CompoundButton checkBox;
    private String culture;
    private View detailsContainer;
    private Button nextButton;
    private ImageView offerImage;
    private Spinner offerSpinner;
    /**
     * Saved to and restored from the instance state under "offers"; null until the loader returns.
     */
    private IndicativeOffersTN offers = null;
    /**
     * False until the first onItemSelected call, which the spinner makes on its own.
     */
    private boolean offerSelected = false;
    private View detailsView;
    private Bundle arguments;
    private boolean caOpening;
    /**
     * Set when shouldShowRequestPermissionRationale returned true; onResume then checks the stored
     * results and clears it.
     */
    private boolean permissionGranted;
    private Drawable spinnerBackground;
    /**
     * Results of the last permission request, kept for onResume.
     */
    private int[] grantResults;
    private TextView subtitleView;
    private TextView titleView;
    /**
     * Null until the user picks an offer; Next, the privacy link and the fee check read it.
     */
    private IndicativeOfferTN selectedOffer;
    private TextView feeView;
    private View feeContainer;

    /**
     * With CLEAR_TOP, any activities above an existing welcome screen in its task are closed
     * rather than stacked under a new one.
     */
    void openWelcomeScreen() {
        Intent intent = new Intent(this.getActivity(), WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first selection comes from the spinner's setup, not from the user
        if (this.offerSelected) {
            // Once the drop-down has removed the hint, a spinner position equals the index in
            // offers.getItems().
            this.selectedOffer = (IndicativeOfferTN)this.offers.getItems().get(position);
            this.detailsView.setVisibility(View.VISIBLE);
            this.detailsContainer.setVisibility(View.VISIBLE);
            this.titleView.setText(this.selectedOffer.getProductDisplayName());
            if (this.selectedOffer.getImage() != null) {
                this.offerImage.setImageBitmap(TelenorUtils.loadScaledBitmap(this.selectedOffer.getImage(), this.getResources().getDimensionPixelSize(R.dimen.offer_contract_fragment_dimen)));
            }

            // The benefits info goes through TelenorUtils.readFileContents before it is shown.
            this.subtitleView.setText(TelenorUtils.readFileContents(this.selectedOffer.getBenefitsInfo()));
            this.nextButton.setEnabled(true);
            // Offers that need no card show the fee row, tick the card box by default and request
            // the new-card issuing fee for the mobile channel with a zero RSD amount; the charge
            // arrives in onResult.
            if (this.selectedOffer != null && !this.selectedOffer.getCardRequired()) {
                this.feeContainer.setVisibility(View.VISIBLE);
                this.checkBox.setChecked(true);
                CalculateServiceFeeTask feeTask = new CalculateServiceFeeTask();
                String customerId = AppPreferences.getCustomerId(this.getActivity());
                feeTask.setParameters(customerId, null, "new-card-issuing-fee", "mobile", new CurrencyTN("RSD", Double.valueOf(0.0)), null, null, null, null, null, Byte.valueOf((byte)0), Integer.valueOf(0), null, null, null);
                feeTask.execute(this.getChildFragmentManager());
            } else {
                this.feeContainer.setVisibility(View.GONE);
                this.checkBox.setChecked(false);
            }
        } else {
            this.offerSelected = true;
            this.nextButton.setEnabled(false);
        }
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Picks one of four report names from the report language ("en-US", ignoring case, chooses
     * English) and residency, then uploads the parameters to render a PDF. The result comes back
     * in onCommunicationRendered.
     */
    private void downloadContract(boolean resident) {
        String reportName;
        if ("en-US".equalsIgnoreCase(TelenorUtils.getReportLanguage((Context) this.getActivity()))) {
            if (resident) {
                reportName = "FEDraftContractForCurrentAccountIndividualResidentENG";
            } else {
                reportName = "FEDraftContractForCurrentAccountIndividualNonResidentENG";
            }
        } else if (resident) {
            reportName = "FEDraftContractForCurrentAccountIndividualResident";
        } else {
            reportName = "FEDraftContractForCurrentAccountIndividualNonResident";
        }

        UploadFileTask loader = new UploadFileTask();
        loader.setUploadData(this.buildContractParameters(), "pdf", reportName, new UploadFileRequestTN());
        loader.execute(this.getChildFragmentManager());
    }

    /**
     * Does nothing until both the spinner and the offers exist. It is called from bindViews and
     * from handleResult, so whichever runs last fills the list.
     */
    private void populateOffers() {
        if (this.offerSpinner != null && this.offers != null) {
            // The hint goes first, so the list holds one item more than there are offers;
            // OfferSpinnerAdapter keeps the hint out of its count.
            ArrayList offers = this.offers.getItems();
            List valueList = new ArrayList(offers.size() + 1);
            valueList.add(this.getString(R.string.registration__indicative_offer_none));

            for (Object offer : offers) {
                valueList.add(StringUtils.trimOrEmpty(((IndicativeOfferTN) offer).getProductDisplayName(), false));
            }

            this.offerSpinner.setAdapter(new OfferSpinnerAdapter(this, this.getActivity(), valueList));
        }
    }

    private boolean hasStoragePermission() {
        int permissionCheck = ActivityCompat.checkSelfPermission(this.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Package is the spinner position plus one, so the first position sends <Package>1</Package>;
     * the other elements are sent empty.
     */
    private String buildContractParameters() {
        return "<parameters><ObjectID></ObjectID><EmployeeID></EmployeeID><LanguageName></LanguageName><Package>" + (this.offerSpinner.getSelectedItemPosition() + 1) + "</Package></parameters>";
    }
    
    /**
     * Runs once the permission dialog closes. If onRequestPermissionsResult set the flag, any
     * denied result shows the explanation dialog once, and then the flag is cleared.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.permissionGranted) {
            for (int each : this.grantResults) {
                if (each == PackageManager.PERMISSION_DENIED) {
                    MessageDialog.show(this.getFragmentManager(), this.getString(R.string.permission_title), this.getString(R.string.offer_contract_fragment_text_4), this.getString(R.string.permission_ok), 0, "TelenorMenuActivity", 0);
                    break;
                }
            }
            this.permissionGranted = false;
        }
    }

    /**
     * Stores the results for onResume. When shouldShowRequestPermissionRationale is false, a
     * denied first result shows a dialog here; when it is true, the flag hands the check to
     * onResume.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        boolean noRationale;
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            noRationale = !shouldShowRequestPermissionRationale(permissions[0]);
        } else {
            noRationale = true;
        }

        // The dialog shows here only below API 23 or when e_ returned false for the first
        // permission.
        if (noRationale) {
            this.permissionGranted = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(this.getFragmentManager(), this.getString(R.string.permission_title), this.getString(R.string.offer_contract_fragment_text_3), this.getString(R.string.permission_ok), 0, "TelenorMenuActivity", 0);
            }
        } else {
            this.permissionGranted = true;
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.arguments = new Bundle();
        this.arguments = this.getArguments();
        if (this.arguments != null) {
            this.caOpening = this.arguments.getBoolean("EXTRA_CA_OPENING");
        } else {
            this.caOpening = false;
        }

        // A request starts only when no offers are held and no fragment tagged
        // GetIndicativeOffersTNExecutor is attached, so a loader that is still running is not
        // started twice.
        if (this.offers == null && this.getFragmentManager().findFragmentByTag("GetIndicativeOffersTNExecutor") == null) {
            IndicativeOffersLoader loader = new IndicativeOffersLoader();
            this.culture = TelenorUtils.getReportLanguage((Context) this.getActivity());
            String customerNumber;

            if (this.arguments != null && this.caOpening) {
                // An account opening uses the session's party id as the customer number;
                // registration uses the PIN from the registration data.
                customerNumber = UserSession.requireSession().getProfile().getPartyId();
            } else {
                customerNumber = this.getRegistrationData().getPin();
            }

            String logonCode = this.culture;
            loader.getArguments().putString("customer_number ", customerNumber);
            loader.getArguments().putString("preferred_client_culture", logonCode);
            loader.getArguments().putString("channel_code", "mobile");
            String childTag = this.getTag();
            loader.getArguments().putString("resultHanlder", childTag);
            loader.show(getFragmentManager(), "GetIndicativeOffersTNExecutor");
        }

        // Afterwards, the nearest OnBackStackChangedListener found by TelenorUtils is told that
        // the back stack changed.
        androidx.fragment.app.FragmentManager.OnBackStackChangedListener parentFragment = (androidx.fragment.app.FragmentManager.OnBackStackChangedListener) TelenorUtils.findFragmentOfType(null, this, androidx.fragment.app.FragmentManager.OnBackStackChangedListener.class);
        if (parentFragment != null) {
            parentFragment.onBackStackChanged();
        }
    }

    /**
     * Restores the offers saved by onSaveInstanceState, so populateOffers can fill the spinner
     * from them in bindViews.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.offers = (IndicativeOffersTN)savedInstanceState.getParcelable("offers");
        }
    }

    /**
     * Loader callback: the spinner is filled now if bindViews has already run; otherwise bindViews
     * does it.
     */
    public final void handleResult(IndicativeOffersTN offers) {
        this.offers = offers;
        this.populateOffers();
    }

    /**
     * A null response leaves the fee text as it was.
     */
    public final void onResult(ServiceFeeCalculationTN response) {
        if (response == null) {
            return;
        }
        this.feeView.setText(FormatHelper.formatCurrency(response.getCharge()));
    }

    /**
     * A null report shows nothing; otherwise the PDF is offered as ContractDraft.pdf through
     * FileDownloadFragment.
     */
    public final void onCommunicationRendered(String reportData) {
        if (reportData != null) {
            (new FileDownloadFragment()).setFileData("ContractDraft.pdf", reportData).show(this.getChildFragmentManager(), "GenericTNExecutor");
        }
    }

    /**
     * populateOffers runs before the listener is set, and Next starts disabled until a user
     * selection in onItemSelected enables it.
     */
    protected final void bindViews(View view) {
        this.offerSpinner = (Spinner)view.findViewById(R.id.offer_spinner);
        this.spinnerBackground = this.offerSpinner.getBackground();
        this.detailsView = view.findViewById(R.id.details_view_2);
        this.detailsContainer = view.findViewById(R.id.details_container);
        this.offerImage = (ImageView)view.findViewById(R.id.offer_image);
        this.titleView = (TextView)view.findViewById(R.id.title_view_3);
        this.subtitleView = (TextView)view.findViewById(R.id.subtitle_view_2);
        this.feeView = (TextView)view.findViewById(R.id.fee_view);
        this.populateOffers();
        this.offerSpinner.setOnItemSelectedListener(this);
        View highlights = view.findViewById(R.id.highlights_3);
        highlights.setOnClickListener(this);
        highlights = view.findViewById(R.id.highlights_2);
        highlights.setOnClickListener(this);
        highlights = view.findViewById(R.id.highlights);
        highlights.setOnClickListener(this);
        View privacyPolicyButton = view.findViewById(R.id.privacy_policy_button);
        privacyPolicyButton.setOnClickListener(this);
        privacyPolicyButton = view.findViewById(R.id.account_number_fragment_view);
        privacyPolicyButton.setOnClickListener(this);
        this.nextButton = (Button)view.findViewById(R.id.next_button_2);
        this.nextButton.setOnClickListener(this);
        this.nextButton.setEnabled(false);
        // Making the root view focusable and giving it focus lets it receive the Back key for
        // BackKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener(this));
        View infoButton = view.findViewById(R.id.info_button_2);
        infoButton.setOnClickListener(this);
        this.feeContainer = view.findViewById(R.id.fee_container_2);
        this.checkBox = (CompoundButton)view.findViewById(R.id.check_box);
    }

    public final int getStepNumber() {
        return 6;
    }

    protected final int getLayoutId() {
        return R.layout.offer_contract_fragment;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("offers", this.offers);
    }

    public final void onClick(View v) {
        boolean withCard = true;
        int viewId = v.getId();
        switch (viewId) {
            case R.id.account_number_fragment_view:
                // Tapping the background view closes the activity.
                this.getActivity().finish();
                break;
            case R.id.next_button_2:
                RegistrationData registrationData;
                // An account opening starts from fresh registration data; otherwise the shared
                // registration data is updated.
                if (arguments != null && caOpening) {
                    registrationData = new RegistrationData();
                } else {
                    registrationData = this.getRegistrationData();
                }

                // The card is off only when the offer needs none and the box is unticked;
                // card-required offers always go on with a card.
                if (!selectedOffer.getCardRequired().booleanValue() && !checkBox.isChecked()) {
                    withCard = false;
                }

                // The card choice is stored through setTermsAccepted and the offer's product code
                // through setPostalCode.
                registrationData.setTermsAccepted(Boolean.valueOf(withCard));
                registrationData.setPostalCode(selectedOffer.getProductCode());
                AccountNumberFragment fragment = new AccountNumberFragment();
                // Passing the same arguments keeps EXTRA_CA_OPENING for the account-number step.
                fragment.setArguments(arguments);
                fragment.setRegistrationData(registrationData);
                showFragment(fragment, "AccountNumberFragment");
                break;
            case R.id.info_button_2:
                MessageDialog.show(this.getChildFragmentManager(), this.getString(R.string.permission_title), this.getString(R.string.cards_debit_card_request_issuance_info));
                break;
            case R.id.privacy_policy_button:
                // The formatted string holds a literal "&amp;"; it is turned into "&" so the URL's
                // query separators are plain ampersands.
                String url = this.getString(R.string.offer_contract_fragment_text, this.getRegistrationData().getFirstName(), this.getRegistrationData().getLastName(), this.selectedOffer.getProductCode()).replace("&amp;", "&");
                this.startActivity(TelenorUtils.createWebIntent(url));
                break;
            case R.id.highlights_3:
                this.startActivity(TelenorUtils.createWebIntent(this.getString(R.string.offer_contract_fragment_text_2)));
                break;
            case R.id.highlights:
                // On API 23 and up, a missing permission only starts the request (code 100) and
                // returns, so the download needs another tap once it is granted. Older versions
                // download at once. This button fetches the non-resident contract.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (!this.hasStoragePermission()) {
                        this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                        break;
                    }
                    this.downloadContract(false);
                    break;
                }
                this.downloadContract(false);
                break;
            case R.id.highlights_2:
                // Same flow as above, for the resident contract.
                if (android.os.Build.VERSION.SDK_INT >= 23 ) {
                    if (!this.hasStoragePermission()) {
                        this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                        break;
                    }
                    this.downloadContract(true);
                    break;
                }
                this.downloadContract(true);
                break;
            default:
                break;
        }
    }

}
